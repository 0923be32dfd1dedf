package common.util;

import java.util.Date;
import java.util.Locale;

import app.device.context.AppContextHolder;
import app.util.DateFormatUtils;

/**
 * Time texts: call and countdown durations as mm:ss (h:mm:ss past an hour), and message times.
 */
public class TimeFormatter {

    public static String format(int seconds) {
        // Negative durations show as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 s gives "1:02:05" and 125 s gives "02:05"; minutes stay within 0..59.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String formatMillis(int millis) {
        // Integer division drops the remainder: 1999 ms shows as "00:01".
        return format(millis / 1000);
    }

    /**
     * A chat message's time, shown the way the conversation list shows times.
     */
    public static String formatTime(long epochMillis) {
        return DateFormatUtils.formatTimeAuto(new Date(epochMillis), true, AppContextHolder.getContext());
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
