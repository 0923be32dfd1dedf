/*
 * Draws eight dots evenly spaced on a circle, each scaled and faded by its own animator. The
 * animators' update listeners write scales and alphas and request a redraw, and draw reads both
 * arrays to size and paint each dot. All animators share one duration but start at staggered
 * delays, which makes the fading travel around the ring.
 */
package loading.indicator.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import loading.indicator.LoadingIndicator;

/**
 * Eight dots on a circle that in turn grow and fade, which makes the ring seem to spin.
 */
public class DefaultLoadingIndicator extends LoadingIndicator {

    public static final int DOTS = 8;
    public static final long DURATION = 1000L;

    public final float[] scales = new float[DOTS];
    public final int[] alphas = new int[DOTS];

    public DefaultLoadingIndicator() {
        for (int i = 0; i < DOTS; i++) {
            scales[i] = 1f;
            alphas[i] = 255;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // In a 100 by 100 area the dot radius is 10 and the ring radius is 50 - 10 = 40, so a
        // full-size dot reaches the edge at 40 + 10 = 50.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        float ring = Math.min(getWidth(), getHeight()) / 2f - radius;
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        for (int i = 0; i < DOTS; i++) {
            // Dot i sits at i times 45 degrees, starting at the right and going clockwise, since
            // the y axis points down.
            double angle = 2 * Math.PI * i / DOTS;
            canvas.save();
            canvas.translate(cx + (float) (ring * Math.cos(angle)), cy + (float) (ring * Math.sin(angle)));
            // Scaling after translating shrinks each dot around its own center, not around the
            // indicator's center.
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        for (int i = 0; i < DOTS; i++) {
            final int index = i;
            // The scale goes 1, then 0.4, then back to 1 each second. Alpha follows it: 255 at
            // full size and (int)(255 * 0.4) = 102 at the smallest.
            ValueAnimator scale = ValueAnimator.ofFloat(1f, 0.4f, 1f);
            scale.setDuration(DURATION);
            scale.setRepeatCount(ValueAnimator.INFINITE);
            // The delays are i * 1000 / 8 = 125 ms apart, so dot 7 starts 875 ms after dot 0.
            scale.setStartDelay(i * DURATION / DOTS);
            addUpdateListener(scale, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    alphas[index] = (int) (255 * scales[index]);
                    postInvalidate();
                }
            });
            animators.add(scale);
        }
        return animators;
    }
}
