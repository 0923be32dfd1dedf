/*
 * Presenter side of gift loading; GiftPresenter implements it and answers through GiftVipView.
 */
package app.chat.contract;

import app.lifecycle.Presenter;

public interface GiftPriceView extends Presenter {
    void loadGiftList();

    void loadPriceList(String goodsType);
}
