/*
 * Decodes command 7's body as a size-prefixed list of raw packet values. The values are not
 * converted, so interpreting them is left to whoever calls getPackets.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;

import java.util.ArrayList;
import java.util.List;

@ProtocolSpec(service = 23, commands = "7")
public class PacketBatchResponse extends BaseResponse {

    public List<PacketValue> packets;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        // The size prefix alone fixes how many values are read. A size of 0 gives an empty list
        // rather than null, so getPackets returns null only before decode.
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
