/*
 * Decides whether a periodic refresh is due by comparing the last refresh time stored in
 * preferences with the policy interval, optionally gated on network status. Keys are built from a
 * category prefix, the current build type and the update type. recordUpdateTime writes such a key
 * after a refresh, and needUpdate reads it.
 */
package cloud.torranor;

import app.device.context.AppContextHolder;
import app.device.log.AppLogger;
import app.network.NetworkStatus;
import f.d0.a.c.config.UploadConfig;
import sdk.prefs.PrefHelper;

public class UpdatePolicy {
    /**
     * Public field; the constructor replaces a null argument, and needUpdate still checks it for
     * null.
     */
    public UploadConfig.PolicyItem policy;

    // 0: cloud config, 1: preload, 2: crash
    public int category;
    /**
     * Prefixes that updateTimeKey completes with build type and update type.
     */
    public static String cloudConfigUpdateTimeKey = "spEsCloudConfigUpdateTime";
    public static String preloadUpdateTimeKey = "spEsPreloadUpdateTime";
    public static String crashUpdateTimeKey = "spEsCrashUpdateTime";

    /**
     * A null policy becomes a PolicyItem built from the update type, 0L, and 1 for category 1 or 0
     * for other categories.
     */
    public UpdatePolicy(int category, int updateType, UploadConfig.PolicyItem policy) {
        this.category = category;
        this.policy = policy;
        if (null == policy) {
            policy = new UploadConfig.PolicyItem(updateType, 0L, category == 1 ? 1 : 0);
            this.policy = policy;
        }
    }

    public static void recordUpdateTime(int category, int updateType) {
        String key = updateTimeKey(category, updateType);
        long time = System.currentTimeMillis();
        // Stored in milliseconds since the epoch.
        PrefHelper.putLong(key, time);
    }

    /**
     * Example: category 0, build type "Prod" and update type 2 give
     * "spEsCloudConfigUpdateTimeProd2". Any category other than 1 or 2 uses the cloud config
     * prefix.
     */
    public static String updateTimeKey(int category, int updateType) {
        if (category == 1) {
            return preloadUpdateTimeKey + ConfigManager.getBuildType() + updateType;
        } else if (category == 2) {
            return crashUpdateTimeKey + ConfigManager.getBuildType() + updateType;
        } else {
            return cloudConfigUpdateTimeKey + ConfigManager.getBuildType() + updateType;
        }
    }

    public boolean needUpdate() {
        if (null == policy) { // when the policy is null, return the default value
            return true;
        }

        String key = updateTimeKey(category, policy.getUpdateType());
        long startTime = PrefHelper.getLong(key);
        long currentTime = System.currentTimeMillis();
        // The interval is in seconds and converted to milliseconds, e.g. 86400 becomes 86,400,000.
        long updateInterval = policy.getInterval() * 1000L;

        AppLogger.log("SPConfig.Policy", "category=" + category
                + " updateType=" + policy.getUpdateType()
                + " startTime=" + startTime + " currentTime=" + currentTime
                + " updateInterval=" + updateInterval);
        boolean checkNetType = true;
        // Net type 1 makes the result depend on the boolean second element of
        // NetworkStatus.getStatus; without a context that check is skipped.
        if (policy.getNetType() == 1 && AppContextHolder.getContext() != null) {
            checkNetType = NetworkStatus.getStatus(AppContextHolder.getContext()).second;
        }
        // Example: interval 86400 seconds and last refresh 10 hours ago give 36,000,000 <
        // 86,400,000, so no refresh is due.
        if (checkNetType && (currentTime - startTime) >= updateInterval) {
            return true;
        }

        return false;
    }
}
