/*
 * Fetches the host configuration and parses the reply into an UploadConfig. The constructor sets
 * the "hostConfig" business type, the current config version, an SDK version, a token and the
 * merchant id. The base url comes from ConfigManager under the "configUrl" prefix, keyed by the
 * given host or, when that is empty, by the build type.
 */
package f.d0.a.c.gateway;

import android.text.TextUtils;

import sdk.merchant.core.base.info.SdkInfo;
import net.ixtemex.model.BizResponse;
import cloud.torranor.CloudConfigHelper;
import cloud.torranor.ConfigManager;
import f.d0.a.c.config.UploadConfig;

import org.json.JSONObject;

public class HostConfigRequest extends BaseGatewayRequest {
    public String host;

    public HostConfigRequest(String host) {
        this.host = host;
        setBizType("hostConfig");
        // Read once from CloudConfigHelper when the request is built, so a version saved after
        // that is not sent.
        putParam("configVersion", CloudConfigHelper.getInstance().getConfigVersion());
        putParam("sdkVersion", "1.0.08");
        setToken("YOUR_GATEWAY_TOKEN");
        setMerchantId(SdkInfo.getMerchantId());
    }

    public void setAppId(String appId) {
        putParam("appId", appId);
    }

    public void setAppVerName(String appVer) {
        putParam("appVerName", appVer);
    }

    @Override
    public String buildBaseUrl() {
        // Example: new HostConfigRequest(null) looks up the "configUrl" entry for the current
        // build type.
        return ConfigManager.getInstance().getUrlForType(getPathPrefix(), TextUtils.isEmpty(this.host) ? ConfigManager.getBuildType() : this.host);
    }

    @Override
    public String getPathPrefix() {
        return "configUrl";
    }

    @Override
    public String getPath() {
        // Replaces the base "api/gateway" path.
        return "api/gateway/config";
    }

    @Override
    public BizResponse buildResponse(JSONObject resStr) throws Exception {
        UploadConfig res = new UploadConfig();
        res.parse(resStr);
        return res;
    }
}
