/*
 * View contract for opening a payment page for an order, or reacting to an expired login.
 */
package app.recharge.contract;

import app.lifecycle.BaseView;

public interface PayCancelView extends BaseView {

    void openPayerMaxPage(String orderId, double amount, String currency, String orderTitle, String sourcePage, String productName);

    void onLoginExpired();
}
