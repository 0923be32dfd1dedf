// Stand-in for XPopup's animator.TranslateAnimator (com.lxj.xpopup, not served): slides in from
// below (fromBottom) or from above.
package com.lxj.xpopup.animator;

import android.view.View;

public class TranslateAnimator extends PopupAnimator {
    private final boolean fromBottom;

    /**
     * Slides vertically only, while XPopup's version takes a PopupAnimation and can also slide in
     * from either side.
     */
    public TranslateAnimator(View target, int animationDuration, boolean fromBottom) {
        super(target, animationDuration);
        this.fromBottom = fromBottom;
    }

    private float hiddenY() {
        int h = targetView.getMeasuredHeight() > 0 ? targetView.getMeasuredHeight()
                : targetView.getResources().getDisplayMetrics().heightPixels;
        return fromBottom ? h : -h;
    }

    @Override
    public void initAnimator() {
        targetView.setTranslationY(hiddenY());
    }

    @Override
    public void animateShow() {
        targetView.animate().translationY(0f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationY(hiddenY()).setDuration(animationDuration).start();
    }
}
