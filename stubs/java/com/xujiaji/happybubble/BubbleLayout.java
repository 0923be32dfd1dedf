// Stand-in for HappyBubble's BubbleLayout (com.xujiaji.happybubble, xujiaji/HappyBubble), which no
// registry serves: a frame drawn as a rounded bubble in bubbleColor with an arrow on the side
// given by its BubbleDialog's position (pointing at the clicked view).
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int arrow;
    private final int radius;
    BubbleDialog.Position look = BubbleDialog.Position.BOTTOM;

    public BubbleLayout(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        arrow = (int) (10 * density);
        radius = (int) (8 * density);
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setLook(look);
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** The arrow's side: a bubble shown above its view points down (look BOTTOM), and so on. */
    void setLook(BubbleDialog.Position look) {
        this.look = look;
        setPadding(look == BubbleDialog.Position.LEFT ? arrow : 0, look == BubbleDialog.Position.TOP ? arrow : 0,
                look == BubbleDialog.Position.RIGHT ? arrow : 0, look == BubbleDialog.Position.BOTTOM ? arrow : 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF body = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        switch (look) {
            case BOTTOM:
                triangle(cx - arrow, body.bottom, cx + arrow, body.bottom, cx, getHeight());
                break;
            case TOP:
                triangle(cx - arrow, body.top, cx + arrow, body.top, cx, 0);
                break;
            case LEFT:
                triangle(body.left, cy - arrow, body.left, cy + arrow, 0, cy);
                break;
            default:
                triangle(body.right, cy - arrow, body.right, cy + arrow, getWidth(), cy);
                break;
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    private void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
    }
}
