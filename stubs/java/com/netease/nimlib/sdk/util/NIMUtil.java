// Stand-in for the NetEase IM SDK's NIMUtil (com.netease.nimlib.sdk.util): the app runs in one process here.
package com.netease.nimlib.sdk.util;

import android.content.Context;

public class NIMUtil {
    /**
     * Always true in this stub; the SDK compares the current process name with the package name.
     */
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
