package app.util3;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    /**
     * 获取指定 key 的字符串值
     *
     * @param context 上下文
     * @param name    SharedPreferences 文件名
     * @param key     键
     * @return 字符串值
     */
    public static String getString2(Context context, String name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A missing key reads as an empty string, not null, so absent and stored-empty values look
        // the same.
        return sharedPreferences.getString(key, "");
    }

    /**
     * 存储字符串值到指定的 SharedPreferences 文件中
     *
     * @param context 上下文
     * @param name    文件名称
     * @param key     键
     * @param value   要存储的字符串值
     */
    public static void putString(Context context, String name, String key, String value) {
        // 获取一个 SharedPreferences 实例
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // 获取 Editor，用于编辑 SharedPreferences
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // 如果 key 已经存在，先移除它
        if (sharedPreferences.contains(key)) {
            // The removal is committed on its own before the put, so an existing key causes two
            // synchronous writes.
            editor.remove(key);
            editor.commit();
        }

        // 存储新的字符串值
        editor.putString(key, value);
        // 提交更改
        editor.commit();
    }
}
