/*
 * Plays the looping connecting ring through one static player. start() replaces any running ring,
 * and stop() frees it.
 */
package app.connecting;

import android.content.Context;
import android.media.MediaPlayer;

import com.ralvadex.seeuchat.R;

/**
 * The ring tone heard while a video call is connecting; it loops until stop().
 */
public final class ConnectingHelper {

    public static MediaPlayer player;

    private ConnectingHelper() {
    }

    public static void start(Context context) {
        // Stopping first prevents a second start from leaving the earlier player looping and
        // unreleased.
        stop();
        player = MediaPlayer.create(context, R.raw.demo_bg_ring);
        // MediaPlayer.create returns null when the resource cannot be played; no ring then sounds,
        // and stop() stays a no-op.
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    public static void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }
}
