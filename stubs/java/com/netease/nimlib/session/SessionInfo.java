// Stand-in for the NetEase IM SDK's internal SessionInfo (com.netease.nimlib.session): a session record decoded from a
// packed value of the session service.
package com.netease.nimlib.session;

import com.netease.nimlib.push.packet.model.PacketValue;

public class SessionInfo {
    private final PacketValue value;

    public SessionInfo(PacketValue value) {
        this.value = value;
    }
}
