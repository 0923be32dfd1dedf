// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served): shows an Indicator drawable
// centred in the view and runs it while the view is attached and visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private Indicator indicator;

    /**
     * Only this constructor exists, so the view can't be inflated from layout XML; the library's
     * view also takes an AttributeSet and reads its indicator and colour from it.
     */
    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public void setIndicator(Indicator d) {
        if (indicator == d) return;
        if (indicator != null) {
            indicator.setCallback(null);
            indicator.stop();
        }
        indicator = d;
        if (d != null) {
            d.setCallback(this);
            updateBounds(getWidth(), getHeight());
            if (isAttachedToWindow() && getVisibility() == VISIBLE) d.start();
        }
        invalidate();
    }

    public void setIndicatorColor(int color) {
        if (indicator != null) indicator.setColor(color);
        invalidate();
    }

    private void updateBounds(int w, int h) {
        if (indicator == null) return;
        int size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        int left = (w - size) / 2, top = (h - size) / 2;
        indicator.setBounds(left, top, left + Math.max(size, 0), top + Math.max(size, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateBounds(w, h);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        if (dr == indicator) invalidate();
        else super.invalidateDrawable(dr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indicator != null && getVisibility() == VISIBLE) indicator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indicator != null) indicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (indicator == null) return;
        if (visibility == VISIBLE && isAttachedToWindow()) indicator.start();
        else indicator.stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no indicator nothing is drawn; the library's view starts with a ball-pulse
        // indicator.
        if (indicator != null) indicator.draw(canvas);
    }
}
