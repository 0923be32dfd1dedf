package app.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isCollectionEmpty(Collection collection) {
        // Treats null the same as an empty collection.
        return collection == null || collection.isEmpty();
    }
}
