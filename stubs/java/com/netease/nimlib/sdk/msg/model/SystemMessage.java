// Stand-in for the NetEase IM SDK's SystemMessage (com.netease.nimlib.sdk.msg.model): a system message such as a friend request.
package com.netease.nimlib.sdk.msg.model;

public class SystemMessage {
    /**
     * Never set in this stub, so getAttachObject always gives null, unlike messages from the SDK.
     */
    private Object attachObject;

    public Object getAttachObject() {
        return attachObject;
    }
}
