package com.ralvadex.seeuchat.widget.luckpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * The lucky wheel: its first child is the wheel picture, divided into SECTORS equal sectors with
 * sector 0 under the pointer at the top. startRotate turns the wheel several times and stops with
 * the given sector under the pointer, then tells the listener.
 */
public class LuckPanLayout extends RelativeLayout {

    public interface AnimationEndListener {
        void onAnimationEnd(int position);
    }

    /**
     * Must match the number of sectors drawn on the wheel picture, or the wheel stops between
     * prizes.
     */
    public static final int SECTORS = 8;
    public static final int TURNS = 5;
    public static final long DURATION = 4000L;

    public AnimationEndListener animationEndListener;
    public boolean rotating;

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckPanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /**
     * Starts after delayMs; a call while the wheel turns is ignored.
     */
    public void startRotate(final int position, int delayMs) {
        if (rotating) {
            return;
        }
        rotating = true;
        // Without children, the layout itself turns.
        final View wheel = getChildCount() > 0 ? getChildAt(0) : this;
        // Starting from the angle reduced by whole turns keeps the rotation value small over many
        // spins. The jump is a whole number of turns, so it does not show.
        float start = wheel.getRotation() % 360;
        // the wheel turns clockwise, so sector n comes under the pointer at -n sectors
        float end = 360f * TURNS + (360f - 360f * (position % SECTORS) / SECTORS);
        // For position 2: end = 1800 + 360 - 90 = 2070 degrees. Position 0 gives 2160, which is
        // six whole turns. Position 9 lands like position 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(wheel, View.ROTATION, start, end);
        animator.setDuration(DURATION);
        // A negative delay counts as none.
        animator.setStartDelay(Math.max(0, delayMs));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs after a cancel. rotating is cleared before the listener runs, so the
                // listener may start the next spin.
                rotating = false;
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(position);
                }
            }
        });
        animator.start();
    }
}
