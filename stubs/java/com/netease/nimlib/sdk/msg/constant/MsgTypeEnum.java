// Stand-in for the NetEase IM SDK's MsgTypeEnum (com.netease.nimlib.sdk.msg.constant): message kinds.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Lacks the SDK's file, notification and avchat kinds.
 */
public enum MsgTypeEnum {
    undef, text, image, audio, video, location, tip, custom
}
