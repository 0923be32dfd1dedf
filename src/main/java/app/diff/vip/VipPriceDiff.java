/*
 * DiffUtil callback for VIP price options that uses the id for both the identity check and the
 * content check.
 */
package app.diff.vip;

import androidx.annotation.NonNull;

import com.velvaza.emojilibrary.bean.VipBean;

import androidx.recyclerview.widget.DiffUtil;

public class VipPriceDiff extends DiffUtil.ItemCallback<VipBean.DataBean.PriceInfoBean> {

    @Override
    public boolean areContentsTheSame(@NonNull VipBean.DataBean.PriceInfoBean oldItem, @NonNull VipBean.DataBean.PriceInfoBean newItem) {
        // Since content equality is the id alone, an option whose price or tag changes under the
        // same id is not rebound.
        return oldItem.id==newItem.id;
    }

    @Override
    public boolean areItemsTheSame(@NonNull VipBean.DataBean.PriceInfoBean oldItem, @NonNull VipBean.DataBean.PriceInfoBean newItem) {
        return oldItem.id==newItem.id;
    }
}
