package cloud.cache;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.device.context.AppContextHolder;

/**
 * The preloaded web files, one file per key in the app's cache directory. get returns null for a
 * key that is not cached.
 */
public class FileCache {

    public static FileCache instance;
    public final File dir;

    public FileCache(File dir) {
        this.dir = dir;
        // The result is ignored because mkdirs returns false when the directory already exists.
        dir.mkdirs();
    }

    public static synchronized FileCache getInstance() {
        if (instance == null) {
            // Created on first use. The method is synchronized, so two threads never build two
            // instances over the same directory.
            instance = new FileCache(new File(AppContextHolder.getContext().getCacheDir(), "sp_preload"));
        }
        return instance;
    }

    public File fileOf(String key) {
        return new File(dir, key);
    }

    public InputStream get(String key) {
        File file = fileOf(key);
        // A missing key and a directory with that name both count as not cached.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Copies the stream to a temporary file first, so a broken download never replaces a cached
     * file; closes the stream.
     */
    public synchronized boolean put(String key, InputStream input) {
        File tmp = new File(dir, key + ".tmp");
        try (InputStream in = input; OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The partial copy is dropped, and any file already cached for key stays as it was.
            tmp.delete();
            return false;
        }
        File file = fileOf(key);
        // The old file is deleted before the rename because renameTo onto an existing file is
        // platform dependent. Between the two steps, get sees no file.
        file.delete();
        return tmp.renameTo(file);
    }

    public boolean putString(String key, String value) {
        return put(key, new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8)));
    }

    public synchronized void remove(String key) {
        fileOf(key).delete();
    }
}
