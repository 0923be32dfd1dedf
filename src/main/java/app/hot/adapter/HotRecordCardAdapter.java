/*
 * Binds a HotRecords entry to a card-style row. The flag comes from CountryFlagMapper by state
 * code and the level text is fixed. The online code sets both a status label and a background
 * drawable, and the head image is loaded with rounded corners and a placeholder drawable. Unlike
 * HotRecordAdapter, it reads no user gender and keeps the vertical view visible on every bind.
 */
package app.hot.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.hot.HotRecords;

import com.blankj.utilcode.util.SizeUtils;

import app.util.CountryFlagMapper;
import image.loader.ImageLoader;

import java.util.ArrayList;

public class HotRecordCardAdapter extends BaseQuickAdapter<HotRecords, BaseViewHolder> {
    public Context context;
    public int radius;

    public HotRecordCardAdapter(int layoutResId, ArrayList<HotRecords> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // Corner radius in pixels, 6 dp at the current density, passed as both radius arguments of
        // the image load.
        radius = SizeUtils.dp2px(6.0F);
    }

    @Override
    public void convert(BaseViewHolder helper, HotRecords item) {
        // Every case breaks with no action, so this switch has no effect; a null state is
        // switched on, and mapped to a flag, as an empty string.
        switch (item.state == null ? "" : item.state) {
            case "US":
            case "CA":
            case "RU":
            case "IN":
            case "PK":
            case "ID":
                break;
        }

        ((ImageView) helper.itemView.findViewById(R.id.item_flag)).setImageResource(CountryFlagMapper.getFlagResId(item.state == null ? "" : item.state));
        helper.setText(R.id.item_name, item.name);
        // The level shown is the constant text 60 for every record, not a value read from the
        // item.
        helper.setText(R.id.item_level, "60");
        helper.setText(R.id.item_location, item.state);
        // This mapping differs from HotRecordAdapter: here 1 is idle, 2 online, 4 leisure and 5
        // offline, so the two adapters read the same online field differently. Values outside 1 to
        // 5 set neither text nor background.
        switch (item.online) {
            case 1:
                helper.setText(R.id.item_status, " " + context.getResources().getString(R.string.idle));
                helper.setBackgroundResource(R.id.item_status_bg, R.drawable.bg_live_status_default);
                break;
            case 2:
                helper.setText(R.id.item_status, " " + context.getResources().getString(R.string.online));
                helper.setBackgroundResource(R.id.item_status_bg, R.drawable.bg_live_status_green);
                break;
            case 3:
                helper.setText(R.id.item_status, " " + context.getResources().getString(R.string.busy));
                helper.setBackgroundResource(R.id.item_status_bg, R.drawable.bg_live_status_orange);
                break;
            case 4:
                helper.setText(R.id.item_status, " " + context.getResources().getString(R.string.leisure));
                helper.setBackgroundResource(R.id.item_status_bg, R.drawable.bg_live_status_yellow);
                break;
            case 5:
                helper.setText(R.id.item_status, " " + context.getResources().getString(R.string.offline));
                helper.setBackgroundResource(R.id.item_status_bg, R.drawable.bg_live_status_green);
                break;
        }

        // item_tag is hidden on each bind, so a recycled card never shows it.
        helper.setVisible(R.id.item_vertical, true);
        helper.setVisible(R.id.item_tag, false);
        ImageLoader.getInstance().loadRoundedTransform((ImageView) helper.getView(R.id.item_bg), item.headUrl, radius, radius, R.drawable.person_msg_img_normal);
    }
}
