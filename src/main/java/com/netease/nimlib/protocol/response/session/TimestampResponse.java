/*
 * Reads command 15's body as a single long into timestamp. decode returns null, and getTimestamp
 * gives 0 until the field is filled.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.codec.PacketReader;

@ProtocolSpec(service = 23, commands = "15")
public class TimestampResponse extends BaseResponse {

    public long timestamp;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        timestamp = in.readLong();
        return null;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
