/*
 * Reads one packet value and wraps it as SessionData. All four command ids in the annotation share
 * this single-value layout, so one class decodes each of them.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.session.SessionData;

@ProtocolSpec(service = 23, commands = {"12", "112", "14", "114"})
public class SessionDataResponse extends BaseResponse {

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        PacketValue raw = PacketDecoder.readValue(in);

        // sessionData is assigned only after both the read and the construction succeed. If either
        // throws, the field keeps its previous value, which is null on a fresh instance.
        sessionData = new SessionData(raw);
        return null;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public SessionData sessionData;
}
