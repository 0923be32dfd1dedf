/*
 * Wraps Glide in one-call helpers that load a URL, file or drawable resource into an ImageView as
 * a bitmap. Most helpers shape the result as a circle, a rounded rectangle or a blurred image.
 * Each helper builds a new request bound to the view's context and asks for a 0.2 or 0.8 size
 * thumbnail first. It then either lets Glide draw into the view itself or passes a target that
 * wraps the decoded bitmap in a RoundedBitmapDrawable before setting it. Placeholder, error,
 * caching and priority settings come from option factory methods, some cached in public fields of
 * the shared instance.
 */
package image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvivel.lib_imageloader.R;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import common.utils.image.bitmap.BitmapBlur;
import app.image.circle.LoadListener;

import java.io.File;

/**
 * Glide 图片加载工具类
 */
public class ImageLoader {


    /**
     * Holds the last set returned by selectOptions; it stays null until that method gets a value
     * it has a case for.
     */
    public RequestOptions selectedOptions;
    /**
     * Null until getCornerOptions16 first runs; after that the same object is handed out on every
     * call.
     */
    public RequestOptions cornerOptions16;
    /**
     * Null until first requested; once set, neither getter that reads it builds a new one, so its
     * contents depend on which getter ran first.
     */
    public RequestOptions defaultOptions;
    /**
     * Null until getCornerOptions6 first runs, then reused.
     */
    public RequestOptions cornerOptions6;

    public ImageLoader() {
    }

    /**
     * The holder's static field is created when the holder class is first initialized, so the
     * shared loader is built only on first use.
     */
    public static class InstanceHolder {
        public static ImageLoader instance = new ImageLoader();

        public static ImageLoader getInstance() {
            return instance;
        }
    }

