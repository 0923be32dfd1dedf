package app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON text to beans and maps and back, through fastjson.
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }

    /**
     * Returns null for null or empty text.
     */
    public static JsonMap parse(String json) {
        JSONObject object = JSON.parseObject(json);
        return object == null ? null : new JsonMap(object);
    }
}
