// Stand-in for XPopup's core.BottomPopupView (com.lxj.xpopup, not served): content at the bottom
// of the window, sliding up; with enableDrag a downward swipe over a third of it dismisses.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;

public class BottomPopupView extends BasePopupView {
    private float downY;

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected PopupAnimator getDefaultAnimator(View content) {
        return new TranslateAnimator(content, 300, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.enableDrag
                && getPopupImplView() != null && event.getY() - downY > getPopupImplView().getHeight() / 3f) {
            dismiss();
        }
        return super.dispatchTouchEvent(event);
    }
}
