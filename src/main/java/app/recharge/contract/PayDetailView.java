package app.recharge.contract;

import app.lifecycle.BaseView;

public interface PayDetailView extends BaseView {

    void onGooglePayFailed(double price, String currency, String orderTitle, String sourcePage);

    /**
     * Shows a payment for one channel described by a Purchase.
     */
    void onGooglePaySuccess(com.android.billingclient.api.Purchase payChannelInfoBean, double price, String currency, String orderTitle, String sourcePage);

    void onPaymentCancelled();
}
