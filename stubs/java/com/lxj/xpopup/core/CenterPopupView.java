// Stand-in for XPopup's core.CenterPopupView (com.lxj.xpopup, not served): content centred in
// the window, scaled and faded in.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
