/*
 * Presenter side of the VIP screen: loads the price options.
 */
package app.pay.contract;

import app.lifecycle.Presenter;

public interface VipLoadView extends Presenter {

    void loadPriceList();
}
