/*
 * Logs through android.util.Log, gated by one shared level. Each method logs only when the level
 * is at or below its own priority, so VERBOSE lets everything through.
 */
package app.device.log;

import android.util.Log;

/**
 * Log facade of the SDK parts. Messages below the level (android.util.Log priorities) are dropped.
 */
public class AppLogger {

    public static int level = Log.VERBOSE;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void debug(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        // Identical to info: logs at INFO priority.
        if (level <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * The format's %s placeholders take the given arguments in order.
     */
    public static void error(String tag, String format, Object... args) {
        if (level <= Log.ERROR) {
            Throwable cause = null;
            // A trailing Throwable becomes the logged cause, printing its stack trace. For
            // example, error(tag, "load %s failed", url, ex) logs "load <url> failed" with ex's
            // trace, because String.format ignores the surplus argument.
            if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
                cause = (Throwable) args[args.length - 1];
            }
            String msg;
            try {
                msg = String.format(format, args);
            } catch (RuntimeException e) {
                // If the format and arguments do not match, the raw format text is logged instead
                // of throwing.
                msg = format;
            }
            Log.e(tag, msg, cause);
        }
    }
}
