/*
 * Binds VIP price options in a list. Each row shows the duration value and the currency symbol
 * joined to the amount. Gift days, a cover image, a tag sized by its length and a discount label
 * are added only when their fields are present.
 */
package app.vip.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.widget.LeanTextView;

import image.loader.ImageLoader;

import java.util.ArrayList;

public class VipPriceAdapter extends BaseQuickAdapter<VipBean.DataBean.PriceInfoBean, BaseViewHolder> {

    public Context context;

    public VipPriceAdapter(int layoutResId, ArrayList<VipBean.DataBean.PriceInfoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, VipBean.DataBean.PriceInfoBean priceInfoBean) {
        LeanTextView text = helper.itemView.findViewById(R.id.textView);
        // The LeanTextView that later shows the discount text gets 45 on every bind.
        text.setmDegrees(45);
        helper.setText(R.id.vip_tv_duration, String.valueOf(priceInfoBean.value));
        // Symbol and amount are joined with no space, for example "$" and 30 give "$30".
        helper.setText(R.id.vip_tv_amount, priceInfoBean.symbol+priceInfoBean.actualAmount);

        // Zero gift days skips this line, so the text stays as it was. Otherwise it reads the gift
        // label, a space, the count and the unit string.
        if (priceInfoBean.giftingVipDays != 0) {
            helper.setText(R.id.vip_tv_give, context.getResources().getString(R.string.gift_days) + " " + priceInfoBean.giftingVipDays + context.getResources().getString(R.string.funds_count));
        }
        // Null cover leaves the image view untouched; otherwise it is loaded with a fade-in.
        if (priceInfoBean.cover != null) {
            ImageView ivCover = helper.getView(R.id.vip_iv_cover);
            ImageLoader.getInstance().loadFadeInto(ivCover, priceInfoBean.cover);
        }
        TextView tagText = helper.getView(R.id.vip_iv_tag);
        // TextUtils.isEmpty also catches null. Only the exact text "No" (capital N) counts as no
        // tag here.
        if (TextUtils.isEmpty(priceInfoBean.tag) || "No".equals(priceInfoBean.tag)) {
            helper.setVisible(R.id.vip_iv_tag, false);
        } else {
            int length = priceInfoBean.tag.length();
            // Same size rule as the channel tags: 1 to 3 characters get 12, 4 or 5 get 10, longer
            // tags get 8.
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
            helper.setText(R.id.vip_iv_tag, priceInfoBean.tag);
            helper.setVisible(R.id.vip_iv_tag, true);
        }
        // A non-null discount shows the discount layout, a null one hides it.
        if (priceInfoBean.discount != null) {
            helper.setVisible(R.id.ly_discount, true);
            // The discount is a fraction in text form. Times 100 and cut to an int, "0.25" gives
            // 25.0, then 25, and the label reads the save text, a space and "25%". Text that is
            // not a number throws NumberFormatException.
            double discount = Double.parseDouble(priceInfoBean.discount) * 100;
            int dis = (int) discount;
            text.setText(context.getResources().getString(R.string.save_rate) + " " + dis + "%");
        } else {
            helper.setVisible(R.id.ly_discount, false);
        }
    }
}
