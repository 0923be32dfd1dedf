// Stand-in for the NetEase IM SDK's internal packet decoder (com.netease.nimlib.push.packet.codec): reads packed
// values and counts. A packed value is a size n followed by n pairs of (size key, string value); a string is a size
// followed by that many UTF-8 bytes; a count is a 4-byte int.
package com.netease.nimlib.push.packet.codec;

import com.netease.nimlib.push.packet.model.PacketValue;

import java.nio.charset.StandardCharsets;

public class PacketDecoder {

    public static PacketValue readValue(PacketReader in) {
        int fields = in.readSize();
        PacketValue value = new PacketValue();
        for (int i = 0; i < fields; i++) {
            int key = in.readSize();
            value.put(key, new String(in.readBytes(in.readSize()), StandardCharsets.UTF_8));
        }
        return value;
    }

    public static int readCount(PacketReader in) {
        int count = in.readInt();
        if (count < 0) {
            throw new IllegalStateException("negative count " + count);
        }
        return count;
    }
}
