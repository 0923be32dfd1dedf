/*
 * Supplies banner pages from a list of image URLs. Each page inflates banner_item and loads its
 * URL into the image view at a fixed requested size. When loading completes, it stops and hides
 * that page's Lottie animation. Tapping a page opens ShowImageActivity1 with the URL in the "Url"
 * extra, started from the context given to the constructor.
 */
package app.banner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.main.activity.ShowImageActivity1;
import com.youth.banner.adapter.BannerAdapter;

import image.loader.ImageLoader;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<String, ImageBannerAdapter.ImageViewHolder> {

    /**
     * Used only to start the image screen on click; inflation uses the parent's context instead.
     */
    public Context context;

    public ImageBannerAdapter(List<String> mData, Context context) {
        super(mData);
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root leaves the view without layout params, so they are set here
        // to fill the banner in both directions.
        View view = View.inflate(parent.getContext(), R.layout.banner_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindView(ImageViewHolder holder, String url, int position, int size) {
        ImageLoader.getInstance().loadImageSizedWithCallback(holder.image, 750, 782, url, new ImageLoader.LoadCallback() {
            @Override
            public void onComplete() {
                // findViewById leaves this field null when the layout has no animation view, so
                // the check avoids touching a missing view.
                if (holder.animation != null) {
                    holder.animation.loop(false);
                    holder.animation.clearAnimation();
                    holder.animation.setVisibility(View.GONE);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ShowImageActivity1.class);
                intent.putExtra("Url",url);
                context.startActivity(intent);
            }
        });
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LottieAnimationView animation;

        public ImageViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.banner_image);
            this.animation = view.findViewById(R.id.animation);
        }
    }

}
