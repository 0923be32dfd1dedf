/*
 * Holds the preload section of an app config. parseConfig reads the "preloadCfg" JSON string into
 * a global switch, a config url, a request method, update policies and a merchant list.
 * isInMerchantList combines the switch with list membership, and findPolicy returns the first
 * policy for an update type. policies and merchantList stay null when their arrays are absent. An
 * exception mid-way is swallowed, leaving a partly filled object.
 */
package f.d0.a.c.config;

import android.text.TextUtils;

import common.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreloadConfig {
    public String cfgUrl;
    public ArrayList<UploadConfig.PolicyItem> policies;
    public String reqMethod;
    public boolean enablePreload = true;
    public List<String> merchantList;

    public PreloadConfig() {
    }

    /**
     * Returns the first policy whose update type equals the argument, or null when there is none;
     * with duplicate types, the earlier array entry wins.
     */
    public UploadConfig.PolicyItem findPolicy(int updateType) {
        if (this.policies != null && this.policies.size() > 0) {
            int i = 0;
            while (true) {
                int i2 = i;
                if (i2 >= this.policies.size()) {
                    break;
                } else if (this.policies.get(i2).getUpdateType() != updateType) {
                    i = i2 + 1;
                } else {
                    return this.policies.get(i2);
                }
            }
        }
        return null;
    }

    public String getCfgUrl() {
        return this.cfgUrl;
    }

    public void parseConfig(JSONObject appConfig) {
        if (appConfig != null) {
            try {
                // When parsing yields null, nothing below runs and the defaults stay, such as
                // enablePreload true.
                JSONObject preloadCfg = JsonHelper.parseJson(appConfig.optString("preloadCfg"));
                if (preloadCfg != null) {
                    this.enablePreload = preloadCfg.optBoolean("enablePreload", true);
                    this.cfgUrl = preloadCfg.optString("cfgUrl");
                    JSONArray policyArray = preloadCfg.optJSONArray("policy");
                    if (policyArray != null) {
                        this.policies = new ArrayList<>();
                        for (int i = 0; i < policyArray.length(); i++) {
                            JSONObject cfgObj2 = policyArray.getJSONObject(i);
                            // Preload policies default netType to 1 when the key is absent,
                            // whereas crash policies default it to 0.
                            this.policies.add(new UploadConfig.PolicyItem(cfgObj2.optInt("updateType", 0), cfgObj2.optLong("interval", 0), cfgObj2.optInt("netType", 1)));
                        }
                    }
                    this.reqMethod = preloadCfg.optString("reqMethod");
                    JSONArray merchantArray = preloadCfg.optJSONArray("merchantList");
                    if (merchantArray != null) {
                        // A fresh list replaces any earlier one when the array is present, so a
                        // second parseConfig call does not add to the old merchants.
                        this.merchantList = new ArrayList<>();
                        for (int i2 = 0; i2 < merchantArray.length(); i2++) {
                            // An exception here is caught below, leaving the merchant list with
                            // only the entries added so far.
                            this.merchantList.add(merchantArray.getString(i2));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    // A merchant found in the list gets the opposite of the global preload switch.
    public boolean isInMerchantList(String merchant) {
        boolean ret = false;
        // An empty merchant id, or a missing or empty list, falls through to the plain global
        // switch.
        if (!TextUtils.isEmpty(merchant) && this.merchantList != null && this.merchantList.size() != 0) {
            int i = 0;
            while (true) {
                int i2 = i;
                if (i2 >= this.merchantList.size()) {
                    break;
                } else if (!merchant.equals(this.merchantList.get(i2))) {
                    i = i2 + 1;
                } else {
                    ret = true;
                    break;
                }
            }
            // Example: with enablePreload false and merchantList ["m1"], "m1" gives true and "m2"
            // gives false; with enablePreload true the same inputs give false and true.
            return ret ? !this.enablePreload : this.enablePreload;
        }
        return this.enablePreload;
    }

    public String getReqMethod() {
        return this.reqMethod;
    }

    @Override
    public String toString() {
        // Every policy and merchant is followed by a comma, including the last, e.g.
        // "merchantList=[m1,m2,]".
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("enablePreload=" + this.enablePreload);
        sb.append(", cfgUrl=[" + this.cfgUrl + "]");
        sb.append(", policy=[");
        if (this.policies != null) {
            for (int i = 0; i < this.policies.size(); i++) {
                sb.append("{" + this.policies.get(i).toString() + "},");
            }
        }
        sb.append("]");
        sb.append(", reqMethod=" + this.reqMethod);
        sb.append(", merchantList=[");
        if (this.merchantList != null) {
            for (int i2 = 0; i2 < this.merchantList.size(); i2++) {
                sb.append(this.merchantList.get(i2) + ",");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
