/*
 * View callbacks GiftPresenter answers with: the gift list, and VIP price lists split by goods
 * type, each result with its own error callback.
 */
package app.chat.contract;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;

import app.lifecycle.BaseView;

import java.util.List;

public interface GiftVipView extends BaseView {
    void showGiftList(List<GiftBean.DataBean.GiftInfoBean> giftInfo);

    void showGiftError();

    void showVipList(List<VipBean.DataBean.PriceInfoBean> priceInfo);

    /**
     * GiftPresenter calls this when goodsType is "1"; showVipLoadError is that type's failure
     * path.
     */
    void showVipListByType(List<VipBean.DataBean.PriceInfoBean> priceInfo);

    void showVipError();

    void onLoginExpired();

    void showVipLoadError();
}
