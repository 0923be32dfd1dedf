/*
 * onDraw rotates the canvas about the view's centre by mDegrees before the normal text drawing and
 * restores it after. Only the drawing turns; the layout size and touch area stay unrotated.
 */
package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text drawn turned by mDegrees around the view's centre (the slanted corner label of a price
 * card).
 */
public class LeanTextView extends AppCompatTextView {

    public int mDegrees;

    public LeanTextView(Context context) {
        super(context);
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmDegrees(int degrees) {
        // invalidate redraws with the new angle, which a direct write to the public field would
        // not trigger.
        this.mDegrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore bracket the rotation so it does not carry into drawing that follows on
        // the same canvas.
        canvas.save();
        canvas.rotate(mDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
