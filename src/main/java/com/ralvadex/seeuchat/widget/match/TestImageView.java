/*
 * An image view that reports, through ImageAttachListener, which horizontal zone a touch is in by
 * comparing the pointer's raw screen x with half the parent's width. ACTION_DOWN marks the view
 * pressed, stops the parent from intercepting and records the parent width. Each move calls
 * snapToEdge, and lifting calls snapToEdge and then finalizeAttach. This class never moves the
 * view, and it consumes every touch event.
 */
package com.ralvadex.seeuchat.widget.match;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class TestImageView extends AppCompatImageView {
    public ViewGroup parentView;
    /**
     * Read on each ACTION_DOWN so the zone tests use the parent's current width; it is 0 before
     * the first press.
     */
    public int parentWidth;
    public ImageAttachListener listener;
    public TestImageView(Context context) {
        super(context);
    }

    public TestImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TestImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With parentWidth 1000 (half 500), an x of 520 or more reports onAttachRight and an x of 480
     * or less reports onAttachLeft. An x from 481 to 519 falls through to onAttachCenterOverflow,
     * so a 40 px band around the middle counts as center.
     */
    public final void snapToEdge(int x) {
        if (x - 20 >= parentWidth / 2) {
            Log.i("==============", "靠右吸附" + " rawX " + (x - 20) + " 屏幕一半宽度 " + (parentWidth / 2));
            if (listener != null) {
                listener.onAttachRight();
            }
        } else if (x - 40 >= parentWidth / 2) {
            Log.i("==============", "靠右吸附1" + " rawX " + (x - 40) + " 屏幕一半宽度 " + (parentWidth / 2));
            if (listener != null) {
                listener.onAttachRightOverflow();
            }
        } else if (x + 20 <= parentWidth / 2) {
            Log.i("==============", "靠左吸附");
            if (listener != null) {
                listener.onAttachLeft();
            }
        }  else {
            Log.i("==============", "靠中吸附");
            if (listener != null) {
                listener.onAttachCenterOverflow();
            }
        }
    }

    /**
     * Same thresholds as snapToEdge, called only on ACTION_UP, with the edge and center callbacks:
     * at half width 500, x 520 gives onAttachRightEdge, 480 gives onAttachLeftEdge and 500 gives
     * onAttachCenter.
     */
    public final void finalizeAttach(int x) {
        if (x - 20 >= parentWidth / 2) {
            Log.i("==============", "靠右吸附");
            if (listener != null) {
                listener.onAttachRightEdge();
            }
        } else if (x + 20<= parentWidth / 2) {
            Log.i("==============", "靠左吸附");
            if (listener != null) {
                listener.onAttachLeftEdge();
            }
        } else {
            Log.i("==============", "靠中吸附");
            if (listener != null) {
                listener.onAttachCenter();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw x is in screen coordinates, not relative to the parent whose width it is compared
        // against.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Log.i("==============", "按住");
                setPressed(true);
                // Stops ancestors from intercepting, so move events keep arriving here instead of
                // being taken by a scrolling parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (getParent() != null) {
                    parentView = ((ViewGroup) getParent());
                    int parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                //按下
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("==============", "移动");
                Log.i("==============", " X " + event.getX()+" rawX " + rawX + " parentWidth " + (parentWidth / 2));
                snapToEdge(rawX);
                invalidate();
                break;
            // A release reports the in-gesture zone and then the final zone, so the listener gets
            // two callbacks per lift.
            case MotionEvent.ACTION_UP:
                Log.i("==============", "抬起");
                snapToEdge(rawX);

                finalizeAttach(rawX);
                //抬起

                break;
        }
        // Returning true for every action, including ones not handled above, keeps this view the
        // target for the rest of the gesture.
        return true;
    }

    public void setOnImageChangesListener(ImageAttachListener listener) {
        this.listener = listener;
    }

    public interface ImageAttachListener {
        void onAttachRight();

        void onAttachRightEdge();
        void onAttachRightOverflow();
        void onAttachCenter();
        void onAttachLeft();

        void onAttachLeftEdge();

        void onAttachCenterOverflow();
    }
}
