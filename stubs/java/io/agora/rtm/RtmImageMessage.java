package io.agora.rtm;

/**
 * Stand-in for Agora RTM 1.x RtmImageMessage (named by the code only; no media is sent here).
 */
public abstract class RtmImageMessage extends RtmMessage {
}
