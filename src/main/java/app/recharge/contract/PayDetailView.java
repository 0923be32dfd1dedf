package app.recharge.contract;

import app.lifecycle.BaseView;

public interface PayDetailView extends BaseView {

    void showPaymentDetail(double price, String currency, String orderTitle, String sourcePage);

    /**
     * Shows a payment for one channel described by a Purchase.
     */
    void showChannelPayment(com.android.billingclient.api.Purchase payChannelInfoBean, double price, String currency, String orderTitle, String sourcePage);

    void onPaymentCancelled();
}
