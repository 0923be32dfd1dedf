package app.device.util;

import java.util.Locale;

/**
 * Message formatting of the SDK; numbers are written the same in every locale.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String format(String format, Object... args) {
        // Locale.US keeps digits and decimal marks fixed, e.g. 1.5 stays "1.5" where the device
        // locale would give "1,5".
        return String.format(Locale.US, format, args);
    }
}
