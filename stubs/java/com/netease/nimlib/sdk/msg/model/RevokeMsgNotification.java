// Stand-in for the NetEase IM SDK's RevokeMsgNotification (com.netease.nimlib.sdk.msg.model): a message the sender took back.
package com.netease.nimlib.sdk.msg.model;

public class RevokeMsgNotification {
    /**
     * Nothing sets these fields, so both getters always give null, unlike the SDK's notification.
     */
    private IMMessage message;
    private String revokeAccount;

    public IMMessage getMessage() {
        return message;
    }

    public String getRevokeAccount() {
        return revokeAccount;
    }
}
