/*
 * Presenter requests for a gift picker: send a gift with a String prefix, load prices, streamer
 * info and balance, and update likes.
 */
package app.chat.contract;

import com.velvaza.emojilibrary.bean.GiftBean;

import app.lifecycle.Presenter;

public interface GiftSelectView extends Presenter {
    void sendGift(GiftBean.DataBean.GiftInfoBean selectedGift, String prefix);

    void loadPriceList(String message);

    void loadStreamerInfo(String recModId);

    void updateLikeList(String prefix, int good);

    void loadBalance();
}
