/*
 * Sets out the presenter side of a private call and chat screen. It binds the peer's profile, an
 * Agora RtmClient and an AgoraSession, sends custom notifications to a given account, and loads
 * history and messages. It exposes channel, session, peer and duration data, with a call status
 * that can be both read and set. Timer calls cover auto-close, elapsed time and billing, while
 * mute, speaker and local-connection flags can be set and read. showReceivedGift pairs an
 * RtmMessage with gift info, and getCallResult gives an int result.
 */
package app.call.contract;

import android.content.Context;
import android.content.Intent;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import app.session.AgoraSession;
import app.lifecycle.Presenter;

public interface PrivateChatView extends Presenter {

    String getCallStatus();
    void bindUserInfo(ProfileInfoBean.DataBean.UserInfoBean userInfo);

    ProfileInfoBean.DataBean.UserInfoBean getPeerUserInfo();

    void bindRtmClient(RtmClient rtmClient);

    void attachSession(AgoraSession view);

    boolean isRouted();

    void sendCustomNotification(String content, String toAccount);

    void startAutoCloseTimer();

    void loadHistory();

    void loadMessages();

    void setRemainingTime(int seconds);

    void setTitle(String title);

    String getChannelName();

    void hideProgress();

    void showProgress();

    void stopBillingTimer();

    void cancelTimeout();

    String getSessionId();

    String getCallDuration();

    String getPeerId();

    void showMenu();

    void stopRinging();

    void hideCallButtons();

    void setCallStatus(String status);

    void startElapsedTimer();

    void setVisible(boolean isVisible);

    boolean isLocalConnected();

    void setPanelShowing(boolean showing);

    void handleIntent(Intent intent, Context context);

    void setMicMuted(boolean b);
    boolean isMuted();
    boolean isSpeakerOn();
    boolean isNewUserCall();
    void setLocalConnected(boolean b);
    void setSpeakerOn(boolean b);
    void showReceivedGift(RtmMessage message, GiftBean.DataBean.GiftInfoBean info);

    int getFreeDuration();

    int getCallResult();

}
