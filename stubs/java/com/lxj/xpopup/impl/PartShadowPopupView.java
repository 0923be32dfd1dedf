// Stand-in for XPopup's impl.PartShadowPopupView (com.lxj.xpopup, not served): a drop-down whose
// shade covers the window below the Builder's atView, the content sliding down from its top edge.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected PopupAnimator getDefaultAnimator(View content) {
        return new TranslateAnimator(content, 300, false);
    }

    @Override
    protected FrameLayout.LayoutParams getShadeLayoutParams() {
        FrameLayout.LayoutParams lp = super.getShadeLayoutParams();
        View anchor = popupInfo.atView;
        // Stub: no atView gives a full-window shade; XPopup throws instead.
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            lp.topMargin = location[1] + anchor.getHeight();
        }
        return lp;
    }
}
