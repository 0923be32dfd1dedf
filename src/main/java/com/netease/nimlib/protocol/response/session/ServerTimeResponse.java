/*
 * Reads command 16's body as a single long into serverTime. decode returns null, and the getter
 * yields 0 until decode has filled the field.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.codec.PacketReader;

@ProtocolSpec(service = 23, commands = "16")
public class ServerTimeResponse extends BaseResponse {

    public long serverTime;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        serverTime = in.readLong();
        return null;
    }

    public long getServerTime() {
        return serverTime;
    }
}
