/*
 * Reads the status bar height and tells whether the device locale is Chinese for China.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class SystemBarUtils {

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if it is missing, the
        // height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 是否是中文系统
     */
    public static boolean isChineseLocale(Context context) {
        Locale systemLocale = context.getResources().getConfiguration().locale;
        boolean isChineseLocale = false;

        if (systemLocale.getLanguage().endsWith("zh")) {
            // getDisplayCountry renders the country name in the default locale, so this matches
            // only when that name is exactly 中国.
            if ("中国".equals(systemLocale.getDisplayCountry())) {
                Log.d("TTT", "是中文系统");
                isChineseLocale = true;
            } else {
                Log.d("TTT", "不是中文系统");
            }
        } else {
            Log.d("TTT","不是中文系统");
        }

        return isChineseLocale;
    }
}
