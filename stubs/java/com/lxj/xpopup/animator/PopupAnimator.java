// Stand-in for XPopup's animator.PopupAnimator (com.lxj.xpopup, not served): animates a popup's
// content in and out; the popup calls initAnimator() once, then animateShow()/animateDismiss().
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    public View targetView;
    public int animationDuration = 300;

    public PopupAnimator() {
    }

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
