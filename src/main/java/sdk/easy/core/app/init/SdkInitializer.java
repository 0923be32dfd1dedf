package sdk.easy.core.app.init;

import cloud.torranor.CloudConfigHelper;
import cloud.torranor.ConfigManager;

/**
 * First step of SPEasySDK's setup: builds the url lists and loads the stored cloud config (which
 * also creates the web preloader), so the later steps find them in place.
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    /**
     * Each getInstance creates its singleton now, in this order, before later steps need it.
     */
    public static void initialize() {
        ConfigManager.getInstance();
        CloudConfigHelper.getInstance();
    }
}
