/*
 * Shows a list of VIP entries as banner pages, one full-size page per entry. The banner library
 * calls onCreateHolder to inflate an item view and onBindView to fill that view from one entry.
 * The context passed to the constructor is used for inflation.
 */
package f.o.a.k.g.d.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.me.VipBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The first type argument is the entry type and the second is the holder that carries the inflated
 * page view.
 */
public class VipBannerAdapter extends BannerAdapter<VipBean, VipBannerAdapter.VipBannerHolder> {
    public Context context;

    public VipBannerAdapter(Context context, List<VipBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(VipBannerHolder holder, VipBean data, int position, int size) {
        // The views are looked up again on every bind because the holder keeps only the root view.
        TextView high_title = holder.rootView.findViewById(R.id.high_text_title);
        ImageView high_icon = holder.rootView.findViewById(R.id.high_icon);
        TextView high_dest = holder.rootView.findViewById(R.id.high_dest);
        ImageView bg = holder.rootView.findViewById(R.id.bg);

        high_title.setText(data.title);
        // The entry's drawable and bgDrawable fields are used as drawable resource ids.
        high_icon.setImageResource(data.drawable);
        bg.setImageResource(data.bgDrawable);
        high_dest.setText(data.dest);
    }

    @Override
    public VipBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the next line has to set match-parent layout
        // params for the page to fill the banner.
        View view = View.inflate(context, R.layout.vip_high_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new VipBannerHolder(view);
    }


    public class VipBannerHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public VipBannerHolder(View view) {
            super(view);
            rootView = view;
        }
    }
}
