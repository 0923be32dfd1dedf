/*
 * Decodes a sequence number and a boolean flag for command 21. Only when the flag is true does it
 * go on to read a counted list of values, each converted through SessionItem.fromValue.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.session.SessionItem;

import java.util.ArrayList;

@ProtocolSpec(service = 23, commands = "21")
public class SessionStateResponse extends BaseResponse {

    public long sequence;
    public boolean finished;
    public ArrayList<SessionItem> items;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        sequence = in.readLong();
        finished = in.readBoolean();
        // When finished is false, nothing after the flag is read. items is set to an empty list
        // and no count is consumed, leaving the reader positioned right after the boolean.
        if (!finished) {
            items = new ArrayList(0);
            return null;
        }

        // This count comes from PacketDecoder.readCount, not from in.readSize as in the other list
        // replies, so the two prefixes are read by different methods.
        int count = PacketDecoder.readCount(in);
        items = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            PacketValue raw = PacketDecoder.readValue(in);
            SessionItem item = SessionItem.fromValue(raw);
            items.add(item);
        }
        return null;
    }

    public boolean getFinished() {
        return finished;
    }

    public ArrayList<SessionItem> getItems() {
        return items;
    }

    public long getSequence() {
        return sequence;
    }
}
