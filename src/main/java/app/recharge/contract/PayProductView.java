package app.recharge.contract;

import app.lifecycle.Presenter;

public interface PayProductView extends Presenter {

    /**
     * Places a PayerMax order for one product, with its price, currency and source page.
     */
    void createPayerMaxOrder(int productId, int channelId, String productName, String productDes, double price, String currency, String orderTitle, String sourcePage, String product_id);
}
