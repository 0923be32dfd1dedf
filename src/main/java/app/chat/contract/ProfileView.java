/*
 * View callbacks for a profile screen. They cover the progress bar, VIP price lists in two forms,
 * gift-sent results, the profile data and balance updates. They also cover empty-list, no-data,
 * status, login-expiry and balance-failure states.
 */
package app.chat.contract;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.im.SendGiftBean;

import app.lifecycle.BaseView;

import java.util.List;

public interface ProfileView extends BaseView {
    void showProgressBar();

    void hideProgressBar();

    void showVipPricesList(List<VipBean.DataBean.PriceInfoBean> priceInfo);

    void showVipPriceListByType(List<VipBean.DataBean.PriceInfoBean> priceInfo);

    void onGiftSentTo(SendGiftBean.DataBean.AccountBean account, GiftBean.DataBean.GiftInfoBean giftInfo);

    void showNoData();

    /**
     * Takes a raw int code with its message, unlike the dedicated callbacks for login expiry and
     * balance failure.
     */
    void showStatus(int code, String message);

    void showProfile(ProfileInfoBean.DataBean data);

    void onLoginExpired();

    void updateBalance(int balance);

    void onBalanceLoadFailed();

    void showEmptyList();
}
