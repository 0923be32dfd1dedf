package app.chat.message;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * Settings of a private IM deployment. The app uses the public IM service, so no private server
 * addresses are set (null keeps the SDK's own); the app key is the one in the manifest's
 * meta-data "com.netease.nim.appKey", or null when there is none.
 */
public final class PrivateServerConfig {

    public static final String META_APP_KEY = "com.netease.nim.appKey";

    private PrivateServerConfig() {
    }

    public static ServerAddresses getServerAddresses(Context context) {
        return null;
    }

    public static String getAppKey(Context context) {
        try {
            // GET_META_DATA is required; without it metaData stays null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when there is no meta-data or the key is missing; Bundle.getString also gives
            // null for a non-string value.
            return info.metaData == null ? null : info.metaData.getString(META_APP_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
