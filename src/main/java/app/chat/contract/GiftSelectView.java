package app.chat.contract;

import com.velvaza.emojilibrary.bean.GiftBean;

import app.lifecycle.Presenter;

/**
 * Gift selection and purchase results for the gift panel.
 */
public interface GiftSelectView extends Presenter {
    void onGiftSelected(GiftBean.DataBean.GiftInfoBean selectedGift, String prefix);

    void showSelectionError(String message);

    void onGiftPurchased(String recModId);

    void showPurchaseResult(String prefix, int good);

    void hideGiftPanel();
}
