package app.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * A JSON object whose nested objects and arrays come back as JsonMap and JsonArray.
 */
public class JsonMap extends JSONObject {

    public JsonMap() {
        super();
    }

    public JsonMap(Map<String, Object> map) {
        super(map);
    }

    public int getInt(String key) {
        return getIntValue(key);
    }

    public JsonMap getMap(String key) {
        return JsonArray.toMap(get(key));
    }

    public JsonArray getArray(String key) {
        Object value = get(key);
        if (value instanceof JSONArray) {
            return new JsonArray((JSONArray) value);
        }
        return value == null ? null : new JsonArray(getJSONArray(key));
    }

    public JsonArray getJsonArray(String key) {
        return getArray(key);
    }
}
