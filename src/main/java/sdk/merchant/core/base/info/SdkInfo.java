package sdk.merchant.core.base.info;

import cloud.torranor.CloudConfigHelper;

/**
 * What the SDK knows about itself: the merchant it was started for, the cloud config version in
 * use and the version of the last preloaded web package.
 */
public class SdkInfo {

    public static String merchantId = "";
    public static String preloadVersion = "";

    public static String getMerchantId() {
        return merchantId;
    }

    public static void setMerchantId(String id) {
        // Null is stored as "", so this setter never leaves the id null.
        merchantId = id == null ? "" : id;
    }

    /**
     * The key the cloud config enables or disables this SDK by: the merchant id it was started with.
     */
    public static String getSdkKey() {
        // Same value as getMerchantId.
        return merchantId;
    }

    public static String getConfigVersion() {
        // Read from CloudConfigHelper on each call, not stored here.
        return CloudConfigHelper.getInstance().getConfigVersion();
    }

    public static void setPreloadVersion(String version) {
        preloadVersion = version;
    }
}
