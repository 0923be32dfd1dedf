/*
 * Overrides RealtimeBlurView's drawing step: the blurred bitmap is painted as a rounded rectangle
 * covering the measured view, then the overlay color is painted as a rounded rectangle on top.
 * Both passes reuse one Paint and one RectF.
 */
package com.ralvadex.seeuchat.widget.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mmin18.widget.RealtimeBlurView;

import com.blankj.utilcode.util.SizeUtils;

public class RoundCornerBlurView extends RealtimeBlurView {

    /**
     * Radius in pixels, converted once from 10 dp when the view is created.
     */
    public int cornerRadius = SizeUtils.dp2px(10.0F);

    public RoundCornerBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectF bounds = new RectF();
    public Paint paint = new Paint();

    @Override
    public void drawBlurredBitmap(Canvas canvas, Bitmap bitmap, int overlayColor) {
        // draw bitmap
        bounds.right = getMeasuredWidth();
        bounds.bottom = getMeasuredHeight();
        paint.reset();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Stretches the bitmap to fill the view. For example, a 300x200 view with a 75x50 bitmap
        // gets a scale of 4 on both axes. bounds.left and bounds.top stay 0.
        matrix.postScale(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRoundRect(bounds,cornerRadius,cornerRadius,paint);

        // draw overlay
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(overlayColor);
        canvas.drawRoundRect(bounds,cornerRadius,cornerRadius,paint);
    }
}
