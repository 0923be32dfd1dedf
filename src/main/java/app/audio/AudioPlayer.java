/*
 * Plays voice messages through one static MediaPlayer, so only one plays at a time. play() stops
 * and releases the previous player, builds a new one for speech audio and prepares it
 * asynchronously. Playback starts in onPrepared. Completion or any error releases the player and
 * reports to the listener. stop() halts playback but keeps the player; release() frees it and
 * clears the shared field, after which both are no-ops.
 */
package app.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time. A new play stops the one before.
 */
public final class AudioPlayer {

    public interface PlayListener {
        void onPlay();

        void onComplete();

        void onError(String error);
    }

    public static MediaPlayer player;

    private AudioPlayer() {
    }

    public static void play(Context context, String path, final PlayListener listener) {
        stop();
        release();
        final MediaPlayer mp = new MediaPlayer();
        // The new player is stored before preparing so a stop() or release() call made during
        // preparation reaches it.
        player = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                p.start();
                listener.onPlay();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                release();
                listener.onComplete();
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                release();
                listener.onError("play error " + what + "/" + extra);
                // Returning true marks the error as handled, so MediaPlayer does not then call the
                // completion listener as well.
                return true;
            }
        });
        try {
            mp.setDataSource(path);
            // prepareAsync returns at once; playback begins only when onPrepared fires.
            mp.prepareAsync();
        } catch (Exception e) {
            // A path the player rejects lands here. The player is freed, and a null exception
            // message reaches the listener as "null".
            release();
            listener.onError(String.valueOf(e.getMessage()));
        }
    }

    public static void stop() {
        if (player != null) {
            try {
                // stop() throws IllegalStateException in states where stopping is not allowed,
                // such as before preparation finished; that case is ignored.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
