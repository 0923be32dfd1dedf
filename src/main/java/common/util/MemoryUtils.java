package common.util;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtils {

    /**
     * True when the system reports low memory; false when it can't be asked.
     */
    public static boolean isLowMemory(Context context) {
        // Without a context or the service there is no answer, so it reports not low.
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getMemoryInfo fills this object in place; lowMemory is the system's own verdict.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}
