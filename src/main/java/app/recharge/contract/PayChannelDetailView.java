/*
 * Presenter contract that loads pay channels from channel texts, a product id and a String channel
 * id.
 */
package app.recharge.contract;

import app.lifecycle.Presenter;

public interface PayChannelDetailView extends Presenter {

    void loadPayChannels(String channelName, String channelSubTitle, String channelType, String channelTitle, int productId, String channelId);
}
