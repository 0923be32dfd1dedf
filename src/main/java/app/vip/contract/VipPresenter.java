/*
 * Presenter contract for loading the price list, with the from value handed back with the results.
 */
package app.vip.contract;

import app.lifecycle.Presenter;

public interface VipPresenter extends Presenter {
    void loadPrices(int from);
}
