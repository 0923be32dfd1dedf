/*
 * Parses a JSON object string into a Map through Gson, returning an empty map on malformed input.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * Title: 自己封装JsonUtil
 */
public class JsonMapParser {
    /**
     * 将json字符串转换成Map<String, Object>
     * 
     * @param data json字符串
     * @return 解析结果，格式错误时返回空Map
     */
    public static Map<String, Object> jsonToMap(String data) {
        Map<String, Object> retMap = null;
        try {
            Gson gson = new Gson();
            // With the raw HashMap target type, Gson applies its default mapping: nested objects
            // become maps and numbers become Double, so 5 comes back as 5.0. Only
            // JsonSyntaxException is caught.
            retMap = gson.fromJson(data, new HashMap<String, Object>().getClass());
        } catch (JsonSyntaxException e) {
            return new HashMap<>();
        }
        return retMap;
    }
}
