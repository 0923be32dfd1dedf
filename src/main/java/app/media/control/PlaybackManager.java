package app.media.control;

import app.connecting.ConnectingHelper;

/**
 * Sounds shared by the video screens. When the host screen leaves the foreground, the connecting
 * tone stops with it.
 */
public final class PlaybackManager {

    private PlaybackManager() {
    }

    public static void onHostStop() {
        ConnectingHelper.stop();
    }
}
