/*
 * Screen callbacks for a chat room. They cover progress display, VIP price and gift lists, gift
 * delivery results, the partner's profile, balance updates, and error, login-expiry, recharge and
 * stop-call prompts.
 */
package app.chat.contract;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.im.SendGiftBean;

import app.lifecycle.BaseView;

import java.util.List;

public interface ChatRoomView extends BaseView {
    void showProgress();

    void hideProgress();

    void showVipPrices(List<VipBean.DataBean.PriceInfoBean> priceInfo);

    void showEmptyView();

    void showVipPricesForType(List<VipBean.DataBean.PriceInfoBean> priceInfo);

    void showGiftRecord();

    /**
     * Receives both the account returned by the send-gift response and the gift item that was
     * sent.
     */
    void onGiftDelivered(SendGiftBean.DataBean.AccountBean account, GiftBean.DataBean.GiftInfoBean giftInfoBean);

    void showGiftItems(List<GiftBean.DataBean.GiftInfoBean> giftInfo);

    void showUserProfile(ProfileInfoBean.DataBean.UserInfoBean userInfo);

    void onLoginExpired();

    /**
     * The balance arrives as an int.
     */
    void updateBalance(int balance);

    void onRechargeRequired();

    void onBalanceLoadFailed();

    void showChatList();

    void showToast(String message);

    void onStopCall();

    void showError(String localizedMessage);
}
