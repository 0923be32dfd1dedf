/*
 * Computes MD5 digests of text, files and streams as lower-case hex. hashFile opens the file and
 * hands it to hashStream, which reads in 8 KB chunks, closes the stream and hexes the digest. Null
 * text, a null stream or a read failure gives an empty string.
 */
package app.device.util.hash;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex, compared with the md5 values of the preload manifest. A stream
 * or file that cannot be read gives "".
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static String hashText(String text) {
        if (text == null) {
            return "";
        }
        MessageDigest md = md5();
        return toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String hashFile(String path) {
        try {
            // A missing file raises FileNotFoundException, an IOException, so it also yields "".
            return hashStream(new FileInputStream(path));
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static String hashStream(InputStream input) {
        if (input == null) {
            return "";
        }
        MessageDigest md = md5();
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = input.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return toHex(md.digest());
        } catch (IOException e) {
            return "";
        } finally {
            // Closing in finally releases the stream on success and on read errors alike.
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this wraps a checked exception
            // that is not expected to occur.
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff turns the signed byte into 0..255, so -1 becomes "ff"; %02x pads
            // small values, so 10 becomes "0a". A 16-byte digest therefore gives 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
