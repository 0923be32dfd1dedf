/*
 * Supplies the picture selector with image loading through Glide, using one shared instance.
 * create() and getInstance() both return that instance, creating it on first use. Each load method
 * starts a Glide request bound to the given context and delivers the result into the given view.
 * The variants differ only in how the picture is decoded and scaled.
 */
package app.anim;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The picture selector's image loading, done by Glide. One shared instance.
 */
public class ImageEngines implements ImageEngine {

    public static ImageEngines instance;

    /**
     * Delegates to getInstance, so both entry points share the same object.
     */
    public static ImageEngines create() {
        return getInstance();
    }

    public static ImageEngines getInstance() {
        // The unlocked first check skips synchronization once the instance exists. The second
        // check, inside the lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ImageEngines.class) {
                if (instance == null) {
                    instance = new ImageEngines();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Previews show the picture in the plain image view; the long-image view is left unused.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a still image, so an animated file shows as a single frame on the
        // folder cover. centerCrop fills the view and trims the overflowing edges.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // centerCrop keeps grid cells uniformly filled whatever the picture's aspect ratio.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
