package app.call.contract;

import com.ralvadex.seeuchat.entity.im.AgoraMessageBean;

import java.util.List;

import app.lifecycle.BaseView;

/**
 * Contract for the group chat screen backed by a joined channel.
 */
public interface GroupChatView extends BaseView {

    /**
     * initiator marks whether this user started the group call.
     */
    void onCallTimeout(String channelName, String userId, String token, boolean initiator);
    void onRtmConnectionAborted();
    void addMessage(AgoraMessageBean message);
    void showMessages(List<AgoraMessageBean> messages);
    void closeCallScreen();
    void hideLowTimeCountdown();
    void showLowTimeCountdown(int mode);
    /**
     * A limit of 0 marks this side as the callee, which shows the answer button; any other value
     * places an outgoing call.
     */
    void showCallRole(int limit);
    void onPeerBusy();
}
