/*
 * View callbacks for a VIP price load: the price list, expired login, or failure.
 */
package app.pay.contract;

import com.velvaza.emojilibrary.bean.VipBean;

import app.lifecycle.BaseView;

import java.util.List;

public interface VipView extends BaseView {


    void onLoginExpired();

    void onLoadError();

    void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceInfos);

}
