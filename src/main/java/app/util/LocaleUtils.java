/*
 * Resolves a language code to a Locale from LOCALE_MAP and applies it to a Context. On Android N
 * (API 24) and above, attachLocale returns a new Context from createConfigurationContext. Below N,
 * it rewrites the given Context's Resources in place with updateConfiguration. Codes that are
 * unknown or empty fall back to the device's default locale.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 语言设置工具类（适配API 24+）
 * 处理多语言场景下的Context创建和语言设置
 */
public class LocaleUtils {

    @SuppressWarnings("deprecation")
    public static void setAppLocale(Context context, String language) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        
        Locale targetLocale = getLocale(language);
        
        // Below N the deprecated locale field and updateConfiguration change the Resources
        // directly. From N the locale is only set on the Configuration object that
        // getConfiguration returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(targetLocale);
        } else {
            config.locale = targetLocale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
    
    /**
     * 为Context附加语言设置（适配API 24+）
     * API 24及以上版本使用Context包装方式，低版本直接修改Context
     * @param context 原始Context
     * @param language 语言代码
     * @return 包装后的Context（API 24+）或原始Context（低版本）
     */
    public static Context attachLocale(Context context, String language) {
        // On N and above, callers must use the returned Context, which carries the locale that
        // createConfigurationContext built into it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, language);
        } else {
            setAppLocale(context, language);
            return context;
        }
    }
    
    /**
     * 创建包装后的Context（仅API 24+）
     * @param context 原始Context
     * @param language 语言代码
     * @return 包装后的Context
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Context createLocaleContext(Context context, String language) {
        Configuration configuration = context.getResources().getConfiguration();
        
        // 获取目标Locale，如果language为空则使用系统默认语言
        Locale targetLocale;
        // TextUtils.isEmpty treats null and "" alike, and both give the default locale; any other
        // unsupported code reaches the same fallback inside getLocale.
        if (TextUtils.isEmpty(language)) {
            targetLocale = getDefaultLocale();
        } else {
            targetLocale = getLocale(language);
        }
        
        configuration.setLocale(targetLocale);
        
        return context.createConfigurationContext(configuration);
    }


    /**
     * Keys are the app's own language codes, which do not always match the Locale's language: "in"
     * maps to Hindi in India, and "id" maps to Locale("in", "ID"), "in" being Java's legacy code
     * for Indonesian. The map is public and mutable, so later puts change what isSupported and
     * getLocale accept.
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
    /**
     * On N and above this is the first entry of the user's locale list; older versions use the JVM
     * default.
     */
    public static Locale getDefaultLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * containsKey(null) is false for this HashMap, so a null code is unsupported and falls back to
     * the default.
     */
    public static boolean isSupported(String language) {
        return LOCALE_MAP.containsKey(language);
    }
}
