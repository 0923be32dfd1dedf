package common;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * org.json helpers of the REST client: request params to a JSON body, config text to an object,
 * and a small builder for readable toString output.
 */
public class JsonHelper {

    public static JSONObject toJson(Map<String, Object> params) {
        // Null params give an empty object, never null.
        JSONObject json = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                try {
                    // A pair org.json rejects, such as a null key or a non-finite number, is
                    // logged and left out. The other keys still go in.
                    json.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * Returns null for empty or malformed text.
     */
    public static JSONObject parseJson(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            // Malformed text gives null rather than an exception.
            return null;
        }
    }

    public static class Builder {

        public JSONObject json = new JSONObject();

        public Builder add(String key, String value) {
            try {
                // A key given twice keeps the last value.
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public String build() {
            return json.toString();
        }
    }
}
