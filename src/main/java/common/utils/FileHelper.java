package common.utils;

import java.io.File;

/**
 * The file behind a picked or compressed image path; null for an empty path.
 */
public final class FileHelper {

    private FileHelper() {
    }

    public static File fromPath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        return new File(path);
    }
}
