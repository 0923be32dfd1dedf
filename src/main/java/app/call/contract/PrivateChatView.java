package app.call.contract;

import android.content.Context;
import android.content.Intent;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import app.session.BaseView;
import app.lifecycle.Presenter;

/**
 * Contract for the private chat screen; unlike ImChatView it receives gifts with the RTM message
 * that carried them.
 */
public interface PrivateChatView extends Presenter {

    String getNickname();
    void bindUserInfo(ProfileInfoBean.DataBean.UserInfoBean userInfo);

    /**
     * Returns the other party's profile, as bound by bindUserInfo.
     */
    ProfileInfoBean.DataBean.UserInfoBean getPeerUserInfo();

    void bindRtmClient(RtmClient rtmClient);

    void attachPresenter(BaseView view);

    boolean isFollowing();

    void updateAvatar(String account, String avatarUrl);

    void clearInput();

    void loadHistory();

    void refreshMessages();

    void setPageIndex(int pageIndex);

    void setTitle(String title);

    String getTitle();

    void hideProgress();

    void showProgress();

    void dismissDialog();

    void showNoticeDialog();

    String getSessionId();

    String getPeerId();

    String getChatId();

    void showMenu();

    void requestPermissions();

    void onLeaveChat();

    void showToast(String message);

    void resetState();

    void setVisible(boolean isVisible);

    boolean isConnected();

    void setLoading(boolean isLoading);

    void handleIntent(Intent intent, Context context);

    void setMicMuted(boolean b);
    boolean isMuted();
    boolean isSpeakerOn();
    boolean isRecording();
    void setVideoMuted(boolean b);
    void setAudioEnabled(boolean b);
    /**
     * The raw message is passed alongside the decoded gift so the sender and payload can both be
     * used.
     */
    void showReceivedGift(RtmMessage message, GiftBean.DataBean.GiftInfoBean info);

    int getMessageCount();

    int getGiftCount();

}
