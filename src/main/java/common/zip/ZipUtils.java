package common.zip;

import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.device.context.AppContextHolder;

/**
 * Zip handling of the web preloader: downloads are saved to a temporary file, unpacked beside it
 * and the folder deleted afterwards.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    public static File workDir() {
        // Preload zips and their folders all live under the app's cache folder.
        File dir = new File(AppContextHolder.getContext().getCacheDir(), "sp_preload_zip");
        dir.mkdirs();
        return dir;
    }

    /**
     * Returns the path of the saved file, or "" when the stream could not be saved.
     */
    public static String saveToFile(InputStream input) {
        try {
            // createTempFile picks a unique name, so two downloads never write the same file.
            File file = File.createTempFile("preload", ".zip", workDir());
            // input is closed here too, whether or not the copy succeeds.
            try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Unpacks the zip into a folder named after it; first is the folder, second the paths of the
     * unpacked files. Returns null on failure.
     */
    public static Pair<String, List<String>> unzip(String zipPath) {
        File zip = new File(zipPath);
        // Example: ".../preload123.zip" unpacks into ".../preload123.zip_dir".
        File target = new File(zip.getParentFile(), zip.getName() + "_dir");
        List<String> files = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(zip)) {
            java.util.Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName());
                // Canonical paths resolve "..", so an entry such as "../x" falls outside and fails
                // the whole unzip; the added separator keeps "..._dir2" from passing as a prefix.
                String outPath = out.getCanonicalPath();
                String basePath = target.getCanonicalPath();
                if (!outPath.equals(basePath) && !outPath.startsWith(basePath + File.separator)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
                // Only files are listed, in entry order; folders are created but not reported.
                files.add(out.getPath());
            }
        } catch (IOException e) {
            // A partly unpacked folder is removed before null is returned.
            deleteDir(target);
            return null;
        }
        return new Pair<>(target.getPath(), files);
    }

    /**
     * Children go first because a folder must be empty to delete; for a plain file listFiles is
     * null and it is just deleted.
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /**
     * Neither stream is closed or flushed here; callers own both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
