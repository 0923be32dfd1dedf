/*
 * Models the host configuration returned by the config gateway, and can also load it from a JSON
 * string. parse hands the response data to parseConfig. parseConfig fills the gateway urls,
 * delegates the preload and crash sections to PreloadConfig and CrashConfig, then reads the stats
 * and cloud sections. loadConfig does the same from raw text and reports success. Query methods
 * then pick policies by update type, decide whether stats may be sent from the device's country,
 * and tell whether remote config is on.
 */
package f.d0.a.c.config;

import android.text.TextUtils;

import net.ixtemex.model.BizResponse;
import app.device.context.AppContextHolder;
import common.JsonHelper;
import app.device.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadConfig extends BizResponse {
    public ArrayList<String> cloudUrls;
    public String configVersion;
    public CrashConfig crashConfig;
    /**
     * Defaults used when no cloud section is parsed; parseConfig falls back to the same values
     * when that section omits them.
     */
    public int crashTime = 30000;
    public int initTime = 60000;
    public ArrayList<String> statsUrls;
    public boolean enableStats = true;
    /**
     * Keys are stored upper-cased and every value is TRUE, so only key presence matters.
     */
    public Map<String, Boolean> countryBlackList;
    public ArrayList<String> gatewayConfig;
    public PreloadConfig preloadConfig;
    public ArrayList<PolicyItem> policies;

    public String getConfigVersion() {
        return this.configVersion;
    }

    @Override
    public void parse(JSONObject obj) throws JSONException {
        // The base parse must run first so getData is available; a response without data leaves
        // every field at its default.
        super.parse(obj);
        if (getData() != null) {
            parseConfig(getData());
        }
    }

    public final void parseConfig(JSONObject appConfig) throws JSONException {
        if (appConfig == null) {
            return;
        }
        JSONArray gatewayArray = appConfig.optJSONArray("gatewayConfig");
        // An absent or empty array leaves gatewayConfig null rather than empty; blank entries are
        // dropped.
        if (gatewayArray != null && gatewayArray.length() > 0) {
            this.gatewayConfig = new ArrayList<>();
            for (int i = 0; i < gatewayArray.length(); i++) {
                // The cast throws ClassCastException for a non-string element. It escapes
                // parseConfig, and under loadConfig it makes the call return false.
                String url = (String) gatewayArray.get(i);
                if (!TextUtils.isEmpty(url)) {
                    this.gatewayConfig.add(url);
                }
            }
        }
        // New section objects are built on each call, so re-parsing replaces rather than merges
        // them. They catch their own errors, so a bad preload or crash section never aborts this
        // method.
        this.preloadConfig = new PreloadConfig();
        this.preloadConfig.parseConfig(appConfig);
        this.crashConfig = new CrashConfig();
        this.crashConfig.parseConfig(appConfig);
        // Unlike the preload and crash sections, exceptions from the stats and cloud sections are
        // not caught here and propagate to the caller.
        JSONObject statsCfg = JsonHelper.parseJson(appConfig.optString("statsCfg"));
        if (statsCfg != null) {
            this.enableStats = statsCfg.optBoolean("enableStats", true);
            JSONArray urlArray = statsCfg.optJSONArray("urls");
            if (urlArray != null && urlArray.length() > 0) {
                this.statsUrls = new ArrayList<>();
                for (int i = 0; i < urlArray.length(); i++) {
                    String url = (String) urlArray.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        this.statsUrls.add(url);
                    }
                }
            }
            JSONArray countryArray = statsCfg.optJSONArray("countryBlackList");
            if (countryArray != null && countryArray.length() > 0) {
                this.countryBlackList = new HashMap<>();
                for (int i = 0; i < countryArray.length(); i++) {
                    String country = countryArray.getString(i);
                    if (!TextUtils.isEmpty(country)) {
                        // Stored upper-cased, e.g. both "us" and "US" become the key "US".
                        this.countryBlackList.put(country.toUpperCase(), Boolean.TRUE);
                    }
                }
            }
        }
        // Read from the top level of the config, not from any section.
        this.configVersion = appConfig.optString("configVersion");
        JSONObject cloudCfg = JsonHelper.parseJson(appConfig.optString("cloudCfg"));
        if (cloudCfg != null) {
            JSONArray urlArray = cloudCfg.optJSONArray("urls");
            if (urlArray != null && urlArray.length() > 0) {
                this.cloudUrls = new ArrayList<>();
                for (int i = 0; i < urlArray.length(); i++) {
                    String url = (String) urlArray.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        this.cloudUrls.add(url);
                    }
                }
            }
            JSONArray policyArray = cloudCfg.optJSONArray("policy");
            if (policyArray != null) {
                // Unlike the url lists, an empty policy array still produces an empty list rather
                // than null.
                this.policies = new ArrayList<>();
                for (int i = 0; i < policyArray.length(); i++) {
                    JSONObject cfgObj = policyArray.getJSONObject(i);
                    // Cloud policies carry no net type, so the two-argument constructor leaves it
                    // at 0.
                    this.policies.add(new PolicyItem(cfgObj.optInt("updateType", 0), cfgObj.optLong("interval", 0L)));
                }
            }
            // Missing keys fall back to the same defaults as the field initialisers.
            this.initTime = cloudCfg.optInt("initTime", 60000);
            this.crashTime = cloudCfg.optInt("crashTime", 30000);
        }
    }

    /**
     * Returns false for empty input or on any exception, including malformed JSON. Fields assigned
     * before the failure stay assigned.
     */
    public boolean loadConfig(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                parseConfig(new JSONObject(json));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * First match by update type, or null when the cloud section had no policies or none match.
     */
    public PolicyItem findPolicy(int updateType) {
        if (this.policies != null && this.policies.size() > 0) {
            int i = 0;
            while (true) {
                int i2 = i;
                if (i2 >= this.policies.size()) {
                    break;
                } else if (this.policies.get(i2).getUpdateType() != updateType) {
                    i = i2 + 1;
                } else {
                    return this.policies.get(i2);
                }
            }
        }
        return null;
    }

    /**
     * True only when a preload section exists and isInMerchantList agrees. Without a preload
     * section this is false, even though PreloadConfig's own switch defaults to true.
     */
    public boolean isPreloadMerchant(String merchantId) {
        if (this.preloadConfig == null || !this.preloadConfig.isInMerchantList(merchantId)) {
            return false;
        }
        return true;
    }

    public PolicyItem findPreloadPolicy(int updateType) {
        if (this.preloadConfig != null) {
            return this.preloadConfig.findPolicy(updateType);
        }
        return null;
    }

    public PolicyItem findCrashPolicy(int updateType) {
        if (this.crashConfig != null) {
            return this.crashConfig.findPolicyByType(updateType);
        }
        return null;
    }

    public ArrayList<String> getGatewayConfig() {
        return this.gatewayConfig;
    }

    public ArrayList<String> getStatsUrls() {
        return this.statsUrls;
    }

    public ArrayList<String> getCloudUrls() {
        return this.cloudUrls;
    }

    public int getInitTime() {
        return this.initTime;
    }

    /**
     * Returns an empty string when no section was parsed. A parsed section without "cfgUrl" also
     * yields an empty string through optString, so the two cases look alike.
     */
    public String getPreloadCfgUrl() {
        return this.preloadConfig != null ? this.preloadConfig.getCfgUrl() : "";
    }

    public String getPreloadReqMethod() {
        return this.preloadConfig != null ? this.preloadConfig.getReqMethod() : "";
    }

    public int getCrashTime() {
        return this.crashTime;
    }

    /**
     * Enabled when no crash section exists; the empty argument does not affect the result, since
     * CrashConfig.isEnabled ignores it.
     */
    public boolean isCrashEnabled() {
        return this.crashConfig != null ? this.crashConfig.isEnabled("") : true;
    }

    /**
     * Whether the config switches the given SDK key on. The crash section holds the only
     * per-key switch; without it everything is on.
     */
    public boolean isEnable(String key) {
        return this.crashConfig == null || this.crashConfig.isEnabled(key);
    }

    /**
     * Remote config is in use while the config names cloud urls to fetch it from.
     */
    public boolean isRemoteEnabled() {
        return this.cloudUrls != null && !this.cloudUrls.isEmpty();
    }

    /**
     * The blacklist can only veto reporting when stats are enabled. Example: with enableStats true
     * and blacklist {"US"}, a device country of "US" gives false and "FR" gives true. With
     * enableStats false the answer is false whatever the country.
     */
    public boolean shouldReportStats() {
        if (this.enableStats && this.countryBlackList != null && this.countryBlackList.size() > 0) {
            // The device country is looked up only when a non-empty blacklist exists.
            String curCountry = DeviceUtils.getCountry(AppContextHolder.getContext());
            if (!TextUtils.isEmpty(curCountry) && this.countryBlackList.containsKey(curCountry)) {
                return false;
            }
        }
        return this.enableStats;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SPConfigBean: configVersion=" + this.configVersion);
        sb.append(", enableStats=" + this.enableStats);
        sb.append(", gatewayConfig=[");
        if (this.gatewayConfig != null) {
            for (int i = 0; i < this.gatewayConfig.size(); i++) {
                sb.append(this.gatewayConfig.get(i) + ",");
            }
        }
        sb.append("],");
        sb.append("statsCfg={");
        sb.append("enableStats=" + this.enableStats);
        if (this.statsUrls != null) {
            sb.append(", urls=[");
            for (int i2 = 0; i2 < this.statsUrls.size(); i2++) {
                sb.append(this.statsUrls.get(i2) + ",");
            }
            sb.append("]");
        }
        if (this.countryBlackList != null) {
            sb.append(", countryBlackList=[");
            Iterator<Map.Entry<String, Boolean>> iterator = this.countryBlackList.entrySet().iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next().getKey() + ",");
            }
            sb.append("]");
        }
        sb.append("},");
        sb.append("preload=").append(this.preloadConfig != null ? this.preloadConfig.toString() : "");
        sb.append(", cloudCfg={");
        sb.append("urls=[");
        if (this.cloudUrls != null) {
            for (int i3 = 0; i3 < this.cloudUrls.size(); i3++) {
                sb.append(this.cloudUrls.get(i3) + ",");
            }
        }
        sb.append("],");
        sb.append("policy=[");
        // The net type of each cloud policy is left out of this listing.
        if (this.policies != null && this.policies.size() > 0) {
            for (int i4 = 0; i4 < this.policies.size(); i4++) {
                sb.append("{updateType=" + this.policies.get(i4).getUpdateType() + ", interval=" + this.policies.get(i4).getInterval() + "},");
            }
        }
        sb.append("],").append("initTime=" + this.initTime).append(", crashTime=" + this.crashTime).append("}");
        return sb.toString();
    }

    /**
     * One update rule: a type id, an interval and a network type, each 0 unless given.
     */
    public static class PolicyItem {
        public long interval = 0;
        public int updateType = 0;
        public int netType = 0;

        public PolicyItem() {
        }

        /**
         * Delegates with netType 0, as used for cloud policies.
         */
        public PolicyItem(int updateType, long interval) {
            this(updateType, interval, 0);
        }

        public PolicyItem(int updateType, long interval, int netType) {
            this.updateType = updateType;
            this.interval = interval;
            this.netType = netType;
        }

        public int getNetType() {
            return this.netType;
        }

        public long getInterval() {
            return this.interval;
        }

        public int getUpdateType() {
            return this.updateType;
        }

        @Override
        public String toString() {
            return "interval=" + this.interval + ", updateType=" + this.updateType + ", netType=" + this.netType;
        }
    }
}
