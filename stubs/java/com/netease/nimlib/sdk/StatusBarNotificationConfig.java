// Stand-in for the NetEase IM SDK's StatusBarNotificationConfig (com.netease.nimlib.sdk): status-bar notification settings.
package com.netease.nimlib.sdk;

import android.app.Activity;

/**
 * Plain settings; only showBadge starts true, the rest at Java defaults.
 */
public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public boolean notificationFolded;
    public NotificationFoldStyle notificationFoldStyle;
    public int notificationColor;
    public int notificationSmallIconId;
    public boolean downTimeEnableNotification;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean showBadge = true;
    public boolean hideContent;
}
