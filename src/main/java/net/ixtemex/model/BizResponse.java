/*
 * Holds the common fields of a gateway JSON reply and its optional data object, filled by parse.
 */
package net.ixtemex.model;

import android.text.TextUtils;

import common.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BizResponse {
    public String bizCode;
    public String message;
    public String displayMsg;

    public String getBizCode() {
        return bizCode;
    }

    public JSONObject data;

    // build instance from response entity
    public void parse(JSONObject resEntity) throws JSONException {
        // optString gives an empty string for a missing key, and optJSONObject gives null when
        // data is missing or is not an object.
        bizCode = resEntity.optString("bizCode");
        message = resEntity.optString("message");
        displayMsg = resEntity.optString("displayMsg");
        data = resEntity.optJSONObject("data");
    }

    public JSONObject getData() {
        return data;
    }

    public boolean hasData() {
        // An empty JSON object still counts, since its text is {}.
        return data != null && !TextUtils.isEmpty(data.toString());
    }

    public boolean isSuccess() {
        // Only the exact code 0000 means success.
        return !(TextUtils.isEmpty(bizCode)) && bizCode.equals("0000");
    }

    @Override
    public String toString() {
        JsonHelper.Builder builder = new JsonHelper.Builder();
        builder.add("bizCode", bizCode);
        builder.add("message", message);
        builder.add("displayMsg", displayMsg);
        return builder.build();
    }
}
