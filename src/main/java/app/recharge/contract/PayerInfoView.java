/*
 * Presenter contract implemented by PayerInfoPresenter, whose payerPayments result is the input
 * requestPayOrder takes.
 */
package app.recharge.contract;

import app.lifecycle.Presenter;

public interface PayerInfoView extends Presenter {

    void requestPayerInfo(int productId, int channelId, Double price, String currency, String orderTitle, String sourcePage, String payType);
}
