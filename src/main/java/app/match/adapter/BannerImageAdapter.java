/*
 * Binds a banner's image URLs to pages that each show the image over a Lottie loading animation.
 * When the image loader reports completion, the animation is stopped and hidden. Tapping a page
 * opens ShowImageActivity1 with that page's URL in the "Url" extra. The context passed to the
 * constructor is used both to load images and to start that activity.
 */
package app.match.adapter;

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

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.BannerViewHolder> {
    private Context context;

    public BannerImageAdapter(List<String> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page is inflated with no parent, so it gets no layout params from the layout file;
        // the next line sets them to fill the banner page.
        View view = View.inflate(parent.getContext(), R.layout.banner_image, null);
        //设置宽高
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String imageUrl, int position, int size) {
        // Only onComplete is handled, so the animation is hidden only when the loader reports that
        // the load finished.
        ImageLoader.getInstance().loadImageWithCallback(context, holder.image, imageUrl, new ImageLoader.LoadCallback() {
            @Override
            public void onComplete() {
                //加载完毕
                if (holder.animation != null) {
                    // Looping is switched off before the view is hidden, so the animation does not
                    // keep repeating in the background.
                    holder.animation.loop(false);
                    // 清除动画
                    holder.animation.clearAnimation();
                    holder.animation.setVisibility(View.GONE);
                }
            }
        });

        // A new listener replaces the old one on every bind, so a recycled page always opens the
        // URL it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击放大
                Intent intent = new Intent(context, ShowImageActivity1.class);
                intent.putExtra("Url", imageUrl);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the two child views, found once per created page. findViewById returns null for an id
     * missing from the layout, and the null check on animation allows for that.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LottieAnimationView animation;

        public BannerViewHolder(View view) {
            super(view);
            image =  view.findViewById(R.id.banner_image);
            animation = view.findViewById(R.id.banner_animator);
        }
    }

}
