// Stand-in for the NetEase IM SDK's internal SessionData (com.netease.nimlib.session): a session record decoded from a
// packed value of the session service.
package com.netease.nimlib.session;

import com.netease.nimlib.push.packet.model.PacketValue;

public class SessionData {
    private final PacketValue value;

    public SessionData(PacketValue value) {
        this.value = value;
    }
}
