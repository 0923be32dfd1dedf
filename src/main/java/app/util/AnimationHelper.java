/*
 * Fades views in once, or makes them pulse by scaling between 80% and 100% around their centre.
 * scaleUp and scaleDown each run a 500 ms scale and, when it ends, start the other while the
 * static animating flag is true. Within this class only scaleUp sets that flag, so scaleUp(view,
 * false) clears the animation and stops the cycle. The flag is shared by all views.
 */
package app.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 控制动画
 */
public class AnimationHelper {

    public static boolean animating;

    /**
     * 标识是否正在执行动画
     */
    public static boolean isAnimating() {
        return animating;
    }

    /**
     * 淡入显示view
     */
    public static void fadeIn(View view, long duration) {
        // Starts at 10% opacity rather than fully transparent, and plays once.
        Animation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(duration);
        animation.setRepeatCount(0);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    public static void scaleUp(View view, boolean animating) {
        // Set first so that isAnimating and both end callbacks see the new value.
        AnimationHelper.animating = animating;
        float parm = 0.8f;
        // Scales from 0.8 to 1.0 on both axes, pivoting at half the view's own width and height.
        ScaleAnimation animation = new ScaleAnimation(parm, 1.0f, parm, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        if (isAnimating()) {
            view.startAnimation(animation);
        } else {
            view.clearAnimation();
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isAnimating()) {
                   // scaleDown's end callback calls scaleUp again, so the view keeps growing and
                   // shrinking until the flag turns false.
                   AnimationHelper.scaleDown(view,isAnimating());
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static void scaleDown(View view, boolean animating) {
        float parm = 0.8f;
        ScaleAnimation animation = new ScaleAnimation(1.0f, parm, 1.0f, parm,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(500);
        if (isAnimating()) {
            view.startAnimation(animation);
        } else {
            view.clearAnimation();
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isAnimating()) {
                    AnimationHelper.scaleUp(view, isAnimating());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
