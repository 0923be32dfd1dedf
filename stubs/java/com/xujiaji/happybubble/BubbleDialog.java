// Stand-in for HappyBubble's BubbleDialog (com.xujiaji.happybubble, not served): a Dialog that
// shows its content in a BubbleLayout beside the clicked view, on the first side of setPosition()
// that fits on screen, moved by offsetY.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * show() wraps the content view in a bubble layout (a new one unless setBubbleLayout gave one) and
 * makes it the dialog content; place() then measures it against the screen and moves the window,
 * so the setters must all run before show(). With no clicked view the window keeps its default
 * place.
 */
public class BubbleDialog extends Dialog {
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private int offsetY;
    private Position[] positions = {Position.BOTTOM};

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog addContentView(View view) {
        contentView = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public BubbleDialog setPosition(Position... positions) {
        this.positions = positions;
        return this;
    }

    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return this;
    }

    @Override
    public void show() {
        if (bubbleLayout == null) bubbleLayout = new BubbleLayout(getContext());
        if (contentView != null && contentView.getParent() == null) bubbleLayout.addView(contentView);
        if (bubbleLayout.getParent() == null) setContentView(bubbleLayout);
        place();
        super.show();
    }

    /** Puts the window on the clicked view's side that has room (the arrow points at the view). */
    private void place() {
        Window window = getWindow();
        if (window == null || clickedView == null) return;
        int[] at = new int[2];
        clickedView.getLocationOnScreen(at);
        int screenW = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenH = getContext().getResources().getDisplayMetrics().heightPixels;
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST));
        int w = bubbleLayout.getMeasuredWidth(), h = bubbleLayout.getMeasuredHeight();
        Position side = positions.length > 0 ? positions[0] : Position.BOTTOM;
        for (Position p : positions) {
            boolean fits = p == Position.TOP ? at[1] >= h : p == Position.BOTTOM ? at[1] + clickedView.getHeight() + h <= screenH
                    : p == Position.LEFT ? at[0] >= w : at[0] + clickedView.getWidth() + w <= screenW;
            if (fits) {
                side = p;
                break;
            }
        }
        int x, y;
        if (side == Position.TOP || side == Position.BOTTOM) {
            x = at[0] + clickedView.getWidth() / 2 - w / 2;
            y = side == Position.TOP ? at[1] - h : at[1] + clickedView.getHeight();
        } else {
            x = side == Position.LEFT ? at[0] - w : at[0] + clickedView.getWidth();
            y = at[1] + clickedView.getHeight() / 2 - h / 2;
        }
        bubbleLayout.setLook(side == Position.TOP ? Position.BOTTOM : side == Position.BOTTOM ? Position.TOP
                : side == Position.LEFT ? Position.RIGHT : Position.LEFT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.x = Math.max(0, Math.min(x, screenW - w));
        lp.y = y + offsetY;
        window.setAttributes(lp);
    }
}
