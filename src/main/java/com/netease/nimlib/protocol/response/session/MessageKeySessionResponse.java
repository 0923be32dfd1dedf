/*
 * Reads two packet values for commands 18 and 115, wrapping the first as the message key and the
 * second as its SessionPayload extra. Callers read them through getMessageKey and getExtra after
 * decode.
 */
package com.netease.nimlib.protocol.response.session;

import com.netease.nimlib.protocol.response.BaseResponse;
import com.netease.nimlib.protocol.response.ProtocolSpec;
import com.netease.nimlib.push.packet.model.PacketValue;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.sdk.msg.model.MessageKey;
import com.netease.nimlib.session.SessionPayload;

@ProtocolSpec(service = 23, commands = {"18", "115"})
public class MessageKeySessionResponse extends BaseResponse {

    public MessageKey messageKey;
    public SessionPayload extra;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        PacketValue rawKey = PacketDecoder.readValue(in);
        messageKey = new MessageKey(rawKey);
        // This read depends on the key having already been consumed above. Reordering the two
        // reads would wrap the wrong value in each type.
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
