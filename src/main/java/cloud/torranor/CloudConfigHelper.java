/*
 * Loads, caches and refreshes a cloud configuration for each build type. loadConfig and
 * getCachedConfig parse stored JSON, or ConfigStore's built-in default, into an UploadConfig.
 * storeConfig then pushes the bean's gateway, stat and config URL lists and the saved URL index
 * into ConfigManager and caches the bean in configs. requestConfigAsync schedules a background
 * task that passes network, memory and UpdatePolicy checks. It then tries config URLs from the
 * current index until one answers with success or the rotation wraps back to the start, and saves
 * the answer with its index. Every run that gets past the network and memory checks ends by
 * handing a config to PreloadManager through persistConfig.
 */
package cloud.torranor;

import android.text.TextUtils;

import app.device.context.AppContextHolder;
import app.device.log.AppLogger;
import app.device.util.TaskScheduler;
import app.env.RequestEnv;
import common.util.MemoryUtils;
import app.util3.NetworkUtil;
import common.util.UrlUtils;
import f.d0.a.c.config.UploadConfig;
import f.d0.a.c.gateway.HostConfigRequest;
import net.ixtemex.RestFacade;
import net.ixtemex.model.HttpResult;
import preload.web.PreloadManager;
import sdk.prefs.PrefHelper;
import stats.event.EventParams;
import stats.event.EventTracker;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CloudConfigHelper {
    /**
     * Created lazily by getInstance; the scheduled task also reaches the shared instance through
     * getInstance when it builds its stats event.
     */
    public static CloudConfigHelper instance;
    /**
     * Parsed configs keyed by build type; written by storeConfig, including from the scheduled
     * task, and read by getCachedConfig and getConfigVersion.
     */
    public Map<String, UploadConfig> configs = new ConcurrentHashMap<>();

    /**
     * Moves to the next config URL modulo the list size, then saves the result through
     * setUrlIndex. With two URLs, 0 becomes 1 and 1 becomes 2 % 2 = 0, while an index past the end
     * resets to 0. With no list for the build type the index comes back unchanged, and setUrlIndex
     * stores nothing for it.
     */
    public final int rotateUrlIndex(int curIndex, String buildType) {
        List<String> urls = ConfigManager.getInstance().getConfigUrls(buildType);
        if (urls != null && urls.size() > 0) {
            if (curIndex > (urls.size() - 1)) {
                curIndex = 0;
            } else {
                curIndex++;
                curIndex = curIndex % urls.size();
            }
        }

        ConfigManager.getInstance().setUrlIndex(curIndex, buildType);

        return curIndex;
    }

    /**
     * Loads the stored config for the current build type at construction, so ConfigManager holds
     * its URL lists and saved index before any request; it also obtains the PreloadManager
     * instance.
     */
    public CloudConfigHelper() {
        String buildType = ConfigManager.getBuildType();
        UploadConfig configBean = loadConfig(buildType);
        PreloadManager.getInstance();

        AppLogger.log("SPConfig.Helper",
                "buildType=" + buildType + " SPConfigHelper configBean "
                        + (configBean != null ? configBean.toString() : "null"));
    }

    /**
     * Construction is not cheap: it reads preferences and rewrites ConfigManager's URL state for
     * the current build type.
     */
    public static CloudConfigHelper getInstance() {
        if (instance == null) {
            synchronized (CloudConfigHelper.class) {
                instance = new CloudConfigHelper();
            }

        }
        return instance;
    }

    /**
     * A cache miss re-reads preferences and caches the parsed bean via storeConfig.
     * getConfigOrDefault returns a non-empty default when nothing is stored, so a miss normally
     * yields a bean parsed from that default.
     */
    public UploadConfig getCachedConfig() {
        String buildType = ConfigManager.getBuildType();
        UploadConfig configBean = configs.get(buildType);

        if (configBean == null) {
            String key = joinKey("spEsCloudConfig", ConfigManager.getBuildType());
            String configContent = ConfigStore.getConfigOrDefault(key);
            if (!TextUtils.isEmpty(configContent)) {
                configBean = new UploadConfig();
                configBean.loadConfig(configContent);

                storeConfig(configBean, ConfigManager.getBuildType());
            }
        }

        return configBean;
    }

    /**
     * Unlike getCachedConfig, this always re-reads and re-parses, replacing the cached entry and
     * resetting ConfigManager's lists and index from preferences.
     */
    public final UploadConfig loadConfig(String buildType) {
        String key = joinKey("spEsCloudConfig", buildType);
        String configContent = ConfigStore.getConfigOrDefault(key);

        UploadConfig configBean = new UploadConfig();
        configBean.loadConfig(configContent);

        storeConfig(configBean, buildType);
        return configBean;
    }

    /**
     * Preference keys are prefix plus build type, e.g. "spEsCloudConfig" and "Prod" give
     * "spEsCloudConfigProd".
     */
    public final String joinKey(String key, String buildType) {
        return key + buildType;
    }

    public final void storeConfig(UploadConfig configBean, String buildType) {
        String key;
        key = joinKey("spEsCloudConfigUrlIndex", buildType);
        // A missing key makes getConfigOrDefault return the JSON default, which fails
        // Integer.parseInt, so the index falls back to 0.
        int configUrlIndex = ConfigStore.parseIntOrDefault(key, 0);
        AppLogger.log("SPConfig.Helper",
                "buildType=" + buildType + " read configUrlIndex=" + configUrlIndex);

        // Null or empty lists from the bean are ignored by the put methods, leaving the existing
        // lists in place.
        ConfigManager.getInstance().putGateWayUrls(configBean.getGatewayConfig(), buildType);
        ConfigManager.getInstance().putStatUrls(configBean.getStatsUrls(), buildType);
        ConfigManager.getInstance().putConfigUrls(configBean.getCloudUrls(), buildType);
        // This must follow putConfigUrls, because setUrlIndex only accepts an index inside the
        // config URL list now stored for this build type.
        ConfigManager.getInstance().setUrlIndex(configUrlIndex, buildType);

        configs.put(buildType, configBean);
    }

    public void requestConfig(String sdkUrl, int updateType) {
        // Default delay of 5000 ms before the scheduled task runs.
        requestConfigAsync(sdkUrl, updateType, 5000L);
    }

    public void requestConfigAsync(final String sdkUrl, final int updateType, final long delay) {
        // When disabled nothing is scheduled, so neither a request nor persistConfig happens.
        if (!isCloudConfigEnabled()) {
            AppLogger.log("SPConfig.Helper",
                    "disable cloud config buildType=" + ConfigManager.getBuildType());
            return;
        }

        AppLogger.log("SPConfig.Helper",
                "init config tid\uff1d" + Thread.currentThread().getId() + " type=" + updateType);
        TaskScheduler.schedule(new TaskScheduler.Task() {
            // Backoff state kept per task: waits of 40, 80 and 160 seconds, up to three sleeps and
            // 280 seconds in total.
            long plusTime = 1000 * 40;
            int retryCnt = 0;

            @Override
            public void execute() throws Exception {
                // Without a network the task returns without reporting a status or starting a
                // preload.
                if (!NetworkUtil.isNetworkAvailable()) {
                    AppLogger.log("SPConfig.Helper",
                            "network is no available");
                    return;
                }

                boolean isLowMemory = MemoryUtils.isLowMemory(AppContextHolder.getContext());
                while ((isLowMemory && retryCnt < 3)) {
                    AppLogger.log("SPConfig.Helper",
                            "low memory");
                    try {
                        Thread.sleep(plusTime);
                        plusTime = plusTime * 2;
                    } catch (Exception e) {
                    }
                    retryCnt++;
                    isLowMemory = MemoryUtils.isLowMemory(AppContextHolder.getContext());
                    AppLogger.log("SPConfig.Helper",
                            "retryCnt" + retryCnt + " isLowMemory=" + isLowMemory);
                }

                // Reaching three retries stops the task even when the third check found memory no
                // longer low; the retry count is reported as the status.
                if (retryCnt >= 3) {
                    AppLogger.log("SPConfig.Helper",
                            "lowMemory stop requesting CloudConfig. retryCnt=" + retryCnt);
                    reportStatus("lowMemory: " + retryCnt);
                    return;
                }



                String buildType = ConfigManager.getBuildType();
                // Reloaded from preferences so that the policy check and the starting URL index
                // reflect the latest stored state.
                UploadConfig configBean = loadConfig(buildType);
                // category 0: cloud config
                UpdatePolicy policy = new UpdatePolicy(0, updateType, configBean.findPolicy(updateType));
                AppLogger.log("SPConfig.Helper",
                        "getConfig configBean "
                                + (configBean != null ? configBean.toString() : "null"));
                // When no refresh is due, no request is sent, but the task still reaches
                // persistConfig with the stored config.
                if (!policy.needUpdate()) {
                    AppLogger.log("SPConfig.Helper",
                            "doesn't need request config");
                    reportStatus("noNeedRefresh");
                } else {
                    AppLogger.log("SPConfig.Helper",
                            "start get config tid=" + Thread.currentThread().getId());
                    // startIndex marks where the cycle began, so the loop can stop once rotation
                    // comes back to it.
                    int urlIndex = ConfigManager.getInstance().getUrlIndex();
                    int startIndex = urlIndex;
                    boolean isSendFinish = false;
                    boolean isDownLoadSuccess = false;
                    // try each config url in turn until one answers or all have been tried
                    while (!isSendFinish) {
                        try {
                            HostConfigRequest requestBuilder = new HostConfigRequest(buildType);
                            RequestEnv requestEnv = RequestEnv.get(AppContextHolder.getContext());
                            // Timeouts come from RequestEnv for the application context on every
                            // attempt.
                            requestBuilder.setConnectTimeout(requestEnv.connectTimeout);
                            requestBuilder.setReadTimeout(requestEnv.readTimeout);
                            HttpResult httpResult = RestFacade.execute(requestBuilder);
                            UploadConfig configBeanTemp = (UploadConfig) requestBuilder.buildResponse(httpResult.getData());

                            // On success with data, the raw data and the index that answered are
                            // saved, then applied through storeConfig. Success without data keeps
                            // the earlier bean. In both cases the refresh time is recorded and the
                            // loop ends.
                            if (configBeanTemp.isSuccess()) {
                                if (configBeanTemp.hasData()) {
                                    ConfigStore.putPref(joinKey("spEsCloudConfig", buildType), configBeanTemp.getData().toString());
                                    ConfigStore.putPref(joinKey("spEsCloudConfigUrlIndex", buildType), urlIndex + "");
                                    storeConfig(configBeanTemp, buildType);
                                    configBean = configBeanTemp;
                                    isDownLoadSuccess = true;
                                    AppLogger.log("SPConfig.Helper",
                                            "get config success: " + configBean.toString());
                                } else {
                                    AppLogger.log("SPConfig.Helper",
                                            "get config no data. " + configBeanTemp.toString());
                                }
                                UpdatePolicy.recordUpdateTime(0, updateType);

                                isSendFinish = true;
                            } else {
                                // Failure moves to the next URL, and the loop ends when rotation
                                // returns to startIndex. With two URLs starting at 0: failure
                                // gives 1, a second failure gives 0, which equals the start. With
                                // no URL list the index never changes, so only one attempt is
                                // made.
                                urlIndex = rotateUrlIndex(urlIndex, buildType);
                                AppLogger.log("SPConfig.Helper",
                                        "get config failed. nextIndex: " + urlIndex + " msg: " + (httpResult != null ? httpResult.toString() : "unknown error"));
                                if (urlIndex == startIndex) {
                                    isSendFinish = true;
                                }
                            }
                            // stat the send result
                            EventParams params = new EventParams();
                            // One stats event per attempt, whether it succeeded or failed; after a
                            // success, configVersion already reflects the bean just cached by
                            // storeConfig.
                            params.put("configVersion", CloudConfigHelper.getInstance().getConfigVersion());
                            params.put("cur_index", "" + urlIndex);
                            params.put("start_index", "" + startIndex);
                            params.put("is_download_success", isDownLoadSuccess ? "true" : "false");
                            params.put("is_finish", isSendFinish ? "true" : "false");
                            params.put("is_enable", configBeanTemp != null ? (configBeanTemp.isEnable(sdkUrl) + "") : "null");
                            params.put("bizCode", configBeanTemp.getBizCode() );
                            Map<String, String> realMap = params.toMap();
                            realMap.put("url", UrlUtils.format(requestBuilder.getUrl()));
                            EventTracker.getInstance().track(AppContextHolder.getContext(), "VE_Stub", "/Counter/Config/0", realMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception counts as a failed attempt with the same rotation and
                            // stop rule. No refresh time is recorded, so a later call will try
                            // again.
                            urlIndex = rotateUrlIndex(urlIndex, buildType);
                            AppLogger.log("SPConfig.Helper",
                                    "get config failed for exception. nextIndex: " + urlIndex + " msg: " + e.getMessage());
                            if (urlIndex == startIndex) {
                                isSendFinish = true;
                            }
                        }
                    }
                    AppLogger.log("SPConfig.Helper",
                            "getConfig finish " + (getCachedConfig() != null ? getCachedConfig().toString() : " empty"));
                }

                // configBean is the downloaded bean when it carried data, otherwise the one loaded
                // from preferences above.
                persistConfig(sdkUrl, updateType, configBean);
            }

            @Override
            public void callback(Exception e) {
            }
        }, delay);
    }

    /**
     * Only forwards the URL, update type and config to PreloadManager.startPreload.
     */
    public final void persistConfig(String sdkUrl, int updateType, UploadConfig configBean) {
        PreloadManager.getInstance().startPreload(sdkUrl, updateType, configBean);
    }

    /**
     * Returns "" when nothing is cached for the current build type; unlike getCachedConfig it does
     * not fall back to preferences.
     */
    public String getConfigVersion() {
        UploadConfig configBean = configs.get(ConfigManager.getBuildType());
        return configBean != null ? configBean.getConfigVersion() : "";
    }

    /**
     * Prod is always enabled, while other build types need the "key_es_enable_cloud_torranor"
     * preference set.
     */
    public final boolean isCloudConfigEnabled() {
        // enable request cloudConfig or not
        if (ConfigManager.isProd()) {
            return true;
        }
        boolean enabled = PrefHelper.getBoolean("key_es_enable_cloud_torranor");
        return enabled;
    }

    /**
     * Sends a single "status" value on the same event path that the per-attempt stats use.
     */
    public final void reportStatus(String status) {
        EventParams eventParams = new EventParams();
        eventParams.put("status", status);
        Map<String, String> realMap = eventParams.toMap();

        EventTracker.getInstance().track(AppContextHolder.getContext(), "VE_Stub", "/Counter/Config/0", realMap);
    }
}
