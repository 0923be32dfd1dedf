/*
 * Decodes a long timestamp followed by a size-prefixed list of packet values for command 11. Each
 * value is wrapped as a SessionInfo in wire order.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.session.SessionInfo;

import java.util.ArrayList;

@ProtocolSpec(service = 23, commands = "11")
public class SessionListWithTimeResponse extends BaseResponse {

    public long timestamp;
    public ArrayList<SessionInfo> sessions;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        // A null reader is treated as an empty reply. sessions becomes an empty list and timestamp
        // keeps its default of 0, so getSessions does not return null after decode.
        if (in == null) {
            sessions = new ArrayList(0);
            return null;
        }

        timestamp = in.readLong();
        int count = in.readSize();
        // Example: a count of 2 makes the loop read two values and add two SessionInfo objects, in
        // the order they arrive.
        sessions = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            PacketValue raw = PacketDecoder.readValue(in);
            SessionInfo session = new SessionInfo(raw);
            sessions.add(session);
        }
        return null;
    }


    public ArrayList<SessionInfo> getSessions() {
        return sessions;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
