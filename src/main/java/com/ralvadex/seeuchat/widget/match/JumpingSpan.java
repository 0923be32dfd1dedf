/*
 * Bobs one span of a TextView up and back once per loop, driven by an endlessly repeating
 * ValueAnimator started in the constructor. On each frame onAnimationUpdate turns the animator's
 * value into a shift in pixels and invalidates the TextView, and draw paints the span raised by
 * that shift. getSize reports plain text width and font metrics, so layout does not change while
 * the character moves.
 */
package com.ralvadex.seeuchat.widget.match;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Makes one character of a TextView jump: once per loop of loopDuration ms, starting
 * position * delayPerChar ms into the loop, it rises by amplitude times the text height and falls
 * back. Characters with growing positions make a wave ("matching...").
 */
public class JumpingSpan extends ReplacementSpan implements ValueAnimator.AnimatorUpdateListener {

    public final WeakReference<TextView> textView;
    public final ValueAnimator animator;
    public final float amplitude;
    public float shift;

    public JumpingSpan(TextView textView, int loopDuration, int position, int delayPerChar, float amplitude) {
        this.textView = new WeakReference<>(textView);
        this.amplitude = amplitude;
        // The jump lasts three character delays, and at least 1 ms, so a zero delay still gives a
        // jump window of non-zero width.
        final int jumpDuration = Math.max(1, delayPerChar * 3);
        // start and width are fractions of the loop; e.g. a 1200 ms loop, position 2 and a 100 ms
        // delay give start 200/1200 ≈ 0.167 and width 300/1200 = 0.25.
        final float start = Math.min(1f, (float) (position * delayPerChar) / loopDuration);
        final float width = Math.min(1f - start, (float) jumpDuration / loopDuration);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(loopDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator() {
            @Override
            public float getInterpolation(float t) {
                // Outside the window, or when start has clamped to 1 and width is 0, the character
                // rests; inside, a half sine goes 0 to 1 at mid-window and back to 0.
                if (width <= 0 || t < start || t > start + width) {
                    return 0f;
                }
                return (float) Math.sin(Math.PI * (t - start) / width);
            }
        });
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView view = textView.get();
        if (view == null) {
            animator.cancel();
            return;
        }
        // Peak lift is amplitude times text size, e.g. 0.3 × 40 px = 12 px.
        shift = (float) animation.getAnimatedValue() * amplitude * view.getTextSize();
        view.invalidate();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return (int) Math.ceil(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        // y is the baseline and screen y grows downward, so subtracting the shift lifts the text.
        canvas.drawText(text, start, end, x, y - shift, paint);
    }
}
