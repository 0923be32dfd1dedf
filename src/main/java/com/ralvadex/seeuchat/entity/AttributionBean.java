/*
 * Holds one install-attribution record as plain public fields, with no logic of its own. The
 * nested types carry the deferred deep link, click and install parts, and the click and install
 * parts each have their own meta block. The whole graph implements Serializable, so it can be
 * written out with Java serialization.
 */
package com.ralvadex.seeuchat.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value and makes previously serialized instances fail to read
 * back.
 */
public class AttributionBean implements Serializable {

    public String qr_code;
    public String status;
    public String site_id;
    public String id;
    public String tracker_id;
    public String campaign;
    public String creative;
    public String agency_network_id;
    public String network_id;
    public String original_kochava_device_id;
    public String device_id;
    public String id_type;
    public String id_value;
    public String device_ver;
    public String price;
    public String ad_platform;
    public String country_code;
    public String country;
    public String ip_address;
    public String user_agent;
    public String tracker_type;
    public String att;
    /**
     * The nested objects stay null unless something assigns them, so readers must check before
     * dereferencing.
     */
    public DeferredDeeplinkBean deferred_deeplink;
    public String install_campaign;
    public String install_creative;
    public String tier;
    public ClickBean click;
    public InstallBean install;
    /**
     * This is the only boolean at the top level, so it defaults to false when nothing sets it.
     */
    public boolean is_first_install;
    public String header_ip;
    public String campaign_id;
    public String creative_id;
    public String date_modified;
    public String month;
    public String date;
    public String day_of_week;
    public String in_time;
    public String in_time_ms;
    /**
     * This and influence_position are ints, so they default to 0 when unset, unlike the String
     * fields, which default to null.
     */
    public int lookback;
    public String inboarder;
    public String duplicate;
    public String geolocation;
    public String identifiers;
    public String matched_impression;
    public String matched_install;
    public String waterfall_level;
    public String matched_by;
    public String original_request;
    public String install_network;
    public String install_tracker;
    public String tracker_channel_type;
    public String unix_date;
    public String network_key;
    public String network;
    public String tracker;
    public String lookback_used;
    public String date_processed;
    public String date_utc;
    public int influence_position;
    public String attribution_module;
    public String attribution_prompt;
    public String attribution_action;
    public String control_server;
    public String legacy_tracker_id;
    public String install_matched_by;
    public String ko_click_id;
    /**
     * An int holds at most 2147483647, so a value in milliseconds would not fit here. The
     * millisecond time in_time_ms is kept as text instead.
     */
    public int timestamp;

    /**
     * The nested types are static, so they can be created and serialized without an enclosing
     * AttributionBean. Each one implements Serializable because Java serialization throws
     * NotSerializableException on any non-serializable field in the graph.
     */
    public static class DeferredDeeplinkBean implements Serializable {

        public String destination;
        public boolean deferred;
    }

    public static class ClickBean implements Serializable {

        public int id;
        public String date;
        public int timestamp;
        public MetaBean meta;
        public String deeplink;

        /**
         * The click meta keeps only request, origin address, device and server fields.
         */
        public static class MetaBean implements Serializable {

            public String original_request;
            public String origination_ip;
            public String device_id;
            public String control_server;
        }
    }

    public static class InstallBean implements Serializable {

        public int id;
        public String date;
        public int timestamp;
        public MetaBeanX meta;

        /**
         * The install meta is a separate, much wider type than the click meta. It covers the
         * device, the app and the install-referrer details, all as Strings.
         */
        public static class MetaBeanX implements Serializable {

            public String sdk_version;
            public String utm_source;
            public String utm_medium;
            public String matched_by;
            public String advertiser_tracking_enabled;
            public String in_time;
            public String device;
            public String device_id;
            public String device_id_type;
            public String device_ua;
            public String marketing_name;
            public String installed_date;
            public String origination_ip;
            public String device_model;
            public String app_version;
            public String receipt_status;
            public String app_short_string;
            public String manufacturer;
            public String application_tracking_enabled;
            public String inboarder;
            public String nt_id;
            public String reconciliation_request_click;
            public String matched_on;
            public String language;
            public String alt_device_id;
            public String device_ver;
            public String installer_package;
            public String install_referrer_referrer;
            public String install_referrer_referrer_click_time;
            public String install_referrer_referrer_click_server_time;
            public String install_referrer_install_begin_time;
            public String install_referrer_install_begin_server_time;
            public String install_referrer_install_version;
            public String huawei_referrer_status;
            public String install_referrer_status;
            public String install_referrer_google_play_instant;
        }
    }
}
