package app.pay.contract;

import core.mvp.Presenter;

public interface VipLoadView extends Presenter {

    /**
     * Results or failures come back through VipView.
     */
    void loadPriceList();
}
