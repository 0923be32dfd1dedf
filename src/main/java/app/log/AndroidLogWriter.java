package app.log;

import android.util.Log;

/**
 * Android 平台的日志记录器实现。
 * 使用 Android 的 Log 类来实现日志记录功能。
 */
public class AndroidLogWriter implements LogWriter {
    @Override
    public void println(int priority, String tag, String msg) {
        // 检查日志消息不为空
        Checks.checkNotNull(msg);
        // 如果标签为空，则使用默认标签
        if (null == tag) {
            // Fixed fallback so the platform log always receives a non-null tag.
            tag = "NO_TAG";
        }
        // 使用 Android 日志系统打印日志
        Log.println(priority, tag, msg);
    }
}
