/*
 * Declares the operations of a one-to-one call screen's presenter, since it extends Presenter. It
 * binds the peer's profile, an Agora RtmClient and an AgoraSession, and reads channel, peer, call
 * type, duration and end-reason data. It drives the screen through progress, timers, menus,
 * permissions and visibility. Audio and video switches, a free-call flag with its free duration,
 * the callable and remaining seconds, and gift animations complete it. handleIntent takes an
 * Intent together with a Context.
 */
package app.call.contract;

import android.content.Context;
import android.content.Intent;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;

import io.agora.rtm.RtmClient;

import app.session.AgoraSession;
import app.lifecycle.Presenter;

public interface ImChatView extends Presenter{

    String getEndReason();
    void bindUserInfo(ProfileInfoBean.DataBean.UserInfoBean userInfo);

    ProfileInfoBean.DataBean.UserInfoBean getUserInfo();

    void bindRtmClient(RtmClient rtmClient);

    void attachSession(AgoraSession view);

    boolean isRouted();

    boolean isPushingFlowStarted();

    void updateAvatar(String account, String avatarUrl);

    void clearInput();

    void loadHistory();

    void refreshMessages();

    void setCallableSeconds(int seconds);

    void setTitle(String title);

    String getChannelName();

    void hideProgress();

    void showProgress();

    void dismissDialog();

    void cancelTimeout();

    String getCallType();

    String getCallDuration();

    String getPeerId();

    void showMenu();

    void requestPermissions();

    void scheduleFinish();

    void setCallStatus(String status);

    void startCallTimer();

    void setVisible(boolean isVisible);

    boolean isConnected();

    void setPanelShown(boolean shown);

    void handleIntent(Intent intent, Context context);

    void setMicMuted(boolean b);
    boolean isMuted();
    boolean isSpeakerOn();
    boolean isFreeCall();
    void setVideoMuted(boolean b);
    void setAudioEnabled(boolean b);
    void finishCall();
    void showGiftAnimation(GiftBean.DataBean.GiftInfoBean info);

    int getFreeDuration();

    int getEndReasonCode();

    int getRemainingCallSeconds();
}
