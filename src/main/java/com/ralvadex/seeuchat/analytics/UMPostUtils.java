package com.ralvadex.seeuchat.analytics;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.device.context.AppContextHolder;

/**
 * Umeng event reporting: a plain event, an event with the screen it came from, and an event with
 * a value and its source.
 */
public final class UMPostUtils {

    private UMPostUtils() {
    }

    public static void onEvent(String eventId) {
        // Without a context the event is dropped silently.
        if (AppContextHolder.getContext() != null) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), eventId);
        }
    }

    public static void onSourceEvent(String eventId, String source) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);
        onEventMap(eventId, map);
    }

    public static void onValueEvent(String eventId, String value, String source) {
        Map<String, Object> map = new HashMap<>();
        // The event is reported with the map keys "value" and "source".
        map.put("value", value);
        map.put("source", source);
        onEventMap(eventId, map);
    }

    private static void onEventMap(String eventId, Map<String, Object> map) {
        // This check also covers the two map-based events.
        if (AppContextHolder.getContext() != null) {
            MobclickAgent.onEventObject(AppContextHolder.getContext(), eventId, map);
        }
    }
}
