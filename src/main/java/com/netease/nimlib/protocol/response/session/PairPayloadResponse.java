/*
 * Decodes two packet values read back to back into first and second, serving both command ids in
 * the annotation. Each getter returns null until decode has run.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;

@ProtocolSpec(service = 23, commands = {"6", "104"})
public class PairPayloadResponse extends BaseResponse {

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        // Wire order maps straight to field order. The reader advances past the first value before
        // the second is read.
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
