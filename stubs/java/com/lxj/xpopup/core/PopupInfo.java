// Stand-in for XPopup's core.PopupInfo (com.lxj.xpopup, not served): the options a popup is shown with.
package com.lxj.xpopup.core;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public boolean enableDrag = true;
    public Boolean hasShadowBg = true;
    public int shadowBgColor = Color.parseColor("#7F000000");
    public boolean hasStatusBar = true;
    public boolean isClickThrough;
    public boolean isDestroyOnDismiss;
    public XPopupCallback xPopupCallback;
}
