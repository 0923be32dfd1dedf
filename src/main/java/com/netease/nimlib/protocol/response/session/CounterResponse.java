/*
 * Decodes a reply whose whole body is one long, stored in counter; getCounter returns 0 until
 * decode has run, and decode returns null.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.codec.PacketReader;

@ProtocolSpec(service = 23, commands = "4")
public class CounterResponse extends BaseResponse {

    public long counter;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        counter = in.readLong();
        return null;
    }

    public long getCounter() {
        return counter;
    }
}
