package utils;

import java.util.List;

/**
 * Writes a list of texts as "[a, b, c]"; the profile screen strips the brackets itself.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static String join(List<String> list) {
        // A null list reads like an empty one: both give "[]".
        if (list == null) {
            return "[]";
        }
        return "[" + String.join(", ", list) + "]";
    }
}
