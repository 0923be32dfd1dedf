// Stand-in for the NetEase IM SDK's internal BaseResponse (com.netease.nimlib.protocol.response): a decoded response
// body of the IM link; each subclass reads its fields from a PacketReader.
package com.netease.nimlib.protocol.response;

import com.netease.nimlib.push.packet.codec.PacketReader;

public abstract class BaseResponse {
    public abstract PacketReader decode(PacketReader in) throws Exception;
}
