package app.recharge.contract;

import app.lifecycle.Presenter;

public interface PayMessageView extends Presenter {

    /**
     * Queries the state of the order with this id (/app/trade/query/order).
     */
    void queryOrder(String orderId);
}
