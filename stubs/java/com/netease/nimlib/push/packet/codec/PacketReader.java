// Stand-in for the NetEase IM SDK's internal packet reader (com.netease.nimlib.push.packet.codec): reads the fields of
// a packet body from a byte buffer. Fixed-width numbers are little-endian; a size is an unsigned base-128 varint.
package com.netease.nimlib.push.packet.codec;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PacketReader {
    private final ByteBuffer buffer;

    public PacketReader(byte[] bytes) {
        this(ByteBuffer.wrap(bytes));
    }

    public PacketReader(ByteBuffer buffer) {
        this.buffer = buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public boolean readBoolean() {
        return buffer.get() != 0;
    }

    public int readSize() {
        int size = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            int b = buffer.get() & 0xff;
            size |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return size;
            }
        }
        throw new IllegalStateException("size longer than 5 bytes");
    }

    public byte[] readBytes(int length) {
        if (length < 0 || length > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }
}
