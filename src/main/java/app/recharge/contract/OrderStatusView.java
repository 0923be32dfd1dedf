/*
 * View callbacks for receiving an order's status, an order timeout, or an expired login.
 */
package app.recharge.contract;

import com.ralvadex.seeuchat.entity.pay.OrderStatusBean;

import app.lifecycle.BaseView;

public interface OrderStatusView extends BaseView {

    void showOrderStatus(OrderStatusBean.OrderData orderData);

    void onOrderTimeout();

    void onLoginExpired();
}
