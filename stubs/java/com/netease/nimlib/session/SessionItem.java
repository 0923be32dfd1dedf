// Stand-in for the NetEase IM SDK's internal SessionItem (com.netease.nimlib.session): an entry of a session-state
// list, decoded from a packed value of the session service.
package com.netease.nimlib.session;

import com.netease.nimlib.push.packet.model.PacketValue;

public class SessionItem {
    private final PacketValue value;

    private SessionItem(PacketValue value) {
        this.value = value;
    }

    public static SessionItem fromValue(PacketValue value) {
        return new SessionItem(value);
    }

    public PacketValue getValue() {
        return value;
    }
}
