package com.ralvadex.seeuchat.entity.preference;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Process-wide holder for the IM setup: the application context (set first thing in initNim) and
 * the default status bar notification config built by NimSdkConfig.
 */
public class DemoCache {

    public static Context context;
    public static StatusBarNotificationConfig notificationConfig;

    public static void setContext(Context context) {
        // The application context is stored, never an activity's, so this static field keeps no
        // screen alive. context must not be null.
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }
}
