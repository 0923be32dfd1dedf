package io.agora.rtc;

/**
 * Stand-in for Agora RTC 3.x Constants: the values the code passes to the engine (see RtcEngine).
 */
public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int RENDER_MODE_HIDDEN = 1;
}
