/*
 * Callbacks for price loading: show prices with the echoed from value, handle an expired login, or
 * hide the loading state.
 */
package app.vip.contract;

import com.velvaza.emojilibrary.bean.VipBean;

import app.lifecycle.BaseView;

import java.util.List;

public interface VipView extends BaseView {
    void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceInfo, int from);

    void onLoginExpired();

    void hideVipLoading();
}
