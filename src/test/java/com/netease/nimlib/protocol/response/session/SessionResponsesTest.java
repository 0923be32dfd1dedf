/*
 * Builds response bodies byte by byte in memory and feeds them to three session decoders through
 * PacketReader. num writes fixed-width little-endian integers and value writes a packed map. Both
 * return this so a body reads as one chain, and out is reset between cases.
 */
package com.netease.nimlib.protocol.response.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.push.packet.codec.PacketReader;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The session-service decoders read real bytes: fixed-width numbers, a flag, counts and packed values. */
public class SessionResponsesTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Writes the low width bytes of v in little-endian order. For example, 77 with width 8 gives
     * 0x4D followed by seven zero bytes, while width 1 keeps only the lowest byte.
     */
    private SessionResponsesTest num(long v, int width) {
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(v).array(), 0, width);
        return this;
    }

    /** A packed value: a field count, then (key, length, UTF-8 text) per field; all sizes here fit one byte. */
    private SessionResponsesTest value(Object... keysAndTexts) {
        // The count is half the number of arguments, one per key and text pair.
        // OutputStream.write(int) keeps only the low byte, so counts, keys and lengths must stay
        // below 256.
        out.write(keysAndTexts.length / 2);
        for (int i = 0; i < keysAndTexts.length; i += 2) {
            byte[] text = keysAndTexts[i + 1].toString().getBytes(StandardCharsets.UTF_8);
            out.write((Integer) keysAndTexts[i]);
            out.write(text.length);
            out.write(text, 0, text.length);
        }
        return this;
    }

    private PacketReader reader() {
        return new PacketReader(out.toByteArray());
    }

    @Test
    public void decodesSessionBodies() throws Exception {
        // The body is a sequence of 77 in 8 bytes, a flag of 1 in one byte, an item count of 2 in
        // 4 bytes, and then two packed values. getItems().get(1) is the second value, holding "b"
        // under key 1.
        num(77, 8).num(1, 1).num(2, 4).value(1, "a").value(1, "b");
        SessionStateResponse state = new SessionStateResponse();
        state.decode(reader());
        assertEquals(77, state.getSequence());
        assertTrue(state.getFinished());
        assertEquals("b", state.getItems().get(1).getValue().get(1));

        out.reset();
        // In the second value, the text "3" under key 1 becomes the count and "4000000000" under
        // key 2 becomes the offset; that offset is beyond int range, so it must be read as a long.
        // A one-byte count of 2 then precedes two payloads.
        value(9, "h").value(1, "3", 2, "4000000000").num(2, 1).value(5, "p0").value(5, "p1");
        CompositeMessageResponse composite = new CompositeMessageResponse();
        composite.decode(reader());
        assertEquals(3, composite.getCount());
        assertEquals(4000000000L, composite.getOffset());
        assertEquals("p1", composite.getPayloads().get(1).get(5));

        out.reset();
        // The message key comes from the first packed value and the extra from the next. Key 2
        // must come out as the receiving account, and key 3 must be parsed as a long time.
        value(0, "0", 1, "alice", 2, "bob", 3, "1700000000000", 5, "u-1").value(7, "x");
        MessageKeyPairResponse pair = new MessageKeyPairResponse();
        pair.decode(reader());
        assertEquals("bob", pair.getMessageKey().getToAccount());
        assertEquals(1700000000000L, pair.getMessageKey().getTime());
        assertEquals("x", pair.getExtra().getValue().get(7));
    }
}
