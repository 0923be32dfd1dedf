/*
 * Binds payment channel rows: cover image, channel name, a price label, an optional discount badge
 * and an optional tag. Price prefix, unit and badge count are fixed when the adapter is built, so
 * every row shows the same price and badge. The first row gets the selected background and the tag
 * text shrinks as the tag gets longer.
 */
package app.vip.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.paychannel.PayChannelInfoBean;

import image.loader.ImageLoader;

import java.util.ArrayList;

public class PayChannelAdapter extends BaseQuickAdapter<PayChannelInfoBean.PayChannelInfoData, BaseViewHolder> {

    public String unit;
    public String prefix;
    public int badgeCount;

    public PayChannelAdapter(int layoutResId, ArrayList<PayChannelInfoBean.PayChannelInfoData> list, String unit, String prefix, int badgeCount) {
        super(layoutResId, list);
        this.unit = unit;
        this.prefix = prefix;
        this.badgeCount = badgeCount;
    }

    @Override
    public void convert(BaseViewHolder helper, PayChannelInfoBean.PayChannelInfoData item) {
        ImageLoader.getInstance().loadImage((ImageView) helper.getView(R.id.vip_iv_cover), item.cover);
        helper.setText(R.id.vip_tv_amount, item.name);
        // Only a positive badgeCount writes the badge number and shows the discount layout.
        if (badgeCount>0) {
            helper.setText(R.id.vip_tv_badge, ""+badgeCount);
            helper.getView(R.id.vip_ly_discount).setVisibility(View.VISIBLE);
        }
        // The price text is prefix then unit, for example "9.9" and "USD" give "9.9USD".
        helper.setText(R.id.vip_tv_price, prefix + unit);
        // Only the row at position 0 gets the selected background.
        if (helper.getPosition() == 0) {
            helper.setBackgroundResource(R.id.item_vip_ly, R.drawable.img_select_bg);
        }
        TextView tagText = helper.getView(R.id.tv_channel_tag);
        // Null, empty or the exact text "no" hide the tag with INVISIBLE, so it still takes its
        // space in the layout.
        if (item.tag == null || TextUtils.isEmpty(item.tag) || "no".equals(item.tag)) {
            tagText.setVisibility(View.INVISIBLE);
        } else {
            tagText.setVisibility(View.VISIBLE);
            int length = item.tag.length();
            // Size is in sp: 1 to 3 characters get 12, 4 or 5 get 10, longer tags get 8. A
            // 4-character tag therefore shows at 10.
            switch (length) {
                case 1:
                case 2:
                case 3:
                    tagText.setTextSize(12);
                    break;
                case 4:
                case 5:
                    tagText.setTextSize(10);
                    break;
                default:
                    tagText.setTextSize(8);
                    break;
            }
            tagText.setText(item.tag);
        }
    }
}
