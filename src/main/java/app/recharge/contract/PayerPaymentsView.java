/*
 * View contract that receives payerPayments with the caller's own order arguments from
 * PayerInfoPresenter, or an expired-login signal; payType is a String here but an int in
 * requestPayOrder.
 */
package app.recharge.contract;

import com.ralvadex.seeuchat.entity.pay.PayerInfoBean;

import app.lifecycle.BaseView;

public interface PayerPaymentsView extends BaseView {

    void showPayerInfo(PayerInfoBean.PayerInfoData.PayerPaymentsData payerPayments, int productId, int channelId, Double price, String currency, String orderTitle, String sourcePage, String payType);

    void onLoginExpired();
}
