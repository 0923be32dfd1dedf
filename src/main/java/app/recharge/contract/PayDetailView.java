package app.recharge.contract;

import app.lifecycle.BaseView;

public interface PayDetailView extends BaseView {

    void showPaymentDetail(double price, String currency, String orderTitle, String sourcePage);

    /**
     * Shows a payment for one channel described by an i_2 value.
     */
    void showChannelPayment(f.c.a.a.i_2 payChannelInfoBean, double price, String currency, String orderTitle, String sourcePage);

    void onPaymentCancelled();
}
