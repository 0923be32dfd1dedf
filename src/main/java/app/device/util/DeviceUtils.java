/*
 * Static helpers for Android apps: reading the app version code, screen size, locale language and
 * SIM or locale country; classing the device as phone or tablet by its physical screen diagonal;
 * hex-encoding bytes; reading a file or stream as text; and closing cursors, zip files and
 * closeables while swallowing errors. getDeviceInfo joins build fields with getVersionCode and the
 * screen size into a newline-separated report. readFile opens a stream, hands it to readStream and
 * then releases it through closeQuietly. The only shared state is the DeviceType label map, built
 * once when the enum loads.
 */
package app.device.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

public final class DeviceUtils {
    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String value) {
        return value == null || "".equals(value);
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static int getVersionCode(Context context) {
        String packageName = context.getPackageName() ;
        PackageManager pManager = context.getPackageManager();
        PackageInfo pInfo;
        try {
            pInfo = pManager.getPackageInfo(packageName, 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        // Reached only when the package lookup fails, so a result of 0 means the version is
        // unknown.
        return 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static DeviceType getDeviceType(Context context) {
        try {
            DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
            float w = dm.widthPixels;
            float h = dm.heightPixels;

            // Each axis divides by the larger of the density bucket and the reported dpi. Example:
            // 1080x1920 px with densityDpi 480 and xdpi 440 gives w = 1080/480 = 2.25 in and h = 4
            // in.
            float dx = dm.densityDpi > dm.xdpi ? dm.densityDpi : dm.xdpi;
            float dy = dm.densityDpi > dm.ydpi ? dm.densityDpi : dm.ydpi;

            w = w / dx;
            h = h / dy;

            // Continuing the example, sqrt(2.25² + 4²) ≈ 4.59 inches, below 6.5, so the device
            // counts as a phone.
            double length = Math.sqrt(Math.pow(w, 2) + Math.pow(h, 2));
            return length >= 6.5 ? DeviceType.DEVICE_PAD : DeviceType.DEVICE_PHONE;
        } catch (Exception e) {
            // Any failure while reading the metrics falls back to phone.
            return DeviceType.DEVICE_PHONE;
        }
    }

    public static String byteToHex(byte b) {
        int b2 = b;

        // Java bytes are signed, so adding 256 maps -1 to 255 ("ff"). Byte 10 gives "a", which
        // padLeft turns into "0a", so each byte yields two lowercase hex digits.
        if (b2 < 0) {
            b2 += 256;
        }

        return padLeft(Integer.toHexString(b2), 2, '0');
    }

    public static String padLeft(String s, int n, char c) {
        StringBuilder str = new StringBuilder();
        int len = s == null ? 0 : s.length();

        // Pads only up to n characters and never truncates, so a longer string comes back
        // unchanged and a null string yields n copies of c.
        for (int i = len; i < n; i++) {
            str.append(c);
        }

        if (s != null) {
            str.append(s);
        }

        return str.toString();
    }

    public static String bytesToHex(byte[] b) {
        // A null array returns null, while an empty array returns "".
        if (b == null) {
            return null;
        }

        StringBuilder str = new StringBuilder();

        for (byte element : b) {
            str.append(byteToHex(element));
        }

        return str.toString();
    }

    /**
     * One line per fact: maker, model, Android version and API level, app version code and screen
     * size, for exception reports.
     */
    public static String getDeviceInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("brand=").append(android.os.Build.BRAND).append('\n');
        sb.append("model=").append(android.os.Build.MODEL).append('\n');
        sb.append("os=").append(android.os.Build.VERSION.RELEASE)
                .append(" (").append(android.os.Build.VERSION.SDK_INT).append(")\n");
        // Without a context, only the build fields are written.
        if (context != null) {
            sb.append("app_version=").append(getVersionCode(context)).append('\n');
            sb.append("screen=").append(getScreenWidth(context)).append('x')
                    .append(getScreenHeight(context)).append('\n');
        }
        return sb.toString();
    }

    public static String getLanguage(Context context) {
        java.util.Locale locale = context != null
                ? context.getResources().getConfiguration().locale : java.util.Locale.getDefault();
        return locale.getLanguage();
    }

    /**
     * The SIM country when there is one, else the locale's, upper case ("" when neither is known).
     */
    public static String getCountry(Context context) {
        String country = null;
        if (context != null) {
            android.telephony.TelephonyManager tm =
                    (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // The SIM country can be empty, for example with no SIM, and the locale's country
                // is then used instead.
                country = tm.getSimCountryIso();
            }
        }
        if (isEmpty(country)) {
            country = java.util.Locale.getDefault().getCountry();
        }
        // Upper-casing with Locale.US keeps the result independent of the device's own locale
        // rules.
        return country == null ? "" : country.toUpperCase(java.util.Locale.US);
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }

    //读取Bundle的值
    public static String getBundleValue(Bundle bundle, String name) {
        // getString gives null for a missing key or a non-string value, so the int lookup is tried
        // next.
        String v = bundle.getString(name);

        if (v != null) {
            return v;
        }

        int n = bundle.getInt(name);

        // getInt returns 0 for a missing or non-int value, so a stored 0 cannot be told apart from
        // an absent key and yields null.
        if (n != 0) {
            return String.valueOf(n);
        }

        return null;
    }

    //读取文件字符串
    public static String readFile(File file, boolean isUtf8Format) {
        InputStream inputStream = null;
        // Stays "" unless readStream returns, so any failure prints the exception and returns "".
        String result = "";

        try {
            inputStream = new FileInputStream(file);
            result = readStream(inputStream, isUtf8Format);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }

        return result;
    }

    //流读取
    public static String readStream(InputStream inputStream, boolean isUtf8Format) throws IOException {
        // With the flag false, the platform's default charset is used.
        InputStreamReader inputStreamReader = isUtf8Format
                ? new InputStreamReader(inputStream, Charset.forName("UTF-8"))
                : new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuffer buffer = new StringBuffer();
        String line = "";

        // readLine drops line terminators and lines are joined with no separator, so "a\nb"
        // becomes "ab" before the final trim.
        while ((line = bufferedReader.readLine()) != null) {
            buffer.append(line);
        }

        // Closing the reader chain also closes the stream the caller passed in.
        bufferedReader.close();

        return buffer.toString().trim();
    }

    public static void closeZipFile(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static void closeQuietly(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * device type
     */
    public enum DeviceType {
        DEVICE_PHONE("phone"), // Phone
        DEVICE_PAD("pad")      // Tablet
        ;

        /**
         * Filled by the static block once all constants exist, mapping each label back to its
         * constant.
         */
        public static final Map<String, DeviceType> typeByLabel = new HashMap<>();

        static {
            for (DeviceType t : DeviceType.values()) {
                typeByLabel.put(t.label, t);
            }
        }

        public String label;

        DeviceType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Returns the label, "phone" or "pad", rather than the constant's name.
            return this.label;
        }
    }
}
