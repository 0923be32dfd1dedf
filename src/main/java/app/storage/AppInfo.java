package app.storage;

import android.content.Context;
import android.content.pm.PackageManager;

import app.device.context.AppContextHolder;

/**
 * Facts about the installed app, read from the package manager.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /**
     * Returns "" when the application context is not set yet or the package cannot be read.
     */
    public static String getAppVersionName() {
        // The context is null when this runs before the holder is set.
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return "";
        }
        try {
            // Flags 0 read only basic package info. versionName is null when the manifest sets
            // none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
