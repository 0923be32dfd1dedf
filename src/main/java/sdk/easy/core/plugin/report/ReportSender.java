package sdk.easy.core.plugin.report;

/**
 * Marker of the SDK's report plugin. SPEasySDK registers its name with ClassLoaderChecker: setup
 * starts only once the class loader can load it.
 */
public final class ReportSender {

    /**
     * Never instantiated; only its class name is checked.
     */
    private ReportSender() {
    }
}
