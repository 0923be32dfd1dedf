/*
 * Decodes a reply whose body is one long, stored as uid for command 17. getUid returns 0 before
 * decode has run.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.codec.PacketReader;

@ProtocolSpec(service = 23, commands = "17")
public class UidResponse extends BaseResponse {

    public long uid;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        uid = in.readLong();
        return null;
    }

    public long getUid() {
        return uid;
    }
}
