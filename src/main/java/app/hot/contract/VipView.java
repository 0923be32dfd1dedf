/*
 * Receives VIP offer info with the VIP flag, a failure, an expired login, or a signal to hide
 * loading.
 */
package app.hot.contract;

import com.ralvadex.seeuchat.entity.pay.SmallVipBean;

import app.lifecycle.BaseView;

public interface VipView extends BaseView {
    void showVipInfo(SmallVipBean.SmallVipData.SmallVipInfo info, boolean isvip);

    void showVipFailed();

    void onLoginExpired();

    void hideVipLoading();

}
