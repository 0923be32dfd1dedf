/*
 * Holds gateway, stat and config URL lists plus a config URL index, each keyed by build type.
 * These are seeded by initDefaultUrls at construction and replaced when
 * CloudConfigHelper.storeConfig applies a config. The static buildType selects which entries
 * getUrl and getUrlIndex use. Gateway and stat lookups return the first entry of their list, while
 * config lookups use the stored index that CloudConfigHelper rotates after failures.
 * getConfigTimeout, isConfigEnabled and isRemoteEnabled read CloudConfigHelper's cached config and
 * fall back to fixed defaults when it is null.
 */
package cloud.torranor;

import android.text.TextUtils;
import android.util.Log;

import app.device.log.AppLogger;
import common.util.StringUtils;
import f.d0.a.c.config.UploadConfig;
import sdk.merchant.core.base.info.SdkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigManager {
    /**
     * Static and shared by every caller; it decides the build type used by getUrl, getUrlIndex,
     * isProd and the preference keys elsewhere.
     */
    public static String buildType = "Prod";
    public static ConfigManager instance;
    public Map<String, List<String>> gateWayUrls = new HashMap<>();
    public Map<String, List<String>> statUrls = new HashMap<>();
    public Map<String, List<String>> configUrls = new HashMap<>();
    /**
     * Holds only indexes that setUrlIndex or getUrlForType found to be within range at the time of
     * the write.
     */
    public Map<String, Integer> urlIndexes = new HashMap<>();

    public static String getBuildType() {
        return buildType;
    }

    /**
     * Also switches the logger level: 5 for Prod and 2 for every other build type.
     */
    public synchronized static void setBuildType(String buildType) {
        ConfigManager.buildType = buildType;

        // Prod logs at level 5, other build types at level 2
        if (ConfigManager.isProd()) {
            AppLogger.setLevel(5);
        } else {
            AppLogger.setLevel(2);
        }
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                instance = new ConfigManager();
            }
        }
        return instance;
    }
    /**
     * Seeds the default lists so URL lookups work before any config has been loaded.
     */
    public ConfigManager(){
        initDefaultUrls();
    }

    public static boolean isProd() {
        // Null-safe, exact and case-sensitive match against "Prod".
        return buildType != null && buildType.equals("Prod");
    }


    public String getUrl(String urlType) {
        return getUrlForType(urlType, buildType);
    }

    /**
     * Returns "" for a null build type, an unknown urlType, or a list that is absent or empty.
     */
    public String getUrlForType(String urlType, String buildType) {
        if (buildType == null) {
            Log.e("SPConfig.Manager", "The buildType is null. You must set the value of SPBuildType .");
            return "";
        }
        if ("gateWay".equals(urlType)) {
            if (gateWayUrls.containsKey(buildType)) {
                List<String> list = gateWayUrls.get(buildType);
                if (list.size() > 0) {
                    return list.get(0);
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } else if ("statUrl".equals(urlType)) {
            if (statUrls.containsKey(buildType)) {
                List<String> list = statUrls.get(buildType);
                if (list.size() > 0) {
                    return list.get(0);
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } else if ("configUrl".equals(urlType)) {
            if (configUrls.containsKey(buildType)) {
                List<String> list = configUrls.get(buildType);
                // getUrlIndex reads the index stored for the static buildType, not for the
                // buildType argument.
                int urlIndex = getUrlIndex();
                if (list != null && list.size() > 0) {
                    // An out-of-range index, e.g. 1 after the list shrank to one entry, is reset
                    // to 0 and saved.
                    if (urlIndex < 0 || urlIndex >= list.size()) {
                        urlIndexes.put(buildType, 0);
                        urlIndex = 0;
                    }
                    return list.get(urlIndex);
                }
            }
            return "";
        }
        return "";
    }

    /**
     * An index outside the current list, or a build type with no list, is ignored, so the previous
     * index stays.
     */
    public synchronized void setUrlIndex(int urlIndex, String buildType) {
        List<String> urls = configUrls.get(buildType);
        if (urls != null && urlIndex >= 0 && urlIndex < configUrls.get(buildType).size()) {
            urlIndexes.put(buildType, urlIndex);
        }
    }

    /**
     * Replaces the whole list for that type with a one-element list rather than appending to it.
     */
    public void addUrl(String urlType, String buildType, String url) {
        if (!TextUtils.isEmpty(buildType) && !TextUtils.isEmpty(url)) {
            List<String> urls = new ArrayList<>();
            urls.add(url);
            putUrls(urlType, buildType, urls);
        }
    }

    /**
     * Null or empty lists and unknown url types change nothing.
     */
    public void putUrls(String urlType, String buildType, List<String> urls) {
        if (!TextUtils.isEmpty(buildType) && urls != null && urls.size() != 0) {
            if ("gateWay".equals(urlType)) {
                gateWayUrls.put(buildType, urls);
            } else if ("statUrl".equals(urlType)) {
                statUrls.put(buildType, urls);
            } else if ("configUrl".equals(urlType)) {
                configUrls.put(buildType, urls);
            }
        }
    }

    public void putConfigUrls(List<String> urls, String buildType) {
        if (urls != null && urls.size() > 0) {
            configUrls.put(buildType, urls);
        }
    }

    /**
     * Returns 0 when no index has been stored for the current build type.
     */
    public synchronized int getUrlIndex() {
        if (urlIndexes.containsKey(buildType)) {
            return urlIndexes.get(buildType);
        }
        return 0;
    }

    public List<String> getConfigUrls(String buildType) {
        // Null when no list exists for the build type; rotateUrlIndex checks for that.
        return configUrls.get(buildType);
    }

    public void putGateWayUrls(List<String> urls, String buildType) {
        if (urls != null && urls.size() > 0) {
            gateWayUrls.put(buildType, urls);
        }
    }

    public int getConfigTimeout() {
        UploadConfig configBean = CloudConfigHelper.getInstance().getCachedConfig();
        // Falls back to 60 * 1000 = 60000 when no config is cached.
        return (configBean != null) ? configBean.getInitTime() : 60 * 1000;
    }

    public void putStatUrls(List<String> urls, String buildType) {
        if (urls != null && urls.size() > 0) {
            statUrls.put(buildType, urls);
        }
    }

    /**
     * Fills in the default gateway, stat and config urls for the Test and Prod build types.
     */
    public void initDefaultUrls() {
        // Each of the three maps is seeded only while it is empty. Config URLs get two entries per
        // build type, so rotation alternates between them.
        if (gateWayUrls.size() == 0) {
            List<String> urls = new ArrayList<>();
            urls.add(StringUtils.unmask("https://p^123-gate-uat.shareitp^123.in/aggregate-p^123-gate/", "^123"));
            gateWayUrls.put("Test", urls);
            urls = new ArrayList<>();
            urls.add(StringUtils.unmask("https://p^1abc-gate.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            gateWayUrls.put("Prod", urls);
        }
        if (statUrls.size() == 0) {
            List<String> urls = new ArrayList<>();
            urls.add(StringUtils.unmask("https://p^1abc-gate-uat.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            statUrls.put("Test", urls);
            urls = new ArrayList<>();
            urls.add(StringUtils.unmask("https://report.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            statUrls.put("Prod", urls);
        }
        if (configUrls.size() == 0) {
            List<String> urls = new ArrayList<>();
            urls.add(StringUtils.unmask("https://p^1abc-gate-uat.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            urls.add(StringUtils.unmask("https://p^1abc-gate-uat.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            configUrls.put("Test", urls);
            urls = new ArrayList<>();
            urls.add(StringUtils.unmask("https://p^1abc-gate.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            urls.add(StringUtils.unmask("https://p^1abc-gate.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            configUrls.put("Prod", urls);
        }
    }

    public boolean isConfigEnabled(){
        UploadConfig configBean = CloudConfigHelper.getInstance().getCachedConfig();
        // With no cached config, both this and isRemoteEnabled default to true.
        return configBean != null ? configBean.isEnable(SdkInfo.getSdkKey()) : true;
    }

    public boolean isRemoteEnabled(){
        UploadConfig configBean = CloudConfigHelper.getInstance().getCachedConfig();
        return configBean != null ? configBean.isRemoteEnabled() : true;
    }
}
