/*
 * View contract that receives the payment URL with the order details from PayOrderPresenter, or an
 * expired-login signal.
 */
package app.recharge.contract;

import app.lifecycle.BaseView;

public interface PayUrlView extends BaseView {

    void showPayUrl(String payUrl, double price, String currency, String orderTitle, String sourcePage, int payType, String extraInfo);

    void onLoginExpired();
}
