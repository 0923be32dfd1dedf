/*
 * Loads activity goods, passing whether the user is a VIP.
 */
package app.hot.contract;

import app.lifecycle.Presenter;

public interface VipPresenter extends Presenter {
    void loadActivityGoods(boolean isvip);
}
