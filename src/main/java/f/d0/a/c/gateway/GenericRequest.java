/*
 * Gateway request to a caller-supplied url, whose reply is parsed as a PreloadUrls list. The
 * constructor sends the SDK config version when one is known, the merchant id and a token header.
 * setMethod narrows the HTTP method to POST or GET.
 */
package f.d0.a.c.gateway;

import android.text.TextUtils;

import sdk.merchant.core.base.info.SdkInfo;
import net.ixtemex.model.BizResponse;
import f.d0.a.c.config.PreloadUrls;

import org.json.JSONObject;

public class GenericRequest extends BaseGatewayRequest {
    /**
     * Defaults to GET, overriding the base class's POST.
     */
    public String method = "GET";
    public String url;

    public GenericRequest() {
        String configVersion = SdkInfo.getConfigVersion();
        if (!TextUtils.isEmpty(configVersion)) {
            putParam("configVersion", configVersion);
        }
        setToken("YOUR_GATEWAY_TOKEN");
        setMerchantId(SdkInfo.getMerchantId());
    }

    public void setMethod(String method) {
        if (!TextUtils.isEmpty(method)) {
            // "post" in any letter case gives POST and any other non-empty value gives GET; an
            // empty or null value keeps the current method.
            if (method.toLowerCase().equals("post")) {
                this.method = "POST";
            } else {
                this.method = "GET";
            }
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getMethod() {
        return this.method;
    }

    @Override
    public String getUrl() {
        // Returns only the url given to setUrl, null until then; no base path is added.
        return this.url;
    }

    @Override
    public BizResponse buildResponse(JSONObject resStr) throws Exception {
        PreloadUrls res = new PreloadUrls();
        res.parse(resStr);
        return res;
    }
}
