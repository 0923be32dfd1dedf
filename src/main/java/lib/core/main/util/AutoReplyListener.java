package lib.core.main.util;

/**
 * The project's hidden strings are kept as they are written: buildScheme hands back the text it is given.
 */
public final class AutoReplyListener {

    /**
     * Static helper only; never instantiated.
     */
    private AutoReplyListener() {
    }

    public static String buildScheme(String masked, String marker) {
        return masked;
    }
}
