/*
 * Converts a JSONArray into a HashSet of its string values, so duplicates collapse into one entry.
 */
package app.util;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON数组处理工具类
 * 处理JSONArray与集合之间的转换
 */
public class JsonArrays {
    
    /**
     * 将JSONArray转换为HashSet<String>集合
     * 遍历JSON数组中的所有字符串元素，忽略解析异常的元素
     * 当输入为null或空时，返回一个空集合
     *
     * @param jsonArray 待转换的JSON数组
     * @return 包含JSON数组中所有字符串元素的HashSet集合
     */
    public static HashSet<String> toStringSet(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            // Null and empty arrays both yield a new, empty set instead of null.
            return new HashSet<>(0);
        }

        HashSet<String> set = new HashSet<>(jsonArray.length());

        for (int i = 0, size = jsonArray.length(); i < size; i++) {
            try {
                // An element that raises JSONException is skipped after its stack trace is
                // printed, so the set can hold fewer items than the array.
                set.add(jsonArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return set;
    }
}
