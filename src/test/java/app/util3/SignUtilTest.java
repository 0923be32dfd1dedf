/*
 * Checks SignUtil.sign against an uppercase MD5 digest computed here over the expected query
 * string, with and without parameters.
 */
package app.util3;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TreeMap;
import org.junit.Test;

/** The request signature every backend call carries: sorted params, empty ones left out, the key last. */
public class SignUtilTest {

    /**
     * BigInteger(1, d) reads the digest as a positive number, and %032X pads it to 32 uppercase
     * hex digits so leading zero bytes are kept.
     */
    private static String upperMd5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, d));
    }

    @Test
    public void signsSortedNonEmptyParamsWithTheKeyLast() throws Exception {
        TreeMap<String, Object> params = new TreeMap<>();
        // The keys are inserted out of order, but the TreeMap sorts them, so appId comes before
        // userId. The empty and null values must be left out of the signed string.
        params.put("userId", 42);
        params.put("appId", "seeu");
        params.put("empty", "");
        params.put("none", null);
        assertEquals(upperMd5("appId=seeu&userId=42&key=tok"), SignUtil.sign(params, "tok"));
        // A null map still signs the key alone.
        assertEquals(upperMd5("key=tok"), SignUtil.sign(null, "tok"));
    }
}
