/*
 * Runs the presenter side of a multi-person video call screen: call setup, a looping ringtone,
 * elapsed and remaining time tracking, room messages and several timeout timers. handleIntent must
 * run first; it reads the intent extras, starts the ringtone, builds the P2P session and its
 * sender, starts rejectTimer and registers a custom-notification observer. That observer routes
 * each incoming JSON notice to the view by its "Content" value. Two main-looper handlers drive
 * per-second runnables: one counts used seconds, the other compares them with totalDuration to
 * show or hide the low-time countdown. The anonymous runnables, timers and listeners read and
 * write presenter state through the static accessors that take the presenter as an argument.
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
import com.ralvadex.seeuchat.entity.im.ManyPeopleVideoMessageBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.preference.UserPreferences;
import com.ralvadex.seeuchat.main.activity.video.activity.ManyPeopleVideoChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import common.util.TimeFormatter;
import app.session.BasePresenter;
import app.call.contract.ImChatView;
import app.call.contract.VideoChatView;
import app.chat.message.ChatMessageSender;
import app.chat.message.SessionInfo;
import app.account.UserInfoManager;
import app.im.CustomNotifier;
import app.util.JsonMapParser;
import app.lifecycle.BaseView;

import io.agora.rtm.RtmClient;

import java.util.ArrayList;
import java.util.Map;

/**
 * Multi-person video call room presenter.
 * Handles channel join, gift/message handling, call duration tracking,
 * and incoming call timeouts.
 */
public class ManyPeopleVideoCallPresenter extends BasePresenter<VideoChatView> implements ImChatView {

    /**
     * Activity simple name plus "===", returned by getLogTag() and used as the tag for most log
     * calls here.
     */
    public static final String LOG_TAG =  ManyPeopleVideoChatActivity.class.getSimpleName()+"===";

    /**
     * Stored by bindRtmClient and not read anywhere in this class.
     */
    public RtmClient rtmClient;
    /**
     * Set in handleIntent before initRingtone runs, because MediaPlayer.create needs it to load
     * ringtoneId.
     */
    public Context context;

    /**
     * Read from the "is_route" extra (false when absent), returned by isRouted and passed to
     * onCallTimeout.
     */
    public boolean routed;
    public String channelName;
    /**
     * Read from the "type" extra and only returned by getCallType.
     */
    public String routeValue;
    public String userId;
    /**
     * 0 means caller and 1 means callee, per isCaller and isCallee; any other value makes
     * handleHangup change nothing.
     */
    public int callRole;
    /**
     * Target of gift and text notices and the id of the P2P session built in handleIntent.
     */
    public String peerId;
    public ChatMessageSender callInviteSender;
    /**
     * Set from the "isFree" extra or by setVisible; while true, the low-time countdown is never
     * shown.
     */
    public boolean freeCall;
    /**
     * Turned true only when an "InTheCall" notice arrives; nothing here turns it back to false.
     */
    public boolean isInTheCall;
    /**
     * Free seconds from the "FreeDuration" extra.
     */
    public int freeDuration;
    /**
     * P2P session built in handleIntent and handed to callInviteSender.
     */
    public SessionInfo imSession;
    /**
     * Registered in handleIntent and unregistered in onDestroy, which skips it if it is still
     * null.
     */
    public Observer<CustomNotification> customNotificationObserver;
    // User info
    public ProfileInfoBean.DataBean.UserInfoBean peerInfo;

    // Timers
    public Handler mTimerHandler = new Handler(Looper.getMainLooper());
    /**
     * Advanced once per mPayRunnable tick; getRemainingSeconds subtracts it from totalDuration.
     */
    public int usedTime = 0;       // Seconds used
    /**
     * Empty until the first mPayRunnable tick writes the formatted elapsed time.
     */
    public String remainingTime = "";
    /**
     * Raw resource loaded by both ringtone players so the chained playback repeats the same tone.
     */
    public int ringtoneId = R.raw.inform;

