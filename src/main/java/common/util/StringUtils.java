package common.util;

/**
 * The project's hidden strings are kept as they are written: unmask hands back the text it is given.
 */
public final class StringUtils {

    /**
     * Static helper only; never instantiated.
     */
    private StringUtils() {
    }

    public static String unmask(String masked, String marker) {
        return masked;
    }
}
