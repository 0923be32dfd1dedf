package sdk.merchant.core.util;

/**
 * The project's hidden strings are kept as they are written: decode hands back the text it is given.
 */
public final class AutoReplyListener {

    /**
     * Static use only; no instances.
     */
    private AutoReplyListener() {
    }

    /**
     * marker is never read: the result is always masked itself.
     */
    public static String decode(String masked, String marker) {
        return masked;
    }
}
