// Stand-in for the NetEase IM SDK's FriendFieldEnum (com.netease.nimlib.sdk.friend.constant): updatable friend fields.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    EXTENSION
}
