/*
 * Feeds profile photos to a Banner, one page per PhotoListBean. Each page inflates portrait_item
 * and forces it to fill the banner. Binding then loads the photo's url into the page with rounded
 * corners.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.detail.profile.PhotoListBean;
import com.youth.banner.adapter.BannerAdapter;

import image.loader.ImageLoader;

import java.util.ArrayList;

public class PhotoBannerAdapter extends BannerAdapter<PhotoListBean, PhotoBannerAdapter.PhotoViewHolder> {
    public Context context;


    public PhotoBannerAdapter(Context context, ArrayList<PhotoListBean> datas) {
        super(datas);
        this.context = context;
    }


    @Override
    public PhotoViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params from the XML root, which is why
        // full-size params are set just below.
        View layout = View.inflate(context, R.layout.portrait_item, null);

        // MATCH_PARENT on both axes lets each page fill the banner whatever size the layout root
        // declares.
        layout.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        return new PhotoViewHolder(layout);
    }

    @Override
    public void onBindView(PhotoViewHolder holder, PhotoListBean data, int position, int size) {
        ImageView photo = holder.itemView.findViewById(R.id.appCompatImageView6);
        // The corner radius passed is 10. The completion callback is empty, so nothing else
        // happens once the image has loaded.
        ImageLoader.loadRoundedCornersWithCallback(context, data.url, photo, 10, new ImageLoader.LoadCallback() {
            @Override
            public void onComplete() {

            }
        });


    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        /**
         * This field points at the same view as the inherited itemView and hides it inside this
         * class.
         */
        public View itemView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

}
