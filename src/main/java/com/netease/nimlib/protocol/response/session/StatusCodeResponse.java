/*
 * Decodes a reply that is a single int status code for command 9. code starts at 0, which is what
 * getCode returns if decode never runs.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.codec.PacketReader;

@ProtocolSpec(service = 23, commands = "9")
public class StatusCodeResponse extends BaseResponse {

    public int code = 0;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        code = in.readInt();
        return null;
    }

    public int getCode() {
        return code;
    }
}
