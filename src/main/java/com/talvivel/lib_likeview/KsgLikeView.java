/*
 * Each addLike adds a new ImageView with a random picture from images and runs an AnimatorSet that
 * moves it along a cubic Bézier curve from the bottom centre to a random point on the top edge,
 * growing from 0.4 to full size while it fades out. When the set ends the view is removed, so
 * finished hearts do not pile up as children. Pictures must first be added through addLikeImages,
 * and nothing happens before the view has a size.
 */
package com.talvivel.lib_likeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Floating hearts: each addLike() sends one of the given pictures up from the bottom centre along
 * a random curve, fading out as it rises.
 */
public class KsgLikeView extends FrameLayout {

    public static final long DURATION = 2500L;

    /**
     * Drawable resource ids; duplicates are kept, so an id added twice is picked twice as often.
     */
    public final List<Integer> images = new ArrayList<>();
    public final Random random = new Random();

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLikeImages(int... resIds) {
        for (int id : resIds) {
            images.add(id);
        }
    }

    public void addLike() {
        // With no pictures, or no size before the first layout, there is nothing to float or
        // nowhere to float it, and the call is ignored.
        if (images.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(images.get(random.nextInt(images.size())));
        // 32 dp in pixels, e.g. a 64 px square at density 2.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(heart, new LayoutParams(size, size));

        // These are top-left positions: the start centres the heart on the bottom edge, and the
        // end lies anywhere along the top with the heart kept inside the width.
        final PointF start = new PointF((getWidth() - size) / 2f, getHeight() - size);
        final PointF end = new PointF(random.nextFloat() * (getWidth() - size), 0);
        // Control points at random x, two-thirds and one-third down the height, bend the path
        // differently each time; the curve is pulled toward them but need not pass through them.
        final PointF c1 = new PointF(random.nextFloat() * getWidth(), getHeight() * 0.66f);
        final PointF c2 = new PointF(random.nextFloat() * getWidth(), getHeight() * 0.33f);

        ValueAnimator path = ValueAnimator.ofFloat(0f, 1f);
        path.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Cubic Bézier: t = 0 puts all weight on start and t = 1 on end, while t = 0.5
                // weights start, c1, c2 and end by 1/8, 3/8, 3/8 and 1/8.
                heart.setX(u * u * u * start.x + 3 * u * u * t * c1.x + 3 * u * t * t * c2.x + t * t * t * end.x);
                heart.setY(u * u * u * start.y + 3 * u * u * t * c1.y + 3 * u * t * t * c2.y + t * t * t * end.y);
                // Alpha falls from 1 at the start of the path to 0 at its end.
                heart.setAlpha(u);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(path,
                ObjectAnimator.ofFloat(heart, SCALE_X, 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, SCALE_Y, 0.4f, 1f));
        set.setDuration(DURATION);
        // The set hands this interpolator to all three animators, so the path and the growth start
        // and end slowly together.
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The parent check skips a heart that is no longer attached.
                ViewGroup parent = (ViewGroup) heart.getParent();
                if (parent != null) {
                    parent.removeView(heart);
                }
            }
        });
        set.start();
    }
}
