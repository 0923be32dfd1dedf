package app.diff.vip;

import androidx.annotation.NonNull;

import com.velvaza.emojilibrary.bean.VipBean;

import d.u.a.e_2;

public class VipPriceDiff extends e_2.f_2<VipBean.DataBean.PriceInfoBean> {

    @Override
    public boolean a(@NonNull VipBean.DataBean.PriceInfoBean oldItem, @NonNull VipBean.DataBean.PriceInfoBean newItem) {
        // The id is the only field compared, so price or tag changes on the same id never trigger
        // a rebind.
        return oldItem.id==newItem.id;
    }

    @Override
    public boolean b(@NonNull VipBean.DataBean.PriceInfoBean oldItem, @NonNull VipBean.DataBean.PriceInfoBean newItem) {
        return oldItem.id==newItem.id;
    }
}
