package app.foreground;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

/**
 * Receives the server's custom notices that NotificationObserver decodes. The screens implement
 * only what they show, so every callback does nothing by default.
 */
public interface MessageListener {

    /** A peer account changed its state (notice type handled by NotificationObserver). */
    default void onAccountChanged(String account) {
    }

    /** The count of a peer account changed. */
    default void onCountUpdated(String account, int count) {
    }

    /** An order notice arrived; the text is the order id. */
    default void onTextReceived(String text) {
    }

    /** A chat message arrived; isVideoMsg tells a video message from a text one. */
    default void onMessageReceived2(SeeUMessageBean.MsgBean.DataBean data, String imImage, boolean isVideoMsg) {
    }

    default void onPeerCreated(String peerId, int type) {
    }

    default void onMessageSent(String msg) {
    }

    default void onFreeVideoCallNotice(String account, int freeDuration) {
    }

    default void onVideoMessageReceived(SeeUMessageBean.MsgBean.DataBean bean, String fromAccount, boolean isFree) {
    }

    /** A backend request of the screen finished. */
    default void onRequestFinished() {
    }

    /** RTC engine state hooks of the call screens. */
    default void onRtcEngineReady() {
    }

    default void onLocalStateChanged(boolean state) {
    }

    default void onPeerStateChanged(String peer, boolean state) {
    }

    default void onChannelStateChanged(String channel, boolean state) {
    }

    default void onRtcEngineReleased() {
    }
}
