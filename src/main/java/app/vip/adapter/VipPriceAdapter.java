/*
 * Binds VIP price options: the month value, the currency symbol joined to the actual amount, an
 * optional promotion tag, and an optional discount percentage.
 */
package app.vip.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.SeeUApplication;

import java.util.List;

public class VipPriceAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<VipBean.DataBean.PriceInfoBean, BaseViewHolder> {

    public VipPriceAdapter(int layoutResId, List<VipBean.DataBean.PriceInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipBean.DataBean.PriceInfoBean item) {
        helper.setText(R.id.tv_vip_month,item.value+"");
        String price=item.symbol+item.actualAmount;
        helper.setText(R.id.tv_price,price);
        TextView tvTag=helper.getView(R.id.tv_tag);
        //促销标签
        if(item.tag!=null&&!TextUtils.isEmpty(item.tag)&&!"No".equals(item.tag)){
            int len=item.tag.length();
            switch (len){
                case 1:
                case 2:
                case 3:
                    tvTag.setTextSize(12);
                    break;
                case 4:
                case 5:
                    tvTag.setTextSize(10);
                    break;
                default:
                    tvTag.setTextSize(8);
                    break;
            }
            helper.setText(R.id.tv_tag,item.tag);
            helper.setVisible(R.id.tv_tag,true);
        }else{
            helper.setVisible(R.id.tv_tag,false);
        }
        //打折标签
        if(item.discount!=null){
            String strDiscount= SeeUApplication.getInstance().getResources().getString(R.string.discount);
            // The discount is parsed as a fraction, multiplied by 100 and cut to an int. For
            // example, "0.5" becomes 50 and is shown as the discount string followed by "50%". A
            // string that is not a number makes parseDouble throw.
            int stpe = (int) ((Double.parseDouble(item.discount))*100);
            helper.setText(R.id.tv_discount,strDiscount+" "+stpe+"%");
        }else{
            // A null discount removes the discount view from the layout.
            helper.setGone(R.id.tv_discount,true);
        }

    }
}
