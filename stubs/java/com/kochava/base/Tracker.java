package com.kochava.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Kochava v3 tracker (com.kochava.base:tracker is not served). It keeps its
 * configuration and the events it is given in memory and sends nothing. With no attribution
 * server, the attribution stays "" and the listener is never called.
 */
public final class Tracker {
    private static Configuration configuration;
    private static final List<Event> EVENTS = new ArrayList<>();
    private static String attribution = "";

    public static void configure(Configuration config) {
        configuration = config;
    }

    public static void sendEvent(Event event) {
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
    }

    public static String getAttribution() {
        return attribution;
    }

    public static class Configuration {
        final Context context;
        int logLevel;
        String appGuid;
        AttributionUpdateListener attributionUpdateListener;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setAttributionUpdateListener(AttributionUpdateListener listener) {
            this.attributionUpdateListener = listener;
            return this;
        }
    }

    public static class Event {
        public final int standardEventType;
        public String name;
        public double price;
        public String currency;
        public String receiptData;
        public String receiptSignature;
        public String userId;
        public final Map<String, String> custom = new LinkedHashMap<>();

        public Event(int standardEventType) {
            this.standardEventType = standardEventType;
        }

        public Event(String name) {
            this.standardEventType = -1;
            this.name = name;
        }

        public Event setPrice(double price) {
            this.price = price;
            return this;
        }

        public Event setName(String name) {
            this.name = name;
            return this;
        }

        public Event setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Event setGooglePlayReceipt(String data, String signature) {
            this.receiptData = data;
            this.receiptSignature = signature;
            return this;
        }

        public Event setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Event addCustom(String key, String value) {
            custom.put(key, value);
            return this;
        }
    }
}
