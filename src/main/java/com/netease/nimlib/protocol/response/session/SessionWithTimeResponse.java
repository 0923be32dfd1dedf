/*
 * Decodes command 113's body as a long timestamp followed by one packet value wrapped as
 * SessionData. Both fields keep their defaults until decode runs.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.session.SessionData;

@ProtocolSpec(service = 23, commands = "113")
public class SessionWithTimeResponse extends BaseResponse {

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        // The timestamp precedes the value on the wire, so it must be read first. Reading the
        // value first would misalign both fields.
        timestamp = in.readLong();
        PacketValue raw = PacketDecoder.readValue(in);

        sessionData = new SessionData(raw);
        return null;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public SessionData sessionData;
    public long timestamp;
}
