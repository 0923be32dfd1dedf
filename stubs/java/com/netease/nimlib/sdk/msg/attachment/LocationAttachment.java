// Stand-in for the NetEase IM SDK's LocationAttachment (com.netease.nimlib.sdk.msg.attachment): a place and its address.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationAttachment implements MsgAttachment {
    private final double latitude;
    private final double longitude;
    private final String address;

    public LocationAttachment(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("lat", latitude).put("lng", longitude).put("title", address);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
