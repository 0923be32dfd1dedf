/*
 * Glide transformation that cuts a centred square from the source and paints it as an anti-aliased
 * circle through a BitmapShader. It then strokes a ring over the edge with the border paint. The
 * output bitmap comes from Glide's pool when one is available. equals, hashCode and
 * updateDiskCacheKey all rest on the class name alone, so any two instances count as the same
 * transformation for caching, whatever their border width or color.
 */
package app.image.circle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Crops a bitmap into a circle and draws a border around it.
 */
public class CircleCrop extends BitmapTransformation {

    public Paint strokePaint;
    public final String tag = CircleCrop.class.getName();
    public float borderWidth;

    /**
     * @param width border width
     * @param color border color
     */
    public CircleCrop(float width, int color) {
        strokePaint = new Paint();
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(width);
        strokePaint.setDither(true);
        // Border width converted by the system display density; the square's size and the ring's
        // inset are both derived from this scaled value.
        borderWidth = width*Resources.getSystem().getDisplayMetrics().density;
    }


    public final Bitmap createCircleBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        float size = Math.min(source.getWidth(), source.getHeight());
        // Example: a 200×300 source with a scaled border of 6 gives size 197, x = (200 − 197) / 2
        // = 1 and y = (300 − 197) / 2 = 51 with integer division.
        size = size - borderWidth /2;

        int x = (source.getWidth() - (int) size) / 2;
        int y = (source.getHeight() - (int) size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, (int) size, (int) size);

        // Reuses a pooled ARGB_8888 bitmap of the square's size when the pool has one; otherwise
        // the branch below allocates it.
        Bitmap result = pool.get((int) size, (int) size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap((int) size, (int) size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);// 防止锯齿
        // The radius uses the truncated integer size, so the circle just fits the output bitmap; a
        // size of 197 gives r = 98.5.
        float r = (int) size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if(strokePaint!=null){
            // The ring's radius is inset by half the scaled border width from the filled circle's
            // edge.
            canvas.drawCircle(r, r, r-borderWidth/2, strokePaint);
        }

        return result;
    }


    @Override
    public boolean equals(Object o) {
        // Any CircleCrop equals any other, which agrees with hashCode and the disk cache key,
        // since both use only the class name.
        return o instanceof CircleCrop;
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int i, int i1) {
        // The requested output width and height are not used; the result's size depends only on
        // the source.
        return createCircleBitmap(pool,bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        md.update(tag.getBytes(Key.CHARSET));
    }
}
