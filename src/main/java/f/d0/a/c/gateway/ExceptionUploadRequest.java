/*
 * Gateway request that uploads exception reports with device, user, environment and language
 * details under the "userAccessDevice" business type. When an access id is set, getUrl builds the
 * address from ConfigManager's url for that id plus the path. In the "Mock" build type it also
 * appends the business type as an extra path segment.
 */
package f.d0.a.c.gateway;

import cloud.torranor.ConfigManager;

public class ExceptionUploadRequest extends BaseGatewayRequest {
    public String accessId;

    public ExceptionUploadRequest() {
        setBizType("userAccessDevice");
        setToken("YOUR_GATEWAY_TOKEN");
    }

    @Override
    public void setMerchantId(String merchantId) {
        putParam("merchantId", merchantId);
    }

    /**
     * Kept only as a field and never sent as a parameter; it picks the base url in getUrl.
     */
    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setDeviceInfo(String deviceInfo) {
        putParam("deviceInfo", deviceInfo);
    }

    public void setUserInfo(String userInfo) {
        putParam("userInfo", userInfo);
    }

    public void setExceptionInfo(String exceptionInfo) {
        putParam("exceptionInfo", exceptionInfo);
    }

    public void setEnv(String env) {
        putParam("env", env);
    }

    public void setLanguage(String lang) {
        putParam("language", lang);
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // Without an access id the inherited url is used unchanged.
        if (this.accessId != null) {
            url = ConfigManager.getInstance().getUrlForType(getPathPrefix(), this.accessId) + getPath();
            if ("Mock".equals(ConfigManager.getBuildType()) && getParams() != null) {
                // Example: in a Mock build the path "api/gateway" becomes
                // "api/gateway/userAccessDevice".
                url = url + "/" + getParams().get("bizType");
            }
        }
        return url;
    }
}
