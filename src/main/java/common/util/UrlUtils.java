package common.util;

public class UrlUtils {

    /**
     * The URL without its query and fragment, as statistics record it.
     */
    public static String format(String url) {
        // Null yields an empty string, never null.
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        // A fragment before the query cuts earlier: "a#b?c" gives "a".
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }
}
