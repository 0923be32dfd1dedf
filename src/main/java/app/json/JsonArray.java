package app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * A JSON array whose object items come back as JsonMap.
 */
public class JsonArray extends JSONArray {

    public JsonArray(List<Object> list) {
        super(list);
    }

    public JsonMap getMap(int index) {
        return toMap(get(index));
    }

    static JsonMap toMap(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof JsonMap) {
            return (JsonMap) value;
        }
        if (value instanceof Map) {
            return new JsonMap((Map<String, Object>) value);
        }
        JSONObject object = value instanceof String ? JSON.parseObject((String) value) : (JSONObject) JSON.toJSON(value);
        return object == null ? null : new JsonMap(object);
    }
}