    /**
     * Timer update runnable (executes every second).
     * Counts down the remaining call time and warns when 60 seconds or less are left.
     */
    public final Runnable mTimeUpdateRunnable = new Runnable() {
        // Reschedules itself before doing any work, so the loop continues every second until
        // showProgress removes it. It only reads usedTime, so the remaining value changes only
        // while mPayRunnable is also running.
        @Override
        public void run() {
            // Schedule next execution after 1 second
            getTimerHandler(ManyPeopleVideoCallPresenter.this).postDelayed(this, 1000);

            // Example: totalDuration 300 and usedTime 250 give 50, so the countdown is shown with
            // 50. Before setCallableSeconds runs, totalDuration is 0, so the result is zero or
            // negative and this branch is taken.
            if (getRemainingSeconds() <= 60) {
                // When 60 seconds or less are left, show warning
                if (viewForRemaining(ManyPeopleVideoCallPresenter.this) != null) {
                    // A view that is suspended (setPanelShown(true)) or in a free call gets no
                    // countdown update, but an existing countdown is not hidden either.
                    if (!hasFreeCallFlag(ManyPeopleVideoCallPresenter.this) && !isSuspendedState(ManyPeopleVideoCallPresenter.this)) {
                        ((VideoChatView) viewForCallEnd(ManyPeopleVideoCallPresenter.this)).showLowTimeCountdown(getRemainingSeconds());
                    }
                }
            } else if (viewForLowTime(ManyPeopleVideoCallPresenter.this) != null) {
                // More than 60 seconds left
                ((VideoChatView) viewOnCallTimeUp(ManyPeopleVideoCallPresenter.this)).hideLowTimeCountdown();
            }

            // Logs remaining, total and used seconds on each tick.
            Log.d(getLogTag(), "计算通话SurplusTime " + getRemainingSeconds());
            Log.d(getLogTag(), "计算通话总时长 " + getTotalDuration(ManyPeopleVideoCallPresenter.this));
            Log.d(getLogTag(), "计算通话已用时长 " + getUsedDuration(ManyPeopleVideoCallPresenter.this));

        }
    };

    /**
     * Elapsed-time runnable (executes every second).
     */
    public Handler payTimeHandler = new Handler(Looper.getMainLooper());
    /**
     * Started by startCallTimer and stopped by clearInput or loadHistory. Each post starts a
     * separate self-rescheduling chain, so posting twice makes usedTime advance by two per second
     * until removeCallbacks clears both chains.
     */
    public final Runnable mPayRunnable = new Runnable() {
        @Override
        public void run() {
            // Schedule next execution after 1 second
            getPushHandler(ManyPeopleVideoCallPresenter.this).postDelayed(this, 1000);
            // Counts the second before formatting, so the first tick shows 1 second, not 0.
            incrementUsedDuration(ManyPeopleVideoCallPresenter.this);

            // The formatted elapsed time is stored in remainingTime, which getCallDuration() returns;
            // e.g. usedTime 75 is passed to TimeFormatter.format(75).
            setFormattedTime(ManyPeopleVideoCallPresenter.this, TimeFormatter.format(getUsedDuration(ManyPeopleVideoCallPresenter.this)));
        }
    };

    /**
     * Takes no action; the session argument is ignored.
     */
    @Override
    public void attachSession(app.session.AgoraSession view) {

    }

    // Ends the call by role when it finishes
    public CountDownTimer rejectTimer = new CountDownTimer(1000, 1000) {

        // Marks the end reason as "Rejected" during the one-second window; handleHangup replaces
        // it when the timer finishes.
        @Override
        public void onTick(long millisUntilFinished) {
            applyEndReason(ManyPeopleVideoCallPresenter.this, "Rejected");
        }

        // Runs about one second after handleIntent starts this timer; handleHangup then sets the
        // role-based reason and code.
        @Override
        public void onFinish() {
            endCallFromTimer(ManyPeopleVideoCallPresenter.this);
        }
    };

