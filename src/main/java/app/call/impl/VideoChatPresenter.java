/*
 * Drives the screen for a one-to-one video call. handleIntent reads the channel, peer, role and
 * free-call flags from the intent, sets the initial call status, starts a gap-free looping
 * ringtone and registers a NIM observer for the peer's busy signal; onDestroy unregisters that
 * observer. loadMessages attaches an RTM listener to the session, and setTitle and
 * showReceivedGift send JSON-wrapped messages that are echoed to the view at once. Two main-looper
 * handlers tick every second: one counts used seconds, the other shows a countdown when 60 or
 * fewer remain. Two CountDownTimers handle the caller's 30-second timeout and the 8-second close
 * after a rejection. attachSession and bindRtmClient must be called before loadMessages or any
 * send, because those methods dereference mEngine and mRtmClient.
 */
package app.call.impl;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.AgoraMessageBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import app.json.JsonUtil;
import common.util.TimeFormatter;
import app.session.BasePresenter;
import app.session.AgoraSession;
import app.call.contract.GroupChatView;
import app.call.contract.PrivateChatView;
import app.chat.message.ChatMessageSender;
import app.chat.message.SessionInfo;
import app.chat.rtm.RtmEventDispatcher;
import app.account.UserInfoManager;
import app.util.AgoraMessageCache;
import app.util.JsonMapParser;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoChatPresenter extends BasePresenter<GroupChatView> implements PrivateChatView {

    private static final String TAG = "NewVideoChatActivity===";

    /**
     * Set by attachSession. loadMessages registers its RTM dispatcher here, and every send reads
     * and changes this session's shared send options.
     */
    private AgoraSession mEngine;

    private Context mContext;

    /**
     * Both are built in handleIntent, so sendCustomNotification throws a NullPointerException if
     * it is called before then.
     */
    private ChatMessageSender  callSignaler;
    private SessionInfo        callSession;

    private Observer<CustomNotification>    customNotificationObserver;

    /**
     * Read from the boolean "is_route" extra and passed unchanged to onCallTimeout and isRouted.
     */
    private boolean                     isRoute;
    private boolean                     freeCall;
    /**
     * These flags only record what the view reports. Nothing in this class changes the audio route
     * or the microphone.
     */
    private boolean                     isLocalSpeaker = false;
    private boolean                     isRechargeShow = false;

    /**
     * totalSeconds is set by setRemainingTime and usedSeconds grows by one each second in
     * peerDurationTask. Their difference is the remaining time: with a total of 300 and 250 used,
     * getSurplusSeconds returns 50.
     */
    private int                         totalSeconds = 0, usedSeconds = 0;
    /**
     * Formatted elapsed time returned by getCallDuration. It stays empty until peerDurationTask
     * has run once.
     */
    private String                      mPeerSpannedString = "";
    /**
     * The same raw resource feeds both ringtone players, so the loop repeats one sound.
     */
    private int                         mRingtoneID = R.raw.demo_bg_ring;
    private boolean                     isMuted = false;
    /**
     * Backs both isLocalConnected and setLocalConnected. isLocalSpeaker is a separate flag.
     */
    private boolean                     isRemoteLocalSpeaker = false;
    private ProfileInfoBean.DataBean.UserInfoBean mPeerUserInfo;
    /**
     * Read from the "FreeDuration" extra with a default of 0 and returned by getFreeDuration
     * without change.
     */
    private int                         freeDuration;
    private String                      sessionId;
    private String                      localUserId,  mPeer;


    private String                      mChannelName;
    private RtmClient                   mRtmClient;
    private RtmEventDispatcher          mRtmManager;
    /**
     * This list is handed to the view by showMessages at the end of loadMessages.
     */
    private List<AgoraMessageBean>      mRtmMessages = new ArrayList<>();

    /*--------------------------- Message Handler for Timer ---------------------*/
    private Handler mMessageHandler = new Handler(Looper.getMainLooper());
    /**
     * Low-balance watcher. hideProgress posts it and showProgress removes it. Example: total 120
     * and used 61 give 59, which is 60 or less, so showLowTimeCountdown(59) is called. Once used
     * passes total the value goes negative and is still shown.
     */
    private final Runnable messageTimerTask = new Runnable() {
        @Override
        public void run() {

            // The next run is scheduled before any work, so the task keeps firing every second
            // until it is removed. Posting it twice starts two chains that run side by side.
            mMessageHandler.postDelayed(this, 1000);
            if (getSurplusSeconds() <= 60){

                // When the call is free or the recharge panel is up, the countdown is neither
                // shown nor hidden and stays in whatever state it already had.
                if (getView() != null && !isFreeCall() && !isRechargeSHow()){
                    getView().showLowTimeCountdown(getSurplusSeconds());
                }

            } else {
                if (getView() != null){
                    getView().hideLowTimeCountdown();
                }
            }

            Log.d(TAG,"计算通话SurplusTime " + getSurplusSeconds());
            Log.d(TAG,"计算通话总时长 " + totalSeconds);
            Log.d(TAG,"计算通话已用时长 " + usedSeconds);
            Log.d(TAG,"是否为免费电话 " + freeCall);
            Log.d(TAG,"充值布局是显示 " + isRechargeShow);

        }
    };

    /**
     * 1 for the caller and 0 for the callee, set in updateCallState. If the role is neither, it
     * keeps the default 0.
     */
    private int mCallResult;
    /**
     * Status string read by getCallStatus and onCallTimeout. It is written by updateCallState and
     * setCallStatus, and again on every tick of the reject timer.
     */
    private String mCallType;
    private Handler mPeerHandler = new Handler(Looper.getMainLooper());
    /**
     * Elapsed-time counter. startElapsedTimer posts it, and both stopBillingTimer and loadHistory
     * remove it. removeCallbacks clears every pending copy, so a single stop ends extra chains;
     * until then, each extra post adds another second per tick.
     */
    private final Runnable peerDurationTask = new Runnable() {
        @Override
        public void run() {
            mPeerHandler.postDelayed(this, 1000);
            usedSeconds ++;
            mPeerSpannedString = TimeFormatter.format(usedSeconds);
        }
    };

    /**
     * Started by startAutoCloseTimer and cancelled by cancelTimeout. When it finishes, only the
     * caller gets onCallTimeout, with the current status, peer and route flag; for a callee it
     * ends without any effect.
     */
    private CountDownTimer mAutoClose_36_Timer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onFinish() {

            if (isCaller()){
                if (getView() != null){
                    getView().onCallTimeout("41_VIDEO", mCallType,mPeer,isRoute);
                }
            }

        }
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d(TAG, " millisUntilFinished " + ((int)millisUntilFinished / 1000));
        }
    };

    /**
     * This timer fires once after 8 seconds. Each tick forces the call type to "Rejected". When it
     * finishes it calls closeCallScreen on the view. It is started by onLeaveChat and cancelled by
     * showMenu.
     */
    private CountDownTimer mAutoClose_Reject_Timer = new CountDownTimer(8 * 1000, 1000) {
        @Override
        public void onFinish() {
            if (getView() != null){
                getView().closeCallScreen();
            }
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Because the status is rewritten every second, a setCallStatus call made during the
            // countdown is overwritten within a second.
            mCallType = "Rejected";
        }
    };

    /**
     * Every view call in this class first checks that getView is not null, so nothing reaches the
     * view while it returns null.
     */
    public VideoChatPresenter(GroupChatView view) {
        super(view);
    }

    /**
     * Role 0 from the "key-calling-role" extra means caller. The extra defaults to 1, so a missing
     * role makes this side the callee.
     */
    private boolean isCaller() {
        return mState == 0;
    }
    private boolean isCallee() {
        return mState == 1;
    }

    /**
     * 获取开始通话对方ID
     * @return
     */
    @Override
    public String getPeerId() {
        return mPeer;
    }

    @Override
    public String getCallDuration() {
        return mPeerSpannedString;
    }

    private boolean isFreeCall() {
        return freeCall;
    }

    /**
     * No lower bound is applied: once usedSeconds exceeds totalSeconds the result is negative.
     */
    public int getSurplusSeconds() {
        int subTime = totalSeconds - usedSeconds;
        return subTime;
    }

    private boolean isRechargeSHow() {
        return isRechargeShow;
    }

    @Override
    public boolean isLocalConnected() {
        return isRemoteLocalSpeaker;
    }

    @Override
    public ProfileInfoBean.DataBean.UserInfoBean getPeerUserInfo() {
        return mPeerUserInfo;
    }

    @Override
    public void setLocalConnected(boolean localConnected) {
        isRemoteLocalSpeaker = localConnected;
    }

    @Override
    public void bindUserInfo(ProfileInfoBean.DataBean.UserInfoBean userInfo) {
        mPeerUserInfo = userInfo;
    }


    /**
     * Each call creates a new dispatcher and adds it to the session as a listener, then pushes the
     * current message list to the view.
     */
    @Override
    public void loadMessages() {

        mEngine.addListener( mRtmManager = new RtmEventDispatcher());

        mRtmManager.setListener(new RtmEventDispatcher.RtmEventListener() {

            @Override
            public void onConnectionStateChanged(int state, int reason) {
                // Only states 4 and 5 are acted on. State 5 is reported to the view as an aborted
                // connection, and every other state is ignored.
                switch (state) {
                    case 4:
                        Log.d(TAG,"Network reconnecting ...");
                        break;
                    case 5:
                        Log.d(TAG," 连线中断 ");
                        if (getView() != null){
                            getView().onRtmConnectionAborted();
                        }
                        break;
                }
            }


            @Override
            public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

                AgoraMessageBean bean ;
                // Messages from the current peer are shown as incoming, with the flag false;
                // setTitle and showReceivedGift pass true for this side's own messages. Messages
                // from any other sender go to AgoraMessageCache under that sender's id.
                if (s.equals(mPeer)){
                    bean = new AgoraMessageBean(s, rtmImageMessage, false);
                    if (getView() != null){
                        getView().addMessage(bean);
                    }
                } else {
                    AgoraMessageCache.addMessage(s, rtmImageMessage);
                }

                Log.d(TAG," onImageMessageReceivedFromPeer " + rtmImageMessage.getText());

            }

            @Override
            public void onMessageReceived(RtmMessage rtmMessage, String s) {
                AgoraMessageBean bean;
                if (s.equals(mPeer)){
                    bean = new AgoraMessageBean(s, rtmMessage, false);

                    if (getView() != null){
                        getView().addMessage(bean);
                    }

                } else {
                    AgoraMessageCache.addMessage(s, rtmMessage);
                }
            }
        });
        showMessages();
    }

    /**
     * Sends the message to the peer; failures are only logged by error code.
     * @param message
     */
    private void sendRtmMessage(RtmMessage message) {

        // Sends to the current peer with the session's shared options. The result only affects
        // those options and the log; the view is never told whether delivery worked.
        mRtmClient.sendMessageToPeer(mPeer, message, mEngine.getSendOptions(), new ResultCallback<Void>() {


            @Override
            public void onSuccess(Void responseInfo) {
                // After the first successful send, historical messaging stays off for every later
                // send that uses these shared options.
                mEngine.getSendOptions().enableHistoricalMessaging = false;

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

                // Only codes 1 to 4 are logged, and any other failure code passes silently.
                switch (errorInfo.getErrorCode()){
                    case 1:
                        Log.d(TAG, "发送消息失败");
                        break;
                    case 2:
                        Log.d(TAG, "发送消息失败");
                        break;
                    case 3:
                        Log.d(TAG, "对方离线");
                        break;
                    case 4:
                        Log.d(TAG, "message_cached");
                        break;
                }
            }
        });
    }

    @Override
    public void bindRtmClient(RtmClient rtmClient) {

        mRtmClient = rtmClient;
    }

    @Override
    public void attachSession(AgoraSession engine) {
        mEngine = engine;
    }

    @Override
    public void sendCustomNotification(String content, String toAccount) {
        // Sent through the P2P signaler built in handleIntent, with the local account id as
        // sender.
        callSignaler.sendNotificationWithSender(toAccount, localUserId, content);
    }

    @Override
    public void stopRinging() {
        // Both players share one try block, so an exception on the first player skips the second.
        // The players are stopped but not released.
        try {
            if(mRingPlayer != null){
                if (mRingPlayer.isPlaying()){
                    mRingPlayer.stop();
                }
            }
            if (mNxRingPlayer != null){
                if (mNxRingPlayer.isPlaying()){
                    mNxRingPlayer.stop();
                }
            }

        }catch (Exception e){
            Log.i(TAG, " Exception " + e);
        }
    }

    @Override
    public void setTitle(String title) {

        // Wraps the text as JSON with messageType "text" and the text as messageContent. The
        // message is sent and shown at the same time, so it still appears in the view if the send
        // later fails.
        RtmMessage message =mRtmClient.createMessage();

        Map<String, String> map = new HashMap<>();
        map.put("messageType", "text");
        map.put("messageContent", title);
        message.setText(JsonUtil.toJson(map));

        AgoraMessageBean bean = new AgoraMessageBean(UserInfoManager.getInstance().getAccid(), message, true);

        sendRtmMessage(message);

        if (getView() != null){
            getView().addMessage(bean);
        }
    }

    @Override
    public String getChannelName() {
        return mChannelName;
    }

    @Override
    public int getCallResult() {
        return mCallResult;
    }

    @Override
    public int getFreeDuration() {
        return freeDuration;
    }

    @Override
    public void setSpeakerOn(boolean speakerOn) {
        isLocalSpeaker = speakerOn;
    }

    private int mState;

    /**
     * The order matters here. mContext and mState must be set before updateCallState and
     * startRingtone run, and callSignaler and the observer need mPeer and localUserId.
     */
    @Override
    public void handleIntent(Intent intent, Context context) {

        mContext        = context;
        localUserId     = UserInfoManager.getInstance().getAccid();
        mChannelName    = intent.getStringExtra("key-calling-channel");
        sessionId       = intent.getStringExtra("is_route");

        mPeer           = intent.getStringExtra("key-calling-peer");
        mState          = intent.getIntExtra("key-calling-role", 1);
        isRoute         = intent.getBooleanExtra("is_route",false);
        freeCall        = intent.getBooleanExtra("isFree", false);
        freeDuration    = intent.getIntExtra("FreeDuration",0);

        intent.getBooleanExtra("chatMode",true);

        UserInfoManager.getInstance().getAccid();
        updateCallState();
        startRingtone();

        UserPreferences.setNotificationToggle(false);

        // A P2P session keyed and named by the peer, with the local account id as its description.
        // ChatMessageSender uses it to address notifications.
        callSession = new SessionInfo();
        callSession.setName(mPeer);
        callSession.setDescription(localUserId);
        callSession.setSessionType(SessionTypeEnum.P2P);
        callSession.setSessionId(mPeer);

        callSignaler = new ChatMessageSender(mContext, callSession);
        customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification message) {
                Log.i("==========", " 视频通话中 收到自定义通知" + message.getContent());
                Map map = JsonMapParser.jsonToMap(message.getContent());
                //收到繁忙信号
                if(map.get("Content") != null && map.get("Content").equals("busy") && map.get("UserId") != null && map.get("UserId").equals(mPeer)){

                    if (getView() != null){
                        getView().onPeerBusy();
                    }
                }
            }
        };

        // Passing true registers the observer. It stays registered until onDestroy unregisters
        // this same instance.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);

        Log.i(TAG, " ChannelName " + mChannelName);
        Log.i(TAG, " mPeer " + mPeer);
        Log.i(TAG, " isFree " + freeCall);


    }

    @Override
    public void onDestroy() {
        if (customNotificationObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
        }
        super.onDestroy();
    }

    /**
     * A caller starts as "Canceled" with result 1 and a callee as "Rejected" with result 0, and
     * the view is told which role to draw. Any other role leaves both fields unset and makes no
     * view call.
     */
    private void updateCallState() {
        if (isCaller()) {
            mCallType   = "Canceled";
            mCallResult = 1;

            if (getView() != null){
                getView().showCallRole(1);
            }

        } else if (isCallee()) {
            mCallType   = "Rejected";
            mCallResult = 0;
            if (getView() != null){
                getView().showCallRole(0);
            }
        }

        Log.i(TAG, " roleType " + isCaller());
    }

    @Override
    public void stopBillingTimer() {
        mPeerHandler.removeCallbacks(peerDurationTask);
    }

    /**
     * Reuses the message object passed in and replaces its text with gift JSON built from the
     * gift's cover and name. It is then sent and echoed as this side's own message.
     */
    @Override
    public void showReceivedGift(RtmMessage rtmMessage, GiftBean.DataBean.GiftInfoBean bean) {

        Map<String, String> map = new HashMap<>();
        map.put("messageType", "gift");
        map.put("messageContent", bean.cover);
        map.put("messageDescription", bean.name);
        rtmMessage.setText(JsonUtil.toJson(map));

        AgoraMessageBean agoraMessageBean = new AgoraMessageBean(UserInfoManager.getInstance().getAccid(), rtmMessage, true);

        sendRtmMessage(rtmMessage);

        if (getView() != null){
            getView().addMessage(agoraMessageBean);
        }

    }

    @Override
    public String getCallStatus() {
        return mCallType;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Starts the 8-second reject timer; showMenu cancels it.
     */
    @Override
    public void hideCallButtons() {
        mAutoClose_Reject_Timer.start();
    }

    /**
     * Despite its name, this sets the free-call flag that isNewUserCall returns and that
     * suppresses the low-time countdown.
     */
    @Override
    public void setVisible(boolean visible) {
        freeCall = visible;
    }

    @Override
    public boolean isNewUserCall() {
        return freeCall;
    }

    @Override
    public void showMenu() {
        mAutoClose_Reject_Timer.cancel();
    }

    /**
     * Stops the elapsed-time counter in the same way as stopBillingTimer.
     */
    @Override
    public void loadHistory() {
        mPeerHandler.removeCallbacks(peerDurationTask);
    }

    @Override
    public boolean isRouted() {
        return isRoute;
    }

    /**
     * Removes the low-balance watcher; hideProgress is the call that starts it.
     */
    @Override
    public void showProgress() {
        mMessageHandler.removeCallbacks(messageTimerTask);
    }

    @Override
    public void hideProgress() {
        mMessageHandler.post(messageTimerTask);
    }

    /**
     * While true, messageTimerTask stops showing the countdown.
     */
    @Override
    public void setPanelShowing(boolean isShow) {
        isRechargeShow = isShow;
    }

    /**
     * The value passed in becomes the total budget from which getSurplusSeconds subtracts the used
     * seconds.
     */
    @Override
    public void setRemainingTime(int pageIndex) {
        totalSeconds = pageIndex;
    }

    @Override
    public boolean isMuted() {
        return isMuted;
    }

    @Override
    public void setMicMuted(boolean muted) {
        isMuted = muted;
    }

    @Override
    public void cancelTimeout() {
        mAutoClose_36_Timer.cancel();
    }

    @Override
    public void startAutoCloseTimer() {
        mAutoClose_36_Timer.start();
    }

    @Override
    public boolean isSpeakerOn() {
        return isLocalSpeaker;
    }

    @Override
    public void setCallStatus(String message) {

        mCallType = message;

    }

    @Override
    public void startElapsedTimer() {

        mPeerHandler.post(peerDurationTask);

    }

    /**
     * mRingPlayer is the sound now playing and mNxRingPlayer is the one queued to follow it.
     */
    private MediaPlayer mRingPlayer;
    private MediaPlayer mNxRingPlayer;

    /**
     * MediaPlayer.create returns null on failure. The next call on it then throws, and the
     * exception is caught and logged, so no ringtone plays.
     */
    public void startRingtone() {

        try {
            mRingPlayer = MediaPlayer.create(mContext, mRingtoneID);
            mRingPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mRingPlayer.start();
                }
            });
            mRingPlayer.start();

            prepareNextRingtone();
        }catch (Exception e){

            e.printStackTrace();
            Log.i("===============", "  播放异常 " + e.getMessage());
        }



    }

    /**
     * Queues a second player of the same sound after the current one. On completion the finished
     * player is released, the queued one becomes current and a new one is queued, so the ring
     * repeats with no gap until stopRinging.
     */
    private void prepareNextRingtone() {
        try {
            mNxRingPlayer = MediaPlayer.create(mContext, mRingtoneID);
            //只要把后一首歌作为当前MediaPlayer的nextMediaPlay即可实现衔接。
            mRingPlayer.setNextMediaPlayer(mNxRingPlayer);
            mRingPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    // The finished player is released before the swap, so stopRinging only reaches
                    // live players.
                    arg0.release();
                    mRingPlayer = mNxRingPlayer;
                    //继续准备下一首歌
                    prepareNextRingtone();
                }

            });
        }catch (Exception e){

            e.printStackTrace();
            Log.i("===============", "  播放异常 " + e.getMessage());
        }

    }

    private void showMessages() {
        if (getView() != null) {
            getView().showMessages(mRtmMessages);
        }
    }

}
