package app.util3;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects (price and gift lists) under a key, one file per key in the app's
 * private files directory, so one screen can write what another reads later.
 */
public class StorageUtil {

    public static File fileOf(Context context, String key) {
        // The key becomes part of a file name, so it must not contain path separators.
        return new File(context.getFilesDir(), "obj_" + key);
    }

    public static void putObject(Context context, Object value, String key) {
        // Overwrites any earlier file for the key. A failure is only printed and the caller is not
        // told.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(context, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing was stored under the key or it can't be read back.
     */
    public static Object getObject(Context context, String key) {
        File file = fileOf(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller casts the result. A stored class that no longer matches fails to read and
            // gives null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
