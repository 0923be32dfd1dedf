// Stand-in for the NetEase IM SDK's NIMClient (com.netease.nimlib.sdk): the entry point. Every service is the one
// in-process client com.netease.nimlib.local.ImEngine; nothing leaves the process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.ImEngine;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static boolean notificationEnabled = true;
    private static StatusBarNotificationConfig statusBarConfig;

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (options != null) {
            statusBarConfig = options.statusBarNotificationConfig;
        }
        ImEngine.get().init(context, info, options);
    }

    public static <T> T getService(Class<T> service) {
        return service.cast(ImEngine.get());
    }

    public static StatusCode getStatus() {
        return ImEngine.get().status();
    }

    /**
     * Only stores the flag, and nothing reads it; the SDK turns its status-bar notifications on or
     * off.
     */
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }
}
