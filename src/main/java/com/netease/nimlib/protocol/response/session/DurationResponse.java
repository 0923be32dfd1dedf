/*
 * Decodes a reply whose entire body is a single long, stored as duration for service 23, command
 * 13. getDuration returns 0 if decode has not run.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.codec.PacketReader;

@ProtocolSpec(service = 23, commands = "13")
public class DurationResponse extends BaseResponse {

    public long duration;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        duration = in.readLong();
        return null;
    }


    public long getDuration() {
        return duration;
    }
}
