package io.agora.rtm;

/**
 * Stand-in for Agora RTM 1.x RtmChannelAttribute (the code names the type only).
 */
public class RtmChannelAttribute {
}
