/*
 * Adapts a list of VipBean entries to a banner carousel: onCreateHolder inflates one item layout
 * per holder, and onBindView fills that layout's title, description, icon and background from the
 * entry at each position.
 */
package app.vip.banner;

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

public class VipBannerAdapter extends BannerAdapter<VipBean, VipBannerAdapter.BannerHolder> {
    public Context context;

    public VipBannerAdapter(Context context, List<VipBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerHolder holder, VipBean data, int position, int size) {
        // The holder keeps only the root, so the four child views are found by id on each bind.
        TextView tvTitle = holder.root.findViewById(R.id.vip_banner_tv_title);
        ImageView ivIcon = holder.root.findViewById(R.id.vip_banner_iv_icon);
        TextView tvDest = holder.root.findViewById(R.id.vip_banner_tv_dest);
        ImageView ivBg = holder.root.findViewById(R.id.vip_banner_iv_bg);

        tvTitle.setText(data.title);
        // drawable and bgDrawable are used as drawable resource ids.
        ivIcon.setImageResource(data.drawable);
        ivBg.setImageResource(data.bgDrawable);
        tvDest.setText(data.dest);
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_vip_banner, null);
        // The item is inflated with no parent, so these params are set explicitly to make it fill
        // the banner page in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerHolder(view);
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        public View root;

        public BannerHolder(View itemView) {
            super(itemView);
            root = itemView;
        }
    }
}
