package com.ralvadex.seeuchat.entity.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's IM notification choices, kept in SharedPreferences: the notification toggle and the
 * status bar config. The config is stored as JSON holding the user's choices; the entrance
 * activity, fold style and icon always come from the defaults (NimSdkConfig.applyStatusBarConfig).
 */
public class UserPreferences {

    public static final String PREFS_NAME = "UserPreferences";
    public static final String KEY_NOTIFICATION_TOGGLE = "notificationToggle";
    public static final String KEY_STATUS_CONFIG = "statusBarNotificationConfig";

    public static SharedPreferences getPrefs() {
        // This needs DemoCache.setContext to have run first. Before that, getContext returns null
        // and this line throws.
        return DemoCache.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Notifications are on until the user or a call turns them off.
     */
    public static boolean getNotificationToggle() {
        return getPrefs().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        getPrefs().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).apply();
    }

    /**
     * Returns null when nothing was saved yet or the saved text cannot be read.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String text = getPrefs().getString(KEY_STATUS_CONFIG, null);
        if (text == null) {
            return null;
        }
        try {
            // Text that is not a JSON object ends in the catch and yields null.
            JSONObject json = new JSONObject(text);
            StatusBarNotificationConfig config = new StatusBarNotificationConfig();
            // A missing key reads as false or 0 rather than failing the whole read.
            config.hideContent = json.optBoolean("hideContent");
            config.downTimeEnableNotification = json.optBoolean("downTimeEnableNotification");
            config.notificationFolded = json.optBoolean("notificationFolded");
            config.showBadge = json.optBoolean("showBadge");
            config.notificationColor = json.optInt("notificationColor");
            // Only these nine fields are restored. Every other field keeps the default of a new
            // StatusBarNotificationConfig.
            config.notificationSmallIconId = json.optInt("notificationSmallIconId");
            config.ledARGB = json.optInt("ledARGB");
            config.ledOnMs = json.optInt("ledOnMs");
            config.ledOffMs = json.optInt("ledOffMs");
            return config;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        JSONObject json = new JSONObject();
        try {
            json.put("hideContent", config.hideContent);
            json.put("downTimeEnableNotification", config.downTimeEnableNotification);
            json.put("notificationFolded", config.notificationFolded);
            json.put("showBadge", config.showBadge);
            json.put("notificationColor", config.notificationColor);
            json.put("notificationSmallIconId", config.notificationSmallIconId);
            json.put("ledARGB", config.ledARGB);
            json.put("ledOnMs", config.ledOnMs);
            json.put("ledOffMs", config.ledOffMs);
        } catch (JSONException e) {
            // If any put fails, nothing is stored, so a half-built object never replaces the saved
            // config.
            return;
        }
        // apply writes to disk asynchronously, but a getStatusConfig call right after already
        // reads the new text.
        getPrefs().edit().putString(KEY_STATUS_CONFIG, json.toString()).apply();
    }
}
