/*
 * Loads images in two ways: by decoding a local file into a down-sampled Bitmap, or by handing a
 * path to Glide for an ImageView. decodeSampledBitmap makes two BitmapFactory passes over the same
 * Options, reading the bounds first and then decoding with an inSampleSize. displayImage only
 * forwards to loadImage, so both issue the same Glide request.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {
    /**
     * 计算图片的缩放值并按该值解析图片
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(pathName, options);
        float imageWidth = options.outWidth;
        float imageHeight = options.outHeight;
        // The bounds stay -1 when the file is missing or cannot be decoded, so null is returned
        // without attempting the second pass.
        if (imageWidth == -1 || imageHeight == -1) {
            return null;
        }
        int inSampleSize = 1;
        if (imageHeight > reqWidth || imageWidth > reqHeight) {
            if (imageWidth > imageHeight) {
                inSampleSize = Math.round(imageHeight / (float) reqWidth);
            } else {
                inSampleSize = Math.round(imageWidth / (float) reqHeight);
            }
        }
        // A value of 1 decodes at full size; BitmapFactory uses a power of two here, rounding
        // other values down, so 3 decodes like 2.
        options.inSampleSize = inSampleSize;
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    /**
     * 加载图片从指定的路径对ImageView对象
     *
     * @param mContex 上下文
     * @param imageView 目标ImageView
     * @param path 图片路径
     * @param defaultImage 加载失败时显示的图片资源
     */
    public static void loadImage(Context mContex, ImageView imageView, String path, int defaultImage) {
           // DiskCacheStrategy.ALL caches both the source data and the transformed result;
           // defaultImage is shown only if the load fails, not while it is in progress.
           Glide.with(mContex)
                   .load(path)
                   .error(defaultImage)
                   .diskCacheStrategy(DiskCacheStrategy.ALL)
                   .into(imageView);
    }

    /**
     * 显示图片，同loadImage
     *
     * @param imageView 目标ImageView
     * @param path 图片路径
     * @param defaultImage 加载失败时显示的图片资源
     */
    public static void displayImage(Context context,ImageView imageView, String path, int defaultImage) {

    loadImage(context,imageView, path, defaultImage);
    }
}
