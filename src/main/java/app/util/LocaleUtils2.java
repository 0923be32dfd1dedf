package app.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.LocaleList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleUtils2 {

    /**
     * Maps app language codes to locales. Note that "in" maps to Hindi and "id" maps to the Java
     * "in" code for Indonesian.
     */
    public static Map<String, Locale> LOCALE_MAP = new HashMap<String, Locale>(5) {
        {
            put("en", Locale.ENGLISH);
            put("in", new Locale("hi", "IN"));
            put("en_in", new Locale("en", "IN"));
            put("id", new Locale("in", "ID"));
            put("ta", new Locale("ta", "IN"));
        }
    };

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocale(String language) {
        if (isSupported(language)) {
            return LOCALE_MAP.get(language);
        }
        return getDefaultLocale();
    }
    public static Locale getDefaultLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, this returns the first locale in the user's preference list.
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    public static boolean isSupported(String language) {
        return LOCALE_MAP.containsKey(language);
    }
}
