// Stand-in for the NetEase IM SDK's MessageKey (com.netease.nimlib.sdk.msg.model): identifies one message. Built from
// a packed value whose keys 2 and 3 hold the to account and the time.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.push.packet.model.PacketValue;

import java.io.Serializable;

public class MessageKey implements Serializable {
    private final String toAccount;
    private final long time;

    public MessageKey(PacketValue value) {
        this.toAccount = value.get(2);
        this.time = value.getLong(3);
    }

    public String getToAccount() {
        return toAccount;
    }

    public long getTime() {
        return time;
    }
}
