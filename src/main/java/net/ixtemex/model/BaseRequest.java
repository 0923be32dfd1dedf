/*
 * Base for requests sent by RestClient. It holds headers, params and timeouts, and builds the URL
 * from a configured base plus a subclass path. Subclasses turn the JSON reply into a BizResponse.
 * The constructor seeds default platform and app params and sets both timeouts to 15000 ms.
 */
package net.ixtemex.model;

import android.os.Build;

import app.device.context.AppContextHolder;
import app.device.util.DeviceUtils;
import cloud.torranor.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest {
    public int connectTimeout;
    public int readTimeout;
    public Map<String, String> headers = new HashMap<String, String>();
    public Map<String, Object> params = new HashMap<String, Object>();
    public int apiVersion = 1;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    abstract public String getPath();

    public String getPathPrefix() {
        return "gateWay";
    }

    public String buildBaseUrl() {
        return ConfigManager.getInstance().getUrl(getPathPrefix());
    }

    public BaseRequest() {
        // This runs before any subclass constructor body, while apiVersion already holds its
        // initializer value 1, so api_version is sent as "1".
        initDefaults();
        this.setConnectTimeout(15000);
        this.setReadTimeout(15000);
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void putParam(String key, Object value) {
        // Null values are stored as an empty string, so params never hold null through this
        // method.
        if (value == null) {
            params.put(key, "");
        } else {
            params.put(key, value);
        }
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public abstract String getMethod();

    public abstract BizResponse buildResponse(JSONObject json) throws Exception;

    /**
     * On any exception from buildResponse, this returns a BizResponse with bizCode 10004, so
     * isSuccess is false and no exception reaches the caller.
     */
    public BizResponse parseResponse(JSONObject json) throws Exception {
        try {
            return buildResponse(json);
        } catch (Exception e) {
            e.printStackTrace();
            BizResponse response = new BizResponse();
            response.parse(new JSONObject("{\"bizCode\":\"10004\",\"message\":\"The format of data is error.\"}"));
            return response;
        }
    }

    public String getUrl() {
        // In Mock builds the bizType param is appended as an extra segment, giving base + path +
        // "/" + bizType; a missing bizType appends the text null.
        if ("Mock".equals(ConfigManager.getBuildType())) {
            return buildBaseUrl() + getPath() + "/" + params.get("bizType");
        } else {
            return buildBaseUrl() + getPath();
        }
    }

    public final void initDefaults() {
        putParam("api_version", apiVersion + "");
        params.put("os_type", "android");
        params.put("os_version", Build.VERSION.SDK_INT + "");
        // If reading device info throws, the error is dropped and app_version and sdk_version may
        // be absent from the params.
        try {
            DeviceUtils.getScreenWidth(AppContextHolder.getContext());
            DeviceUtils.getScreenHeight(AppContextHolder.getContext());
            params.put("app_version", DeviceUtils.getVersionCode(AppContextHolder.getContext()) + "");
            params.put("sdk_version", "10008");
        } catch (Exception e) {

        }
    }

}
