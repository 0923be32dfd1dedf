/*
 * Carries the HTTP status and parsed JSON body of a successful RestClient call.
 */
package net.ixtemex.model;

import org.json.JSONObject;

public class HttpResult {

    public int httpStatus;
    public JSONObject data;

    public HttpResult(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // RestClient sets data right after construction; this line relies on it being non-null.
        builder.append("httpStatus=" + httpStatus + ", data=" + data.toString());
        return builder.toString();
    }
}
