/*
 * Looks up a string resource by its name at runtime, resolving the id with getIdentifier in the
 * app's own package.
 */
package app.util;

import android.content.Context;

public class ResourceStrings {

    /**
     * 通过字符串获取string.xml资源内容
     * @param stringName 字符串名称
     */
    public static String getStringByName(String stringName, Context context) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(stringName, "string", packageName);
        return context.getResources().getString(resId);
    }

}
