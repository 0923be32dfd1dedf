/*
 * Presenter contract to start a Google payment for an order, with the price given both as text and
 * as a double.
 */
package app.recharge.contract;

import app.lifecycle.Presenter;

public interface PayResultView extends Presenter {

    void startGooglePay(String orderId, String payTime, String productName, String productDes, String price, double originalPrice, String orderTitle, String sourcePage, String product_id);
}
