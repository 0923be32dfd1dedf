// Stand-in for the NetEase IM SDK's MessageKey (com.netease.nimlib.sdk.msg.model): identifies one message. Built from
// a packed value whose keys 0..5 hold session type, from account, to account, time, server id and uuid.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class MessageKey implements Serializable {
    private final SessionTypeEnum sessionType;
    private final String fromAccount;
    private final String toAccount;
    private final long time;
    private final long serverId;
    private final String uuid;

    public MessageKey(PacketValue value) {
        this.sessionType = SessionTypeEnum.typeOfValue(value.getInt(0));
        this.fromAccount = value.get(1);
        this.toAccount = value.get(2);
        this.time = value.getLong(3);
        this.serverId = value.getLong(4);
        this.uuid = value.get(5);
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public long getTime() {
        return time;
    }

    public long getServerId() {
        return serverId;
    }

    public String getUuid() {
        return uuid;
    }
}
