/*
 * Runs a pulsing effect on three views: each fades from opaque to transparent while growing to 1.3
 * times its size around its centre, over three seconds, repeating without end. All three views get
 * the same animation, but with start offsets of 0, 1000 and 2000 ms, so their pulses are
 * staggered. showViews makes the views visible and starts the animations once, and hideViews
 * clears them, hides the views and re-arms showViews through the shared started flag.
 */
package app.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class FadeScaleAnimator {
    public Animation firstAnimation;
    public Animation secondAnimation;
    public Animation thirdAnimation;
    public View firstView;
    public View secondView;
    public View thirdView;
    public boolean started;


    public FadeScaleAnimator(View firstView, View secondView, View thirdView) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        // The offsets are each one third of the 3000 ms duration, which spaces the three pulses
        // evenly apart.
        this.firstAnimation = createAnimation(0);
        this.secondAnimation = createAnimation(1000);
        this.thirdAnimation = createAnimation(2000);
    }

    public final AnimationSet createAnimation(int start) {
        // Passing true makes both child animations use the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setStartOffset(start);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setFillAfter(true);

        // A pivot of 0.5 relative to self on both axes scales the view about its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.3f, 1, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setStartOffset(start);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setFillAfter(true);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    public void showViews() {
        // started prevents restarting the animations on repeated calls. hideViews resets
        // it, so a later call to showViews starts them again.
        if (!started) {
            started = true;
            firstView.setVisibility(View.VISIBLE);
            secondView.setVisibility(View.VISIBLE);
            thirdView.setVisibility(View.VISIBLE);
            firstView.startAnimation(firstAnimation);
            secondView.startAnimation(secondAnimation);
            thirdView.startAnimation(thirdAnimation);
        }
    }


    public void hideViews() {
        firstView.clearAnimation();
        secondView.clearAnimation();
        thirdView.clearAnimation();
        // Clearing the animations first stops the infinite repeats, and GONE then also takes the
        // views out of layout.
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
        thirdView.setVisibility(View.GONE);
        started = false;
    }


}
