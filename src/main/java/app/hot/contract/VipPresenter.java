package app.hot.contract;

import app.framework.mvp.Presenter;

public interface VipPresenter extends Presenter {
    /**
     * isvip is passed back through showVipInfo along with the fetched info.
     */
    void setVipStatus(boolean isvip);
}
