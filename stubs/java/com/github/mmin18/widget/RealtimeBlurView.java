// Stand-in for RealtimeBlurView (com.github.mmin18.widget, mmin18/RealtimeBlurView), which no
// registry serves: before each frame it draws the window behind it into a bitmap shrunk by the
// downsample factor, box-blurs it and paints it (with the overlay colour) through
// drawBlurredBitmap(), which subclasses may override.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class RealtimeBlurView extends View {
    /**
     * Downsample, overlay colour and blur radius are fixed here; the library reads them from XML
     * attributes and has setters for them.
     */
    private final float downsampleFactor = 4f;
    private final int overlayColor = 0xAAFFFFFF;
    private final float blurRadius;
    private Bitmap bitmap;
    private Bitmap blurred;
    private boolean capturing;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            capture();
            return true;
        }
    };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    private void capture() {
        if (capturing || getWidth() == 0 || getHeight() == 0 || !isShown()) return;
        int w = Math.max(1, (int) (getWidth() / downsampleFactor));
        int h = Math.max(1, (int) (getHeight() / downsampleFactor));
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(0);
        int[] location = new int[2];
        getLocationInWindow(location);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / downsampleFactor, 1f / downsampleFactor);
        canvas.translate(-location[0], -location[1]);
        capturing = true;
        try {
            getRootView().draw(canvas);
        } finally {
            capturing = false;
        }
        blurred = boxBlur(bitmap, Math.max(1, (int) (blurRadius / downsampleFactor)));
    }

    /** Two passes (rows, then columns) of a box blur of the given radius. */
    private static Bitmap boxBlur(Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!capturing) super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurred != null) drawBlurredBitmap(canvas, blurred, overlayColor);
    }

    protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor) {
        Rect dst = new Rect(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(blurredBitmap, null, dst, paint);
        Paint overlay = new Paint();
        overlay.setColor(overlayColor);
        canvas.drawRect(dst, overlay);
    }
}
