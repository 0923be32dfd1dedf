package app.chat.contract;

import com.velvaza.emojilibrary.bean.GiftBean;

import app.lifecycle.Presenter;

/**
 * Gift sending flow, including the prompts raised when a send turns into a call request.
 */
public interface GiftSendView extends Presenter {
    void loadGiftList();

    void loadPriceList(String message);

    void loadStreamerInfo(String message);

    void sendQaSelection(String userName, String reason, int type, int balance, String message);

    /**
     * The coin balance here is a String, while sendQaSelection takes an int balance.
     */
    void sendMatchingSelection(String socketId, String callId, int callType, int unreadCount, int serverId, String coinBalance);

    void loadBalance();

    void sendGift(GiftBean.DataBean.GiftInfoBean selectedGift, String toAccount);
}
