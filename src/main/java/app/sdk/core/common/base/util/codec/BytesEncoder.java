package app.sdk.core.common.base.util.codec;

import android.util.Base64;

/**
 * Encodes the stored crash texts as single-line Base64, so any byte survives the database and the
 * upload form.
 */
public final class BytesEncoder {

    private BytesEncoder() {
    }

    public static String encode(byte[] data) {
        // NO_WRAP leaves out line breaks, so the result is one line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
