/*
 * Reads the crash section of an app config. parseConfig takes the "crashCfg" JSON string and sets
 * the enable flag and a list of policy items. findPolicyByType later returns the first policy
 * whose update type matches. Any exception while parsing is swallowed, so a failure part-way
 * leaves only the fields set before it.
 */
package f.d0.a.c.config;

import common.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashConfig {
    public boolean enable = true;
    public ArrayList<UploadConfig.PolicyItem> policies;

    public CrashConfig() {
    }

    /**
     * Linear scan returning the first policy with the given update type. Returns null when the
     * list is missing, empty or has no match, so callers must null-check.
     */
    public UploadConfig.PolicyItem findPolicyByType(int updateType) {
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

    public void parseConfig(JSONObject appConfig) {
        if (appConfig != null) {
            try {
                // The section is held as JSON text rather than a nested object, so it is read as a
                // string and parsed separately; a null result skips the whole section.
                JSONObject crashCfg = JsonHelper.parseJson(appConfig.optString("crashCfg"));
                if (crashCfg != null) {
                    this.enable = crashCfg.optBoolean("enable", true);
                    JSONArray policyArray = crashCfg.optJSONArray("policy");
                    if (policyArray != null) {
                        this.policies = new ArrayList<>();
                        for (int i = 0; i < policyArray.length(); i++) {
                            JSONObject cfgObj2 = policyArray.getJSONObject(i);
                            // Crash policies read their update type from "type", while the preload
                            // and cloud sections use "updateType"; netType defaults to 0 here.
                            this.policies.add(new UploadConfig.PolicyItem(cfgObj2.optInt("type", 0), cfgObj2.optLong("interval", 0), cfgObj2.optInt("netType", 0)));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The argument is ignored; every caller gets the single section-wide switch.
     */
    public boolean isEnabled(String url) {
        return this.enable;
    }
}
