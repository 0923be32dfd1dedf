package io.agora.rtc;

/**
 * Stand-in for Agora RTC 3.x IRtcEngineEventHandler: the engine's callbacks (see RtcEngine), all
 * no-ops until overridden.
 */
public abstract class IRtcEngineEventHandler {

    public static class RtcStats {
        /** Users in the channel, this one included. */
        public int users;
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onUserOffline(int uid, int reason) {
    }
}