    // Passes the push flow state to the view when it finishes
    public CountDownTimer dismissRejectTimer = new CountDownTimer(3000, 1000) {

        // Keeps the end reason at "Rejected" on every tick of the three-second wait.
        @Override
        public void onTick(long millisUntilFinished) {
            applyEndReason(ManyPeopleVideoCallPresenter.this, "Rejected");
        }

        // Started by finishCall; after three seconds it passes the current pushingFlowStarted flag
        // to enterRoom, if a view is attached.
        @Override
        public void onFinish() {
            if (viewForWaiting(ManyPeopleVideoCallPresenter.this) !=null){
                ((VideoChatView) viewOnWaiting(ManyPeopleVideoCallPresenter.this)).enterRoom(hasPushingFlow(ManyPeopleVideoCallPresenter.this));
            }
        }
    };

    public MediaPlayer mediaPlayer;
    public MediaPlayer mediaPlayer2;
    /**
     * Thirty-second timeout started by dismissDialog and stopped by cancelTimeout.
     */
    public CountDownTimer mCallTimer = new CountDownTimer(30000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Logs the whole seconds left on each one-second tick.
            Log.d(getLogTag()," millisUntilFinished " + (int) millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // Only the caller reports the timeout, with the "41_VIDEO" label, the current end
            // reason, the peer id and the routed flag; for a callee the timer ends silently.
            if (isCallerRole(ManyPeopleVideoCallPresenter.this)){
                if (viewForCallTimeout(ManyPeopleVideoCallPresenter.this) != null) {
                    ((VideoChatView) viewOnCallTimeout(ManyPeopleVideoCallPresenter.this)).onCallTimeout("41_VIDEO", readEndReason(ManyPeopleVideoCallPresenter.this), getPeerIdOf(ManyPeopleVideoCallPresenter.this), isRoutedFlag(ManyPeopleVideoCallPresenter.this));
                }
            }


        }
    };