    /**
     * Returns the same object on each call, so the cached option fields are shared by every caller
     * using it.
     */
    public static ImageLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 加载圆角图片(不缓存), 并回调
     */
    public static void loadRoundedCornersWithCallback(Context context, String url, final ImageView imageView,
                                                      int radius, final LoadCallback callback) {
        // CenterCrop runs before RoundedCorners, so corners are cut on the already cropped bitmap;
        // the radius is in pixels.
        RoundedCorners corners = new RoundedCorners(radius);
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), corners)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        // Disk and memory caching are both off, so every call fetches and decodes again; a plain
        // SimpleTarget has no view size, so Glide loads at the target's default size.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .centerCrop()
                .apply(options)
                .thumbnail(0.2f)
                .error(R.drawable.shape_c4_16)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The callback runs only when a bitmap arrives, possibly also for the
                        // thumbnail; a failed load never calls onComplete.
                        imageView.setImageBitmap(resource);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    /**
     * The center-cropped bitmap is wrapped without a corner radius or circular flag, so it draws
     * as a plain rectangle.
     */
    public void loadCircleFile(final ImageView imageView, File file) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(file)
                .thumbnail(0.2f).centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        imageView.setImageDrawable(d);
                    }
                });
    }


    /**
     * 加载圆角
     */

    public void loadRoundedFile(ImageView imageView, File file, int radius) {
        // highPriorityOptions adds the grey placeholder and error color and HIGH priority; it does
        // not replace the crop set just before it.
        Glide.with(imageView.getContext()).asBitmap()
                .load(file)
                .thumbnail(0.2f)
                .centerCrop()
                .apply(highPriorityOptions())
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // Rounding is done on the drawable, not by a Glide transform, so the
                        // cached bitmap keeps square corners and the radius is applied in pixels
                        // at draw time.
                        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        d.setCornerRadius(radius);
                        imageView.setImageDrawable(d);
                    }
                });
    }


    /**
     * 加载模糊图
     */

    public void loadBlurred(final ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.2f).centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // The blur is applied to each bitmap Glide delivers, thumbnail included,
                        // and the blurred copy rather than the original is drawn.
                        Bitmap bitmap = BitmapBlur.blur(resource,
                                0.05f, 5);
                        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                        imageView.setImageDrawable(d);
                    }
                });
    }


    /**
     * ovalOptions supplies an oval placeholder and error shape matching the circular result, and
     * leaves the earlier centerCrop in place.
     */
    public void loadCircle(final ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.2f)
                .centerCrop()
                .apply(ovalOptions()).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                // A circular RoundedBitmapDrawable uses the bitmap's shorter side as its diameter.
                d.setCircular(true);
                imageView.setImageDrawable(d);
            }
        });
    }


    /**
     * 加载模糊圆形
     */

    public void loadBlurredCircle(final ImageView imageView, String url) {
        // Same flow as loadBlurred, with different blur arguments and circular clipping of the
        // blurred bitmap.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.2f).centerCrop()
                .apply(ovalOptions()).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                Bitmap bitmap = BitmapBlur.blur(resource,
                        0.2f, 5);
                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                d.setCircular(true);
                imageView.setImageDrawable(d);
            }
        });
    }

    /**
     * imgRes is a drawable resource id. override fixes decoding at 200 by 200 pixels, whatever the
     * view size, and centerCrop fills that square. pImgRest is the error image. autoOptions sets
     * only caching and priority, so the placeholder and error set here survive the apply.
     */
    public void loadCircleResource(final ImageView imageView, int imgRes, int pImgRest) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(imgRes)
                .override(200, 200)
                .thumbnail(0.2f).centerCrop()
                .placeholder(R.drawable.shape_oval_c4)
                .error(pImgRest)
                .apply(autoOptions()).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                d.setCircular(true);
                imageView.setImageDrawable(d);
            }
        });
    }


    /**
     * 加载圆形, 带占位图
     */

    public void loadCirclePlaceholder(final ImageView imageView, String url, int pImgRest) {
        // Same request as loadCircleResource, but the source is a URL string.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .override(200, 200)
                .thumbnail(0.2f).centerCrop()
                .placeholder(R.drawable.shape_oval_c4)
                .error(pImgRest)
                .apply(autoOptions()).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                d.setCircular(true);
                imageView.setImageDrawable(d);
            }
        });
    }

    /**
     * 加载圆形
     *
     * @param imageView
     * @param url
     */

    public void loadCircleOverride(final ImageView imageView, String url) {
        // No placeholder or error drawable is set, so nothing from this request shows while
        // loading or after a failure.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .override(200, 200)
                .thumbnail(0.2f).centerCrop()
                .apply(autoOptions()).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                d.setCircular(true);
                imageView.setImageDrawable(d);
            }
        });
    }

    /**
     * 加载圆形
     *
     * @param imageView
     * @param url
     */

    public void loadCircleSimple(final ImageView imageView, String url) {
        // No options are applied, so Glide's default caching and priority apply and there is no
        // placeholder or error image.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.2f)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        d.setCircular(true);
                        imageView.setImageDrawable(d);
                    }
                });
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    public void loadImage(ImageView imageView, String url) {
        // Passes a null listener, so the load is the same as loadImageWithListener without
        // reporting.
        loadImageWithListener(imageView, url, null);
    }


    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param listener
     */
    public void loadImageWithListener(ImageView imageView, String url, final LoadListener listener) {
        // into(ImageView) with no explicit transform lets Glide choose one from the view's scale
        // type; the listener hears both success and failure of the request.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.2f).apply(highPriorityOptions())
                .listener(listener)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载图片 ,并回调
     *
     * @param imageView
     * @param url
     */
    public void loadImageWithCallback(final Context context, final ImageView imageView, String url, final LoadCallback
            callback) {
        // The request is bound to the view's context and sets no placeholder, error or cache
        // options.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.2f)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }


    /**
     * 加载图片 ,指定宽高, 淡入淡出效果
     *
     * @param imageView
     * @param url
     */
    public void loadImageSized(ImageView imageView, int w, int h, String url) {
        // override sets the decode box to w by h pixels. centerCrop then fills it: a 1000x500
        // source with w = h = 200 is scaled by max(0.2, 0.4) = 0.4 to 400x200 and trimmed to
        // 200x200.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .override(w, h)
                .centerCrop()
                .thumbnail(0.2f)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载图片 ,指定宽高, 并回调
     *
     * @param imageView
     * @param url
     */
    public void loadImageSizedWithCallback(final ImageView imageView, int w, int h, String url, final LoadCallback
            callback) {
        // Same sizing as loadImageSized, but the bitmap goes to a SimpleTarget that sets it and
        // then notifies the callback.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .override(w, h)
                .centerCrop()
                .thumbnail(0.2f)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    /**
     * 加载图片 ,淡入淡出效果
     *
     * @param imageView
     * @param url
     */
    public void loadCrossFade(ImageView imageView, String url) {
        // Glide draws into the view directly and cross-fades from the previous content.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.2f)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(imageView);
    }


    /**
     * 默认加载动画.
     *
     * @param imageView
     * @param url
     */
    public void loadFadeInto(ImageView imageView, String url) {
        // Builds exactly the same request as loadCrossFade.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.2f)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * A 0.8 thumbnail gives a sharper preview than the 0.2 used elsewhere; rounding is done on the
     * drawable, in pixels.
     */
    public void loadRoundedCorners(final ImageView imageView, String url, int radius) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.8f)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        d.setCornerRadius(radius);
                        imageView.setImageDrawable(d);
                    }
                });
    }

    /**
     * corner picks an option set through selectOptions. Options applied later replace the earlier
     * placeholder and error here, so corner 0 shows the grey color and 6 or 16 show their own
     * shapes.
     */
    public void loadRoundedWithPlaceholder(final ImageView imageView, String url, int radius, int corner) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.8f)
                .centerCrop()
                .error(R.drawable.shape_c4_10)
                .placeholder(R.drawable.shape_c4_10)
                .apply(selectOptions(corner))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        d.setCornerRadius(radius);
                        imageView.setImageDrawable(d);
                    }
                });
    }

    /**
     * placePeroader is set as both placeholder and error, but noMemoryOptions sets its own grey
     * placeholder and error, which replace it once applied.
     */
    public void loadRoundedTransform(final ImageView imageView, String url, int radius, int rId, int
            placePeroader) {
        RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.8f)
                .centerCrop()
                .error(placePeroader)
                .placeholder(placePeroader)
                .apply(noMemoryOptions())
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        d.setCornerRadius(radius);
                        imageView.setImageDrawable(d);
                    }
                });
    }

    /**
     * Reports success only; there is no failure method, so a caller waiting on it learns nothing
     * when a load fails.
     */
    public interface LoadCallback {
        void onComplete();
    }

    /**
     * Maps 16, 0 and 6 to their cached sets and stores the choice before returning it. Any other
     * value leaves the field unchanged, so selectOptions(6) followed by selectOptions(10) returns
     * cornerOptions6 both times, and an unmatched first call returns null.
     */
    public final RequestOptions selectOptions(int isCorner) {
        switch (isCorner) {
            case 16:
                selectedOptions = getCornerOptions16();
                break;
            case 0:
                selectedOptions = getDefaultOptions();
                break;
            case 6:
                selectedOptions = getCornerOptions6();
                break;

        }
        return selectedOptions;
    }

    /**
     * 默认高优先级
     *
     * @return
     */
    public final RequestOptions highPriorityOptions() {
        // A new object on each call, never cached; it is the only factory here that uses HIGH
        // priority.
        RequestOptions options = new RequestOptions();
        // On an unlocked RequestOptions the builder methods change and return the same instance,
        // so the chain configures options without needing its return value.
        options.placeholder(R.color.color_C4C4C4)
                .error(R.color.color_C4C4C4)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .priority(Priority.HIGH);
        return options;
    }


    public final RequestOptions getDefaultOptions() {
        // Built once per loader; because the object is shared, any caller changing it affects
        // every later request that uses it.
        if (defaultOptions == null) {
            defaultOptions = new RequestOptions();
            defaultOptions.placeholder(R.color.color_C4C4C4)
                    .error(R.color.color_C4C4C4)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .priority(Priority.NORMAL);
        }
        return defaultOptions;
    }

    /**
     * Built on first call with the 16 shape as both placeholder and error, then reused.
     */
    public final RequestOptions getCornerOptions16() {
        if (cornerOptions16 == null) {
            Log.i("HHH", "jkjkjkjkjjkj");

            cornerOptions16 = new RequestOptions();
            cornerOptions16
                    .placeholder(R.drawable.shape_c4_16)
                    .error(R.drawable.shape_c4_16)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .priority(Priority.NORMAL);
        }
        return cornerOptions16;
    }

    /**
     * Built on first call with the 6 shape as both placeholder and error, then reused.
     */
    public final RequestOptions getCornerOptions6() {
        if (cornerOptions6 == null) {
            cornerOptions6 = new RequestOptions();
            cornerOptions6
                    .placeholder(R.drawable.shape_c4_6)
                    .error(R.drawable.shape_c4_6)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .priority(Priority.NORMAL);
        }
        return cornerOptions6;
    }

    /**
     * Sets only disk strategy, memory cache and priority, so applying it keeps any placeholder,
     * error, size or crop set earlier in the chain.
     */
    public final RequestOptions autoOptions() {
        RequestOptions options = new RequestOptions();
        options
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .priority(Priority.NORMAL);
        return options;
    }

    /**
     * A new object on each call, pairing the oval shape with the circular helpers.
     */
    public final RequestOptions ovalOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.shape_oval_c4)
                .error(R.drawable.shape_oval_c4)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .priority(Priority.NORMAL);
        return options;
    }

    // Shares the cached field with getDefaultOptions(); whichever runs first creates it.
    public final RequestOptions noMemoryOptions() {
        // When this method builds the object, memory caching is skipped and no disk strategy is
        // set, so Glide's default applies. When getDefaultOptions built it first, memory caching
        // stays on.
        if (defaultOptions == null) {
            defaultOptions = new RequestOptions();
            defaultOptions.placeholder(R.color.color_C4C4C4)
                    .error(R.color.color_C4C4C4)
                    .skipMemoryCache(true)
                    .priority(Priority.NORMAL);
        }
        return defaultOptions;
    }

}
