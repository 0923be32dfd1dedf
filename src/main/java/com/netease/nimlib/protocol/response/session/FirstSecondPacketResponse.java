/*
 * Decodes two consecutive packet values into first and second, for either command id in the
 * annotation. Both fields stay null until decode runs.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;

@ProtocolSpec(service = 23, commands = {"5", "103"})
public class FirstSecondPacketResponse extends BaseResponse {

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        // The read order decides the mapping: the value that comes first on the wire becomes
        // first, so swapping these reads would swap the two getters.
        first = PacketDecoder.readValue(in);
        second = PacketDecoder.readValue(in);
        return null;
    }

    public PacketValue getSecond() {
        return second;
    }

    public PacketValue getFirst() {
        return first;
    }

    public PacketValue first;
    public PacketValue second;
}
