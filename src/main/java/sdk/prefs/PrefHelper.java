/*
 * Static helpers over one private SharedPreferences file, reached through the context held by
 * AppContextHolder, which must be set before any call. Writes use apply, so they are visible to
 * later reads at once and are written to disk later.
 */
package sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.context.AppContextHolder;

/**
 * The SDK's own SharedPreferences file (cloud config, url indexes, update times). Missing values
 * read as false, 0 and null.
 */
public final class PrefHelper {

    public static final String FILE = "sp_easy_sdk";

    private PrefHelper() {
    }

    public static SharedPreferences prefs() {
        // The file is looked up again on each call rather than held in a field.
        return AppContextHolder.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
