/*
 * Calls only overwrite static fields or append to the event list; Umeng's class also times pages
 * through onPageEnd, which is not declared here.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng's MobclickAgent (see UMConfigure): events, pages and the signed-in profile
 * are kept in memory and sent nowhere.
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());
    private static PageMode pageMode;
    private static String currentPage;
    private static String profileProvider;
    private static String profileId;

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        EVENTS.add(eventId + (params == null ? "" : params.toString()));
    }

    public static void onPageStart(String page) {
        currentPage = page;
    }

    public static void onProfileSignIn(String provider, String puid) {
        profileProvider = provider;
        profileId = puid;
    }

    public static void onProfileSignOff() {
        profileProvider = null;
        profileId = null;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
