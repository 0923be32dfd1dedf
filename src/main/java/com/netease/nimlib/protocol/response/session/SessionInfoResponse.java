/*
 * Decodes command 8's reply as a single packet value turned into a SessionInfo, exposed through
 * getSession. The field remains null until decode completes, and any exception from reading or
 * constructing propagates to the caller.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.session.SessionInfo;

@ProtocolSpec(service = 23, commands = "8")
public class SessionInfoResponse extends BaseResponse {

    public SessionInfo session;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        PacketValue raw = PacketDecoder.readValue(in);

        session = new SessionInfo(raw);
        return null;
    }

    public SessionInfo getSession() {
        return session;
    }
}
