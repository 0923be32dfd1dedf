// Stand-in for XPopup's core.BasePopupView (com.lxj.xpopup, li-xiaojun/XPopup 2.x), which no
// registry serves. show() inflates getImplLayoutId() once (then onCreate()), lays this full-window
// shade with the content over the activity's decor view and runs the PopupAnimator; dismiss()
// animates out, detaches and calls onDismiss() and the XPopupCallback. Outside touches and the
// back key dismiss as the Builder's options say; hasStatusBar(false) hides the status bar meanwhile.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;

public abstract class BasePopupView extends FrameLayout {
    private static final int DISMISS = 0, SHOWING = 1, SHOW = 2, DISMISSING = 3;

    public PopupInfo popupInfo;
    private int status = DISMISS;
    private View implView;
    private PopupAnimator animator;
    private Runnable dismissWithRunnable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable afterShow = new Runnable() {
        @Override
        public void run() {
            status = SHOW;
            onShow();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(BasePopupView.this);
        }
    };
    private final Runnable afterDismiss = new Runnable() {
        @Override
        public void run() {
            detach();
            status = DISMISS;
            onDismiss();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(BasePopupView.this);
            Runnable r = dismissWithRunnable;
            dismissWithRunnable = null;
            if (r != null) r.run();
            if (popupInfo.isDestroyOnDismiss) destroy();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK || status == DISMISS) return false;
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
                return true;
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** The content's animator; null takes the one that fits the popup's kind. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Where the content sits in the shade (the kinds of popup differ here). */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    protected PopupAnimator getDefaultAnimator(View content) {
        return new ScaleAlphaAnimator(content, 300);
    }

    /** Where the shade sits in the decor view: the whole window unless a kind says otherwise. */
    protected FrameLayout.LayoutParams getShadeLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The content inflated from getImplLayoutId(). */
    protected View getPopupImplView() {
        return implView;
    }

    public BasePopupView show() {
        if (status != DISMISS) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        Activity activity = findActivity(getContext());
        if (activity == null) throw new IllegalStateException("A popup needs an Activity context");
        boolean first = implView == null;
        if (first) {
            implView = getImplLayoutId() != 0
                    ? LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false) : new View(getContext());
            LayoutParams lp = (LayoutParams) implView.getLayoutParams();
            if (lp == null) lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = getContentGravity();
            implView.setClickable(true);
            addView(implView, lp);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, getShadeLayoutParams());
        if (!popupInfo.hasStatusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (first) {
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        status = SHOWING;
        // Sets the shade colour at once, while XPopup fades the shade in and out with its own
        // shadow animator.
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        requestFocus();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        animator = getPopupAnimator();
        if (animator == null) animator = getDefaultAnimator(implView);
        if (animator.targetView == null) animator.targetView = implView;
        animator.initAnimator();
        animator.animateShow();
        handler.postDelayed(afterShow, animator.animationDuration);
        return this;
    }

    public void dismiss() {
        if (status == DISMISS || status == DISMISSING) return;
        status = DISMISSING;
        handler.removeCallbacks(afterShow);
        animator.animateDismiss();
        handler.postDelayed(afterDismiss, animator.animationDuration);
    }

    /** Dismisses and runs the task once the popup is gone (a later dismissal if not shown now). */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void toggle() {
        if (isShow()) dismiss();
        else show();
    }

    public boolean isShow() {
        return status != DISMISS;
    }

    /** Detaches at once and drops the callback and anchor. */
    public void destroy() {
        detach();
        if (popupInfo != null) {
            popupInfo.atView = null;
            popupInfo.xPopupCallback = null;
        }
    }

    private void detach() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        Activity activity = findActivity(getContext());
        if (popupInfo != null && !popupInfo.hasStatusBar && activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && implView != null
                && (event.getX() < implView.getLeft() || event.getX() > implView.getRight()
                || event.getY() < implView.getTop() || event.getY() > implView.getBottom())) {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
            return !popupInfo.isClickThrough;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (implView == null) return;
        int w = getPopupWidth() > 0 ? getPopupWidth() : implView.getMeasuredWidth();
        if (getMaxWidth() > 0) w = Math.min(w, getMaxWidth());
        if (w == implView.getMeasuredWidth() && getPopupHeight() <= 0 && getMaxHeight() <= 0) return;
        int parentH = MeasureSpec.getSize(heightMeasureSpec);
        int hSpec = getPopupHeight() > 0 ? MeasureSpec.makeMeasureSpec(getPopupHeight(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getMaxHeight() > 0 ? Math.min(getMaxHeight(), parentH) : parentH,
                MeasureSpec.AT_MOST);
        implView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hSpec);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
