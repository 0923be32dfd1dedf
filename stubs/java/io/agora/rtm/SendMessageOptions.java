package io.agora.rtm;

/**
 * Stand-in for Agora RTM 1.x SendMessageOptions. Kept as given; there is no history server here.
 */
public class SendMessageOptions {
    public boolean enableHistoricalMessaging;
}
