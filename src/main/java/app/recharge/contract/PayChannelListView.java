/*
 * View contract for showing or hiding a list of pay channels, and for reacting to an expired
 * login.
 */
package app.recharge.contract;

import com.ralvadex.seeuchat.entity.paychannel.PayChannelInfoBean;

import app.lifecycle.BaseView;

import java.util.ArrayList;

public interface PayChannelListView extends BaseView {

    /**
     * The amount arrives here as a String, while the other order details match those passed to
     * showPayUrl.
     */
    void showChannelList(ArrayList<PayChannelInfoBean.PayChannelInfoData> datas, String amount, String currency, String orderTitle, String sourcePage, int payType, String extraInfo);

    void hideChannelList();

    void onLoginExpired();
}
