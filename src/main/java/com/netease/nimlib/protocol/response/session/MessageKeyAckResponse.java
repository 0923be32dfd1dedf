/*
 * Decodes a reply of two packet values for commands 20 and 117. The first value is wrapped as a
 * MessageKey and the second as a SessionPayload, so the key and its extra data come back through
 * separate getters.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.sdk.msg.model.MessageKey;
import com.netease.nimlib.session.SessionPayload;

@ProtocolSpec(service = 23, commands = {"20", "117"})
public class MessageKeyAckResponse extends BaseResponse {

    public MessageKey messageKey;
    public SessionPayload extra;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        PacketValue rawKey = PacketDecoder.readValue(in);
        messageKey = new MessageKey(rawKey);
        // The extra value comes off the same reader right after the key, so this read must stay
        // second. Any exception from either constructor propagates out of decode.
        PacketValue rawExtra = PacketDecoder.readValue(in);
        extra = new SessionPayload(rawExtra);
        return null;
    }

    public SessionPayload getExtra() {
        return extra;
    }

    public MessageKey getMessageKey() {
        return messageKey;
    }
}
