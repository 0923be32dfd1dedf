/*
 * Decodes a reply whose body is a header value, then an info value, then a size-prefixed run of
 * payload values. The fields are filled in that order and the getters read them back. Until decode
 * runs, the getters return the field defaults: null for the objects and 0 for the numbers.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;

import java.util.ArrayList;
import java.util.List;

@ProtocolSpec(service = 23, commands = "1")
public class CompositeMessageResponse extends BaseResponse {

    public PacketValue header;
    public int count;
    public long offset;
    public List<PacketValue> payloads;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        header = PacketDecoder.readValue(in);
        PacketValue msgInfo = PacketDecoder.readValue(in);
        // Tags 1 and 2 of the info value supply count and offset. This count is read from the info
        // value and is separate from payloadCount, which comes from the reader's own size prefix
        // below.
        count = msgInfo.getInt(1);
        offset = msgInfo.getLong(2);
        int payloadCount = in.readSize();
        payloads = new ArrayList<>(payloadCount);
        for (int i = 0; i < payloadCount; i++) {
            PacketValue payload = PacketDecoder.readValue(in);
            payloads.add(payload);
        }
        return null;
    }


    public int getCount() {
        return count;
    }

    public long getOffset() {
        return offset;
    }

    public List<PacketValue> getPayloads() {
        return payloads;
    }

    public PacketValue getHeader() {
        return header;
    }
}