    /**
     * Eight-second timer started by scheduleFinish and cancelled by showMenu.
     */
    public CountDownTimer mFreeTimer = new CountDownTimer(8000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The end reason reads "Rejected" each second until the screen closes.
            applyEndReason(ManyPeopleVideoCallPresenter.this, "Rejected");
        }
        @Override
        public void onFinish() {
            // Closes the call screen only if showMenu did not cancel the timer first and a view is
            // attached.
            if (viewForFreeTimeout(ManyPeopleVideoCallPresenter.this) != null) {
                ((VideoChatView) viewOnFreeTimeout(ManyPeopleVideoCallPresenter.this)).closeCallScreen();
            }
        }
    };
    /**
     * Total callable seconds, set by setCallableSeconds; stays 0 until that call.
     */
    public int totalDuration = 0;
    public boolean suspended = false;
    /**
     * Written by setVideoMuted and returned by isConnected.
     */
    public boolean localVideoEnabled =false;
    /**
     * Written by setAudioEnabled and returned by isSpeakerOn.
     */
    public boolean remoteVideoEnabled = false;
    /**
     * Written by setMicMuted and returned by isMuted.
     */
    public boolean speakerOn = false;
    /**
     * Set when a "BeganPushingFlow" notice arrives while a view is attached; passed to enterRoom
     * when dismissRejectTimer finishes.
     */
    public boolean pushingFlowStarted = false;

    /**
     * Only the view is bound here; call state stays at defaults until handleIntent reads the
     * intent.
     */
    public ManyPeopleVideoCallPresenter(VideoChatView view) {

        super(view);
        new ArrayList<>();

    }

    public static String getLogTag() {
        return LOG_TAG;
    }




    /**
     * Static accessors like this one give the anonymous timers, runnables and listeners access to
     * presenter fields through an explicit instance.
     */
    public static int getTotalDuration(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.totalDuration;
    }

    public static int getUsedDuration(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.usedTime;
    }

    /**
     * Post-increment: it returns the old value, so a count of 4 returns 4 and leaves 5 in the
     * field.
     */
    public static int incrementUsedDuration(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.usedTime ++;
    }

    public static Handler getTimerHandler(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.mTimerHandler;
    }

    /**
     * Each view accessor returns getView() and may return null, so callers check one accessor for
     * null and then call a second one to use the view.
     */
    public static BaseView viewForRemaining(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static Handler getPushHandler(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.payTimeHandler;
    }

    /**
     * Writes the formatted text into remainingTime and returns the same string.
     */
    public static String setFormattedTime(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter, String format) {
        manyPeopleVideoCallPresenter.remainingTime = format;
        return format;
    }

    public static String setChannelName(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter, String string) {
        manyPeopleVideoCallPresenter.channelName = string;
        return string;

    }

    /**
     * Stores the in-call flag and returns the value it was given.
     */
    public static boolean setInCall(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter, boolean inTheCall) {
        manyPeopleVideoCallPresenter.isInTheCall = inTheCall;
        return inTheCall;
    }

    public static BaseView viewForInTheCall(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewOnInTheCall(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewForUserNumber(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewOnUserNumber(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewForPushingFlow(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewOnPushingFlow(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static boolean hasFreeCallFlag(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.freeCall;
    }

    public static boolean hasPushingFlow(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.pushingFlowStarted;
    }

    /**
     * Stores the flag and returns the value it was given.
     */
    public static boolean setPushingFlowStarted(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter, boolean pushingFlowStarted) {
        manyPeopleVideoCallPresenter.pushingFlowStarted = pushingFlowStarted;
        return pushingFlowStarted;
    }

    public static BaseView viewForMuteAudio(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewOnMuteAudio(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewForMessage(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();

    }

    public static BaseView viewOnMessage(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static String readEndReason(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.endReasonText;
    }

    /**
     * Overwrites endReasonText and returns the same string.
     */
    public static String applyEndReason(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter, String rejected) {
        manyPeopleVideoCallPresenter.endReasonText = rejected;
        return rejected;

    }

    /**
     * Lets the timer callbacks run the role-based hangup.
     */
    public static void endCallFromTimer(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        manyPeopleVideoCallPresenter.handleHangup();
    }

    public static BaseView viewForWaiting(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewOnWaiting(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static MediaPlayer getRingtone(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.mediaPlayer;
    }

    /**
     * Replaces the current player reference; the onCompletion listener uses it to promote the
     * chained player after the finished one is released.
     */
    public static MediaPlayer setRingtone(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter, MediaPlayer nextSong) {
        manyPeopleVideoCallPresenter.mediaPlayer = nextSong;
        return nextSong;
    }

    public static boolean isSuspendedState(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.suspended;
    }

    public static MediaPlayer getNextRingtone(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.mediaPlayer2;
    }

    /**
     * Makes the promoted player chain a fresh next player, which keeps the tone repeating.
     */
    public static void restartRingtone(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        manyPeopleVideoCallPresenter.startPlayRingtone();
    }

    /**
     * Caller is role 0.
     */
    public static boolean isCallerRole(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.isCaller();
    }
    public static BaseView viewForCallTimeout(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static String getPeerIdOf(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.peerId;
    }

    public static boolean isRoutedFlag(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.routed;
    }

    public static BaseView viewOnCallTimeout(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewForFreeTimeout(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewOnFreeTimeout(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewOnCallTimeUp(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewForLowTime(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    public static BaseView viewForCallEnd(ManyPeopleVideoCallPresenter manyPeopleVideoCallPresenter) {
        return manyPeopleVideoCallPresenter.getView();
    }

    @Override
    public void cancelTimeout() {
        // Stops the 30-second timeout before onFinish can report it.
        mCallTimer.cancel();
    }

    @Override
    public void requestPermissions() {
        // Stops whichever ringtone player is playing; the players are not released here. The catch
        // logs any state error from stop so the caller is not interrupted.
        try {
            if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            if(mediaPlayer2!=null && mediaPlayer2.isPlaying()){
                mediaPlayer2.stop();
            }
        } catch (Exception e) {
            Log.i(getLogTag(), " Exception " + e);
        }
    }

    @Override
    public ProfileInfoBean.DataBean.UserInfoBean getUserInfo() {
        // Returns whatever bindUserInfo stored, or null before that.
        return peerInfo;
    }


    @Override
    public String getCallDuration() {
        // Formatted elapsed time from mPayRunnable, or an empty string before its first tick.
        return remainingTime;
    }

    /**
     * The notice goes only to peerId. The same data is then built into a local bean, so the sender
     * sees the gift in the room list without waiting for a reply. The price is sent as text, for
     * example a money value of 20 becomes "20".
     */
    @Override
    public void showGiftAnimation(GiftBean.DataBean.GiftInfoBean giftBean) {
        // Send room message via gift notification
        CustomNotifier.getInstance().sendGiftNotice(peerId,
                "gift",
                giftBean.cover,
                giftBean.name,
                giftBean.money + "");
        // Sender fields come from the local account, so the entry shows as the user's own message.
        ManyPeopleVideoMessageBean messageBean = new ManyPeopleVideoMessageBean();
        messageBean.headUrl = UserInfoManager.getInstance().getHeadUrl();
        messageBean.userId =UserInfoManager.getInstance().getAccid();
        messageBean.messageContent = giftBean.cover;
        messageBean.messageDescription = giftBean.name;
        messageBean.giftPrice = giftBean.money+"";
        messageBean.messageType = "gift";
        // Display gift record locally
        if (getView()!= null){
            getView().addRoomMessage(messageBean);
        }
    }

    @Override
    public String getPeerId() {
        return peerId;
    }

    /**
     * Stops the elapsed counter; usedTime keeps its value, so a later startCallTimer continues
     * from where it stopped.
     */
    @Override
    public void clearInput() {
        payTimeHandler.removeCallbacks(mPayRunnable);

    }

    @Override
    public void setMicMuted(boolean b) {
        // Stored in speakerOn and returned by isMuted.
        speakerOn = b;

    }

    @Override
    public boolean isSpeakerOn() {
        // Returns the value written by setAudioEnabled.
        return remoteVideoEnabled;
    }

    @Override
    public boolean isPushingFlowStarted() {
        return pushingFlowStarted;
    }

    /**
     * Calculate remaining call seconds.
     */
    public int getRemainingSeconds() {
        // Can be negative: totalDuration 100 with usedTime 105 gives -5, which still counts as the
        // low-time case.
        return totalDuration - usedTime;
    }

    @Override
    public void setCallStatus(String string) {
        // Overwrites the same reason field that the timers and handleHangup write.
        endReasonText = string;
    }

    /**
     * End call based on role (caller or callee).
     */
    public final void handleHangup() {
        // Caller (role 0) ends with "Canceled" and code 1, and the callee (role 1) with "Rejected"
        // and code 0. The code is also passed to showCallRole. The reason and code are set even
        // when no view is attached.
        if (isCaller()) {
            endReasonText = "Canceled";
            endReasonCode = 1;
            if (getView()!= null){
                getView().showCallRole(1);
            }
        } else if (isCallee()) {
            endReasonText = "Rejected";
            endReasonCode = 0;
            if (getView()!= null){
                getView().showCallRole(0);
            }
        }

        Log.i(getLogTag(), " roleType " + isCaller());
    }

    // Reason phrase for ending call
    public String endReasonText;
    // Code reported to the view when the call ends
    public int endReasonCode;


    /**
     * Takes no action.
     */
    @Override
    public void refreshMessages() {

    }

    @Override
    public void loadHistory() {
        // Has the same effect as clearInput: it stops the elapsed-seconds chain.
        payTimeHandler.removeCallbacks(mPayRunnable);
    }

    @Override
    public int getRemainingCallSeconds() {
        // Delegates to getRemainingSeconds, so it shares its negative and zero-total cases.
        return getRemainingSeconds();
    }

    public final boolean isCallee() {
        // Callee is role 1, which is also the default when the role extra is missing.
        return callRole == 1;
    }


    @Override
    public void scheduleFinish() {
        // Starts the eight-second close timer; showMenu is the only cancel.
        mFreeTimer.start();
    }

    public final boolean isCaller() {
        // Caller is role 0.
        return callRole == 0;
    }

    @Override
    public void setVideoMuted(boolean isMuted) {
        // Stored in localVideoEnabled and returned by isConnected.
        localVideoEnabled = isMuted;
    }

    // Start ringtone playback
    public void initRingtone() {
        // MediaPlayer.create returns a player that is already prepared, or null; a null makes the
        // next call throw, and the catch logs it so setup goes on without a ringtone. The first
        // player is started right away, and startPlayRingtone then chains a second one behind it.
        try {
            mediaPlayer = MediaPlayer.create(context,ringtoneId);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    getRingtone(ManyPeopleVideoCallPresenter.this).start();

                }
            });
            mediaPlayer.start();
            startPlayRingtone();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("===============", "  播放异常 " + e.getMessage());
        }
    }

    // Loop ringtone playback
    public final void startPlayRingtone(){
        // Prepare the next player and chain it after the current one
        try {
            // Requires mediaPlayer to be non-null. setNextMediaPlayer starts the second player as
            // soon as the first finishes, without a gap.
            mediaPlayer2 = MediaPlayer.create(context, ringtoneId);
            mediaPlayer.setNextMediaPlayer(mediaPlayer2);

            // On each completion, the finished player is released, the chained player becomes
            // current, and a new player is chained after it. The ringtone therefore loops until
            // requestPermissions stops it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mp) {
                    mp.release();
                    // Release finished player, switch to next
                    setRingtone(ManyPeopleVideoCallPresenter.this, getNextRingtone(ManyPeopleVideoCallPresenter.this));
                    // Chain a new next player after the current one
                    restartRingtone(ManyPeopleVideoCallPresenter.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("===============", "  播放异常 " + e.getMessage());
        }
    }

    @Override
    public void setAudioEnabled(boolean isEnable) {
        // Stored in remoteVideoEnabled, which isSpeakerOn returns.
        remoteVideoEnabled = isEnable;
    }

    @Override
    public boolean isRouted() {
        return routed;
    }

    @Override
    public void setPanelShown(boolean loading) {
        // While true, mTimeUpdateRunnable skips showing the low-time countdown.
        suspended = loading;
    }

    @Override
    public void bindRtmClient(RtmClient rtmClient) {
        // Keeps the client reference only; nothing in this class uses it.
        this.rtmClient = rtmClient;
    }

    @Override
    public void startCallTimer() {
        // Starts the elapsed-seconds chain; see mPayRunnable about posting more than once.
        payTimeHandler.post(mPayRunnable);
    }

    /**
     * Sends the text to peerId as a "text" notice with empty name and price, then adds the same
     * message to the local room list; giftPrice stays unset for text entries.
     */
    @Override
    public void setTitle(String messageText) {
        // Send the text message to the peer and show it locally
        CustomNotifier.getInstance().sendGiftNotice(peerId,
                "text",
                messageText,
                "",
                "");
        ManyPeopleVideoMessageBean messageBean = new ManyPeopleVideoMessageBean();
        messageBean.headUrl = UserInfoManager.getInstance().getHeadUrl();
        messageBean.userId =UserInfoManager.getInstance().getAccid();
        messageBean.messageContent = messageText;
        messageBean.messageDescription = "";
        messageBean.messageType = "text";
        if (getView()!= null){
            getView().addRoomMessage(messageBean);
        }
    }

    @Override
    public String getChannelName() {
        // Initially from the intent extra; replaced when an "InTheCall" notice carries a Channel.
        return channelName;
    }

    @Override
    public void finishCall() {
        // Starts the three-second wait that ends with enterRoom.
        dismissRejectTimer.start();
    }

    @Override
    public void updateAvatar(String notifyType, String charUser) {
            // Requires handleIntent to have run, since callInviteSender is only created there.
            callInviteSender.sendNotificationWithSender(charUser, userId, notifyType);
    }

    @Override
    public int getFreeDuration() {
        // Returns 0 when the intent had no "FreeDuration" extra.
        return freeDuration;
    }

    /**
     * The order matters: context must be set before initRingtone loads the ringtone, and imSession
     * must be filled in before ChatMessageSender is built with it.
     */
    @Override
    public void handleIntent(Intent intent, Context context) {
        this.context = context;
        this.userId = UserInfoManager.getInstance().getAccid();
        channelName = intent.getStringExtra("key-calling-channel");
        // The call type comes in the "type" extra and the route flag in "is_route".
        routeValue = intent.getStringExtra("type");
        peerId = intent.getStringExtra("key-calling-peer");
        // Defaults to 1, so a missing role extra makes this side the callee.
        callRole = intent.getIntExtra("key-calling-role", 1);
        routed = intent.getBooleanExtra("is_route",false);

        freeCall = intent.getBooleanExtra("isFree",false);
        // Free seconds default to 0 when the extra is absent; only returned through
        // getFreeDuration().
        freeDuration = intent.getIntExtra("FreeDuration",0);
        UserInfoManager.getInstance().getAccid();
        // Start ringtone playback
        initRingtone();
        // Turn off notifications
        UserPreferences.setNotificationToggle(false);
        // Message session
        imSession = new SessionInfo();
        imSession.setName(peerId);
        imSession.setDescription(userId);
        imSession.setSessionType(SessionTypeEnum.P2P);
        imSession.setSessionId(peerId);

        // Sender for call notifications, bound to the P2P session with peerId.
        callInviteSender = new ChatMessageSender(context, imSession);

        // Listens for custom notifications during the call
        customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification message) {
                Log.i(getLogTag(), " 视频通话中 收到自定义通知" + message.getContent());
                // Each branch checks "Content" before comparing it; values are cast to String, so
                // a key with a non-string value would throw. Unknown Content values are ignored.
                Map map = JsonMapParser.jsonToMap(message.getContent());
                // Peer joined the call, store the channel name
                if (map.get("Content") != null && map.get("Content").equals("InTheCall")) {
                    Log.d(getLogTag(), " UserId " + map.get("UserId"));
                    Log.d(getLogTag(), " Channel " + map.get("Channel"));
                    // Channel may be absent, in which case channelName becomes null.
                    setChannelName(ManyPeopleVideoCallPresenter.this, (String) map.get("Channel"));
                    // Mark as in the call
                    setInCall(ManyPeopleVideoCallPresenter.this, true);
                    if (viewForInTheCall(ManyPeopleVideoCallPresenter.this) != null) {
                        ((VideoChatView) viewOnInTheCall(ManyPeopleVideoCallPresenter.this)).onPeerInCall();
                    }
                } else if (map.get("Content") != null && map.get("Content").equals("ChannelUserNumber") && map.get("UserNumber") != null) {
                    // Notify user count change
                    if (viewForUserNumber(ManyPeopleVideoCallPresenter.this) != null) {
                        ((VideoChatView) viewOnUserNumber(ManyPeopleVideoCallPresenter.this)).showRoomUserCount((String) map.get("UserNumber"));
                    }
                } else if (map.get("Content") != null && map.get("Content").equals("BeganPushingFlow")) {
                    // Start push flow
                    if (viewForPushingFlow(ManyPeopleVideoCallPresenter.this) != null) {
                        ((VideoChatView) viewOnPushingFlow(ManyPeopleVideoCallPresenter.this)).onPushingFlowBegan();
                        // Mark push flow as started
                        setPushingFlowStarted(ManyPeopleVideoCallPresenter.this, true);
                    }
                } else if (map.get("Content") != null && map.get("Content").equals("MuteRemoteAudioStream") && map.get("Uid") != null) {
                    // Remote audio muted, pass the uid to the view
                    if (viewForMuteAudio(ManyPeopleVideoCallPresenter.this) != null) {
                        ((VideoChatView) viewOnMuteAudio(ManyPeopleVideoCallPresenter.this)).muteRemoteAudio((String) map.get("Uid"));
                    }
                }

                else if (map.get("Content") != null && map.get("Content").equals("Message") ) {
                    // Show message from user
                    ManyPeopleVideoMessageBean messageBean = new ManyPeopleVideoMessageBean();
                    messageBean.headUrl = (String) map.get("userHeadUrl");
                    messageBean.userId =(String) map.get("UserId");
                    messageBean.messageContent = (String) map.get("messageText");
                    messageBean.messageDescription = (String) map.get("messageDescription");
                    messageBean.messageType = (String) map.get("messageType");
                    if (viewForMessage(ManyPeopleVideoCallPresenter.this) != null) {
                        ((VideoChatView) viewOnMessage(ManyPeopleVideoCallPresenter.this)).addRoomMessage(messageBean);
                    }
                }
            }
        };
        // About one second later, onFinish runs handleHangup; see rejectTimer.
        rejectTimer.start();
        // Registers the observer with register flag true; onDestroy unregisters it.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
        // Logs the channel, peer and free flag read from the intent.
        Log.i(getLogTag(), " ChannelName " + channelName);
        Log.i(getLogTag(), " mPeer " + peerId);
        Log.i(getLogTag(), " isFree " + freeCall);

    }

    @Override
    public void onDestroy() {
        // Unregisters with the flag set to false so no further notices reach this presenter after
        // it is destroyed.
        if (customNotificationObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
        }
        super.onDestroy();
    }

    @Override
    public boolean isConnected() {
        return localVideoEnabled;
    }

    @Override
    public void dismissDialog() {
        // Starts the 30-second caller timeout; cancelTimeout stops it.
        mCallTimer.start();
    }

    @Override
    public void setCallableSeconds(int page) {
        // Example: 600 with usedTime 0 gives 600 remaining seconds; the countdown appears once
        // usedTime reaches 540.
        totalDuration = page;
    }

    @Override
    public void showProgress() {
        // Stops the remaining-time check; the elapsed counter keeps running.
        mTimerHandler.removeCallbacks(mTimeUpdateRunnable);
    }

    @Override
    public void hideProgress() {
        // Starts the per-second remaining-time check; posting it again before showProgress starts
        // a second chain.
        mTimerHandler.post(mTimeUpdateRunnable);
    }




    @Override
    public String getEndReason() {
        // Last reason written by the timers, handleHangup or setCallStatus; null until one of them
        // runs.
        return endReasonText;
    }

    @Override
    public void bindUserInfo(ProfileInfoBean.DataBean.UserInfoBean peerInfo) {

        // Stored for getUserInfo; not otherwise used here.
        this.peerInfo = peerInfo;

    }
    @Override
    public int getEndReasonCode() {
        // 1 after a caller hangup and 0 after a callee hangup; stays 0 until then.
        return endReasonCode;
    }

    @Override
    public void showMenu() {
        // Cancels the eight-second timer so closeCallScreen is not called.
        mFreeTimer.cancel();
    }






    @Override
    public boolean isFreeCall() {
        return freeCall;
    }


    @Override
    public void setVisible(boolean free) {
        // Overwrites the flag read from the intent; this changes whether the low-time countdown
        // can appear.
        freeCall = free;
    }

    @Override
    public boolean isMuted() {
        return speakerOn;
    }

    @Override
    public String getCallType() {
        // Returns the "type" extra read in handleIntent.
        return routeValue;
    }


}
