/*
 * Base for gateway calls. The constructor sets a JSON content type header and puts version,
 * timestamp and access-way parameters. Subclasses add the business type, merchant id and token
 * through the setters. Requests default to POST on "api/gateway" and parse replies into a plain
 * BizResponse.
 */
package f.d0.a.c.gateway;

import net.ixtemex.model.BaseRequest;
import net.ixtemex.model.BizResponse;
import common.util.TimeFormatter;

import org.json.JSONObject;

public abstract class BaseGatewayRequest extends BaseRequest {
    public String accessWay = "WEB";
    /**
     * The timestamp is taken once, when the object is built, so a request sent later still carries
     * its creation time.
     */
    public String timestamp = "" + TimeFormatter.now();
    public String version = "1.0";

    public BaseGatewayRequest() {
        putHeader("Content-Type", "application/json; charset=UTF-8");
        // Field initialisers run before this body, so the fields already hold their values here.
        // Changing a field afterwards does not change the parameter already put.
        putParam("version", this.version);
        putParam("timestamp", this.timestamp);
        putParam("accessWay", this.accessWay);
    }

    @Override
    public String getPath() {
        return "api/gateway";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    public void setBizType(String bizType) {
        putParam("bizType", bizType);
    }

    public void setMerchantId(String merchantId) {
        putParam("merchantId", merchantId);
    }

    public void setToken(String token) {
        putHeader("token", token);
    }

    @Override
    public BizResponse buildResponse(JSONObject resStr) throws Exception {
        BizResponse res = new BizResponse();
        res.parse(resStr);
        return res;
    }
}
