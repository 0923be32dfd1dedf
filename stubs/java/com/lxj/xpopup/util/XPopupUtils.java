// Stand-in for XPopup's util.XPopupUtils (com.lxj.xpopup, not served).
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
