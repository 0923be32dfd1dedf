/*
 * Reads command 2's reply as a counted list of packet values, kept raw and in wire order. The
 * layout is the same as the batch reply for command 7.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;

import java.util.ArrayList;
import java.util.List;

@ProtocolSpec(service = 23, commands = "2")
public class PacketListResponse extends BaseResponse {

    public List<PacketValue> packets;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        // Example: a prefix of 3 makes the loop read exactly three values, so the list holds three
        // entries. A prefix of 0 skips the loop and leaves an empty list.
        int count = in.readSize();
        packets = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            PacketValue raw = PacketDecoder.readValue(in);
            packets.add(raw);
        }
        return null;
    }


    public List<PacketValue> getPackets() {
        return packets;
    }

}
