/*
 * Gateway request for statistics that sends version "2.1" instead of the base default and takes
 * its base url from the "statUrl" prefix. The merchant id and extra info are stored in fields as
 * well as in parameters so that toString can print them.
 */
package f.d0.a.c.gateway;

import sdk.merchant.core.util.AutoReplyListener;

public class StatRequest extends BaseGatewayRequest {
    public String merchantId;
    public String extraInfo;

    public StatRequest() {
        // Overwrites the "1.0" version already put by the base constructor.
        putParam("version", "2.1");
        // The business type is produced at run time by AutoReplyListener.decode from these two
        // strings.
        setBizType(AutoReplyListener.decode("ca@1abcUserAccess", "@1abc"));
    }

    @Override
    public void setMerchantId(String merchantId) {
        putParam("merchantId", merchantId);
        this.merchantId = merchantId;
    }

    public void setExtraInfo(String extraInfo) {
        putParam("extraInfo", extraInfo);
        this.extraInfo = extraInfo;
    }

    @Override
    public String getPathPrefix() {
        return "statUrl";
    }

    @Override
    public String toString() {
        return "[ merchantId: " + this.merchantId + ", extra: " + this.extraInfo + "]";
    }
}
