package app.chat.contract;

import com.velvaza.emojilibrary.bean.GiftBean;

import app.lifecycle.Presenter;

/**
 * Gift sending flow, including the prompts raised when a send turns into a call request.
 */
public interface GiftSendView extends Presenter {
    void showGiftSending();

    void showSendError(String message);

    void showWarning(String message);

    void showCallRequest(String userName, String reason, int type, int balance, String message);

    /**
     * The coin balance here is a String, while showCallRequest takes an int balance.
     */
    void showCallInvitation(String socketId, String callId, int callType, int unreadCount, int serverId, String coinBalance);

    void hideLoading();

    void onGiftSent(GiftBean.DataBean.GiftInfoBean selectedGift, String toAccount);
}
