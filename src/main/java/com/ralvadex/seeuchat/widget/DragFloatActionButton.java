/*
 * onInterceptTouchEvent takes every gesture away from the children, and onTouchEvent measures it
 * against the finger's raw screen position at ACTION_DOWN. Moving past the system touch slop makes
 * it a drag, which moves the view within the parent's bounds through clamp. On ACTION_UP a drag
 * slides horizontally to an edge, while a touch that stayed put runs performClick.
 */
package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A floating button the user can drag within its parent; when let go it moves to the nearer side
 * edge. A touch that did not drag is a click.
 */
public class DragFloatActionButton extends RelativeLayout {

    /**
     * Raw screen coordinates, so the finger's offset stays correct while the view under it moves.
     */
    public float downRawX;
    public float downRawY;
    /**
     * The view's position at ACTION_DOWN; each new position is this plus the finger's offset.
     */
    public float startX;
    public float startY;
    public boolean dragging;
    public final int touchSlop;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The slop in pixels for this display's density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never get the touch: the whole button drags and clicks as one.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example with a slop of 16: a move of (10, 12) has length 15.6 and is still a
                // click, while (12, 12) gives about 17.0 and starts the drag. Once set, dragging
                // stays on until the next ACTION_DOWN.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Keeps the whole button inside the parent, which is cast to View here.
                    float x = clamp(startX + dx, 0, parent.getWidth() - getWidth());
                    float y = clamp(startY + dy, 0, parent.getHeight() - getHeight());
                    setX(x);
                    setY(y);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging) {
                    View parent = (View) getParent();
                    float center = getX() + getWidth() / 2f;
                    // Example: parent 1080 wide, button 160 wide at x 300. The centre 380 is left
                    // of 540, so it slides to 0; at x 600 the centre 680 sends it to 920. Only x
                    // animates, and y stays where it was dropped.
                    float target = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(target).setDuration(200).start();
                } else {
                    // Without a drag the touch counts as a click, so click listeners still run
                    // even though the children never saw it.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture neither clicks nor snaps, so a half-done drag leaves the
                // view where it stopped.
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public static float clamp(float value, float min, float max) {
        // The inner max handles a parent narrower than the button. With min 0 and max -40, the
        // range collapses to 0 instead of inverting.
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }
}
