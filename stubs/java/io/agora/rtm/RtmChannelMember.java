package io.agora.rtm;

/**
 * Stand-in for Agora RTM 1.x RtmChannelMember (the code names the type only).
 */
public class RtmChannelMember {
}
