/*
 * Presenter contract that PayOrderPresenter implements; requestPayOrder places the order and the
 * result reaches a PayUrlView through showPayUrl, with every argument but productId, channelId and
 * payerPayments passed back unchanged.
 */
package app.recharge.contract;

import com.ralvadex.seeuchat.entity.pay.PayerInfoBean;

import app.lifecycle.Presenter;

public interface PayOrderView extends Presenter {

    void requestPayOrder(int productId, int channelId, PayerInfoBean.PayerInfoData.PayerPaymentsData payerPayments, double price, String currency, String orderTitle, String sourcePage, int payType, String extraInfo);
}
