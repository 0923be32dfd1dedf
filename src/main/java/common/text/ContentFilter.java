package common.text;

import java.util.regex.Pattern;

/**
 * Keeps contact details out of the public bio: links, e-mail addresses and phone numbers are
 * replaced by "***".
 */
public final class ContentFilter {

    /**
     * A phone match is a digit, five or more digits, spaces or dashes, then a digit, so "555-0100"
     * is masked.
     */
    public static final Pattern CONTACT = Pattern.compile(
            "(https?://\\S+|www\\.\\S+|[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+|\\+?\\d[\\d\\s-]{5,}\\d)",
            Pattern.CASE_INSENSITIVE);

    private ContentFilter() {
    }

    public static String filter(String text) {
        // Null passes through as null.
        if (text == null) {
            return null;
        }
        return CONTACT.matcher(text).replaceAll("***");
    }
}
