/*
 * Decodes a reply that is one long, stored as sequence for command 3. getSequence returns 0 if
 * decode has not been called.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.codec.PacketReader;

@ProtocolSpec(service = 23, commands = "3")
public class SequenceIdResponse extends BaseResponse {

    public long sequence;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        sequence = in.readLong();
        return null;
    }

    public long getSequence() {
        return sequence;
    }
}
