/*
 * Reads one packet value and wraps it in a SessionInfo for command 10. Because the wrapping
 * happens inside decode, any exception from the read or from the SessionInfo constructor
 * propagates out of decode. session stays null until decode succeeds.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.session.SessionInfo;

@ProtocolSpec(service = 23, commands = "10")
public class SessionAckResponse extends BaseResponse {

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
