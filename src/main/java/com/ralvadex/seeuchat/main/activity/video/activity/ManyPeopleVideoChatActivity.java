/*
 * Runs one call screen of a video chat held in a room page. showCallRole either shows an answer
 * button or places an outgoing call. An accepted invitation leads to an RTC token request;
 * onRtcTokenReceived joins the channel, and enterRoom then swaps the calling layout for the room
 * layout with local and remote video, gifts, likes, messages and top-up dialogs. Two pieces of
 * state are shared: the CallStatus singleton's flags, set here and all cleared in finish, and the
 * call presenter's end-reason string, which decides whether endCall hangs up, cancels or rejects.
 * The balance from updateBalance decides whether answering and gifting go ahead or open the
 * diamond shop instead.
 */
package com.ralvadex.seeuchat.main.activity.video.activity;

import android.graphics.Outline;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.dialog.BeganPushingFlowDialog;
import com.ralvadex.seeuchat.entity.im.ManyPeopleVideoMessageBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.im.SendGiftBean;
import com.ralvadex.seeuchat.entity.preference.UserPreferences;
import com.ralvadex.seeuchat.widget.CallVideoChatLayout;
import com.ralvadex.seeuchat.widget.ManyPeopleVideoPageLayout;
import com.ralvadex.seeuchat.widget.video.VideoChatLoadingView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talvivel.lib_common.weight.dialog.QuitDialog;

import app.callback.ActionListener;
import app.util3.Throttle;
import app.session.FragmentLayout;
import app.config.AppConfig;
import app.event.BalanceChangedEvent;
import app.event.VideoChatClosedEvent;
import app.chat.contract.CallView;
import app.chat.contract.ProfileView;
import app.chat.presenter.RtcPresenter;
import app.chat.presenter.StreamerPresenter;
import app.call.manager.CallStatus;
import app.call.contract.ActionCallback;
import app.call.contract.ImChatView;
import app.call.contract.VideoChatView;
import app.call.impl.ManyPeopleVideoCallPresenter;
import app.pay.trade.PayChannelPresenter;
import app.pay.contract.VipLoadView;
import app.pay.contract.VipView;
import app.util.AnalyticsEvents;
import app.util.UserApi;
import app.vip.contract.VipPresenter;
import app.vip.impl.VipPresenterImpl;
import app.toast.ToastHelper;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Acts as the view for several presenters at once. The call presenter holds status, timers and
 * peer data. The streamer presenter loads the balance, prices and profile and sends gifts. The RTC
 * presenter fetches tokens and reports channel operations. The pay, recharge and VIP presenters
 * feed the shop and VIP dialogs. Their results come back through the many override callbacks
 * below, often off the main thread, which is why several of them post their view work with
 * runOnUiThread.
 */
@FragmentLayout(layoutId = 2131492928)
public class ManyPeopleVideoChatActivity extends BaseCallActivity implements VideoChatView, ProfileView, CallView, VipView, ManyPeopleVideoPageLayout.LayoutListener, app.vip.contract.VipView {
    /**
     * Log tag for every log call in this class except the first-remote-frame log, which uses its
     * own tag.
     */
    private final static String TAG4 = ManyPeopleVideoChatActivity.class.getSimpleName() + "===";
    /**
     * Holds the peer id, channel name, call type and end reason that most callbacks read, so
     * initCallData must hand it the intent before any of those values are used.
     */
    private ImChatView callPresenter = new ManyPeopleVideoCallPresenter(this);
    private StreamerPresenter giftPresenter = new StreamerPresenter(this);
    private RtcPresenter invitePresenter = new RtcPresenter(this);
    private PayChannelPresenter rechargePresenter = new PayChannelPresenter(this);
    private VipLoadView payPresenter = new app.pay.impl.VipPresenter(this);
    private VipPresenter vipPresenter = new VipPresenterImpl(this);
    /**
     * Passed unchanged as the method argument of the payment-success analytics events in
     * onPayStateChanged.
     */
    private String payMethod = "3";
    /**
     * Stays empty until onRtcTokenReceived stores a token; the answer handler treats null or empty
     * as not yet joinable.
     */
    private String rtcToken = "";
    /**
     * showCallRole sets isCallee or isCaller, endCall reads isBusy before cancelling or rejecting,
     * and onRoomJoined sets isJoined, which gates the pushing-flow dialog.
     */
    private boolean isCallee = false, isCaller = false, isBusy = false, isJoined = false;
    private String friendName = "";
    private FrameLayout localVideoContainer;
    private FrameLayout remoteVideoContainer;
    private FrameLayout remoteCoverLayout;
    private CallVideoChatLayout callVideoChatLayout;
    private ManyPeopleVideoPageLayout manyPeopleVideoPageLayout;
    private RelativeLayout contentLayout, videoRootLayout;
    private VideoChatLoadingView loadingView;
    /**
     * Keeps the canvases that bind the local surface to uid 0 and the remote surface to the peer's
     * uid.
     */
    private VideoCanvas localCanvas, remoteCanvas;
    private NimUserInfo userInfo;
    /**
     * Last value from updateBalance. It starts at 0, so answering or sending a gift before any
     * balance arrives takes the top-up path.
     */
    private int diamondBalance;
    private String orderId;
    /**
     * Holds the result of the previous showStatus call, which is compared before it is
     * overwritten.
     */
    private double heartCount;

    @Override
    public void initViews() {
        // FLAG_SECURE stops the platform from capturing this window in screenshots, screen
        // recordings or the recents preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Views must be looked up first, because setupListeners and the later steps call methods
        // on them and would otherwise hit null fields.
        initView();
        setupListeners();
        initCallData();
        setupRtcEngine();
    }

    /**
     * 1. 初始化音视频引擎
     */
    private void setupRtcEngine() {
        // Broadcaster role lets this client publish its own stream once it joins, not only
        // receive.
        getRtcEngine().setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
        getRtcEngine().enableVideo();
        getRtcEngine().setBeautyEffectOptions(true, AppConfig.beautyOptions);
        // Local audio stays muted from the start and is only unmuted in setupLocalVideo2, once the
        // local camera view is attached.
        getRtcEngine().muteLocalAudioStream(true);
        applyVideoConfig();
    }

    @Override
    public void showLowTimeCountdown(int position) {
        // The countdown position is shown on the room page, and the presenter is told that the
        // low-time panel is visible so hideLowTimeCountdown can reset it.
        manyPeopleVideoPageLayout.startCountdown(position);
        callPresenter.setPanelShown(true);
    }

    /**
     * 2. 初始化通话数据
     */
    private void initCallData() {
        // handleIntent runs first because the peer id and channel name it reads are used by the
        // loads below.
        callPresenter.handleIntent(getIntent(), this);
        callPresenter.bindRtmClient(getRtmClient());
        callPresenter.attachSession(getSeeUApplication().getAgoraSession());
        callPresenter.dismissDialog();
        CallStatus.getInstance().setReady(true);
        // The price list with argument "1" is only requested when no VIP price list is cached yet,
        // while the list with "2" and the balance are always reloaded.
        if (vipPriceList == null || vipPriceList.size() == 0) {
            giftPresenter.loadPriceList("1");
        }
        giftPresenter.loadStreamerInfo(callPresenter.getPeerId());
        giftPresenter.loadPriceList("2");
        giftPresenter.loadBalance();
        // This status value is set while the screen is open; finish sets it back to 2.
        UserApi.changeStatus(3);
        AnalyticsEvents.reportEvent("LivePageView");
    }

    private void setupListeners() {
        manyPeopleVideoPageLayout.init(this,videoRootLayout);
        manyPeopleVideoPageLayout.setLayoutListener(this);
        callVideoChatLayout.setCallVideoChatLayoutListener(new ActionCallback() {
            @Override
            public void onHangUp() {
                // Taps within one second of the previous one are dropped, so a double tap cannot
                // run endCall twice.
                if (Throttle.isFastClick(1000L)) {
                    return;
                }
                callPresenter.requestPermissions();
                callVideoChatLayout.stopPulse();
                // The hang-up analytics event and the free-call cancel event are both sent before
                // the screen finishes, because endCall ends in finish.
                AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "9");
                endCall();
                if (callPresenter.isFreeCall()){
                    AnalyticsEvents.reportEvent("cancel_free_video_call");
                }
            }

            @Override
            public void onAnswer() {
                // The answer event is reported before the throttle check, so it is recorded even
                // for dropped fast taps.
                AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "10");
                if (Throttle.isFastClick(1000L)) {
                    return;
                }
                // Below 60 diamonds the call is not answered. The cached diamond price list opens
                // the shop directly; otherwise loadPriceList is requested and showPriceList opens
                // the shop when the list arrives.
                if (diamondBalance < 60) {
                    if (diamondPriceList != null && diamondPriceList.size() > 0) {
                        showDiamondShopDialog(diamondPriceList, "match_link_recharge_diamond", 2);
                    } else {
                        payPresenter.loadPriceList();
                    }
                    AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "5");
                } else {
                    // Without an RTC token there is nothing to join yet. A token is requested,
                    // and the user must tap again once onRtcTokenReceived has stored it.
                    if (rtcToken == null || rtcToken.isEmpty()) {
                        ToastUtils.showLong(getResources().getString(2131820762));
                        invitePresenter.requestRtcToken(callPresenter.getChannelName(), callPresenter.getEndReasonCode());
                        return;
                    }
                    // Marks the connection as starting and stops the ringing pulse before
                    // accepting; onRtcTokenReceived clears the starting mark again.
                    callVideoChatLayout.setConnectionStarts(true);
                    callVideoChatLayout.stopPulse();
                    reconnectCall();
                }
            }
        });
    }

    /**
     * 3. 接听通话
     */
    public void reconnectCall() {
        // Analytics result "6" is only sent for the callee side; a caller reaching here reports
        // nothing extra.
        callPresenter.requestPermissions();
        if (isCallee) {
            AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "6");
        }
        // This accepts the pending remote invitation held by the invitation holder, with the token set
        // by onRtcTokenReceived.
        acceptCall(getInvitationHolder().getRemoteInvitation(), rtcToken, callPresenter.getChannelName());
    }

    /**
     * 4. 挂断电话
     */
    private void endCall() {
        Log.i(TAG4, " 通话结束时获取通话时长 " + callPresenter.getCallDuration() + " CallStatus " + callPresenter.getEndReason() + " isBusy "
                + isBusy + " isCallee " + isCallee + " isCaller " + isCaller + " RemoteInvitation " + getInvitationHolder().getRemoteInvitation()
                + " InvitationReceiving " + callPresenter.isConnected() + " InvitationSending " + callPresenter.isSpeakerOn());
        // The end reason is set by showCallRole ("Rejected" for a callee, "Canceled" for a
        // caller), by onRoomJoined ("Calling") and by the failure callbacks ("TIMEOUT"). For
        // example, a callee who hangs up before answering still has "Rejected" and so rejects the
        // remote invitation. Any other value skips the signalling call and only finishes.
        switch (callPresenter.getEndReason()) {
            case "Calling":
                // Once connected, the call is hung up with its duration and peer; the cancel and
                // reject branches below skip their signalling when isBusy is set.
                hangUpCall("41_VIDEO", callPresenter.getCallDuration(), callPresenter.getEndReason(), callPresenter.getPeerId(), callPresenter.isRouted());
                break;
            case "Canceled":
            case "TIMEOUT":
                Log.i(TAG4, "取消拨打 ");
                if (!isBusy) {
                    cancelCall("41_VIDEO", callPresenter.getEndReason(), callPresenter.getPeerId(), callPresenter.isRouted());
                }
                break;
            case "Rejected":
                if (!isBusy) {
                    rejectCall(getInvitationHolder().getRemoteInvitation(), "41_VIDEO", callPresenter.getEndReason(), callPresenter.getPeerId(), callPresenter.isRouted());
                }
                break;
        }
        // finish runs for every end reason, so the flag and engine cleanup in finish always
        // follows.
        finish();
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        // Cancellation only closes the screen while no call is in progress, that is, not in call
        // and either invited or dialing. The && pairs bind tighter than ||, which gives exactly
        // those two cases.
        callPresenter.setVideoMuted(false);
        callPresenter.requestPermissions();
        AnalyticsEvents.reportEventMethodResult("User_dialing", callPresenter.getCallType(), "7");
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "7");
        if (!CallStatus.getInstance().isInCall() && CallStatus.getInstance().isInvited() || !CallStatus.getInstance().isInCall() && CallStatus.getInstance().isDialing()) {
            finish();
        }
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        super.onLocalInvitationRefused(localInvitation, response);
        Log.i(TAG4, "onLocalInvitationRefused  拒绝当地邀请  :" + localInvitation.getContent() + " response " + response + " callState " + CallStatus.getInstance().isDialing()
                + " inviteState " + CallStatus.getInstance().isInvited());
        // Only a refusal from this screen's peer closes it; refusals of other outgoing invitations
        // leave it open.
        if (TextUtils.equals(localInvitation.getCalleeId(), callPresenter.getPeerId())) {
            finish();
        }
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        Log.d(TAG4, " 接受本地邀请  CalleeId " + localInvitation.getCalleeId() + " ChannelId " + localInvitation.getChannelId()
                + " Content " + localInvitation.getContent() + " response " + response + " Response " + localInvitation.getResponse());
        // Hang-up is disabled as soon as the invitation is accepted, because a token request and
        // channel join are now under way.
        callVideoChatLayout.disableHangupButton();
        // A response such as "InTheCall" followed by room42 means the peer is already in a
        // channel. substring(9) strips the 9-character prefix and requests a token for "room42". A
        // non-empty response without that prefix requests nothing. An empty or null response
        // requests a token for this call's own channel. Math.min(9, length) keeps the log
        // substrings in range for responses shorter than the prefix.
        if (response != null && !response.isEmpty()) {
            Log.d(TAG4, "response1  " + response.substring(0, Math.min(9, response.length())));
            Log.d(TAG4, "response2  " + response.substring(Math.min(9, response.length())));
            if (response.startsWith("InTheCall")) {
                invitePresenter.requestRtcToken(response.substring(9), callPresenter.getEndReasonCode());
            }
        } else {
            invitePresenter.requestRtcToken(callPresenter.getChannelName(), callPresenter.getEndReasonCode());
        }
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {
        super.onLocalInvitationFailure(localInvitation, i);
        Log.i(TAG4, "onLocalInvitationFailure  本地邀请失败  :" + localInvitation.getContent() + " errorCode " + i + " callState " + CallStatus.getInstance().isDialing()
                + " inviteState " + CallStatus.getInstance().isInvited());
        // The status text and TIMEOUT reason are applied on the main thread, and scheduleFinish
        // closes the screen later rather than at once.
        runOnUiThread(() -> {
            callVideoChatLayout.setStatusText(friendName + " " + getResources().getString(2131820767));
            callPresenter.setCallStatus("TIMEOUT");
            callPresenter.scheduleFinish();
        });
        // The invited flag is cleared straight away on the calling thread, before the posted UI
        // work runs.
        CallStatus.getInstance().setInvited(false);
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        Log.i(TAG4, " 收到远程邀请时 isCalling " + CallStatus.getInstance().isInCall() + " isCallStatus " + CallStatus.getInstance().isDialing() + " isInviteState " + CallStatus.getInstance().isInvited()
                + " CallStatus " + callPresenter.getEndReason() + " ChannelId " + remoteInvitation.getChannelId() + " CallerId " + remoteInvitation.getCallerId());
        //忙线电话处理
        if (CallStatus.getInstance().isInCall() || CallStatus.getInstance().isDialing() || CallStatus.getInstance().isInvited()) {
            // The incoming invitation is answered with the "busy" response and rejected with
            // reason "Calling". The caller's id, not this screen's peer, is passed to both the
            // rejection and updateAvatar, so the current call is left untouched.
            remoteInvitation.setResponse("busy");
            rejectCall(remoteInvitation, "41_VIDEO", "Calling", remoteInvitation.getCallerId(), false);
            callPresenter.updateAvatar("busy", remoteInvitation.getCallerId());
        }
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        Log.i(TAG4, "onRemoteInvitationRefused  远程邀请被拒绝  mCallStatus :" + CallStatus.getInstance().isDialing()
                + " mInviteState " + CallStatus.getInstance().isInvited() + " mCalling " + CallStatus.getInstance().isInCall()
                + " Response " + remoteInvitation.getResponse());
        // Clears the invited flag before the peer check, so it is reset even when the refusal
        // concerns a different caller.
        CallStatus.getInstance().setInvited(false);
        AnalyticsEvents.reportEventMethodResult("User_dialing", callPresenter.getCallType(), "7");
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "7");
        if (TextUtils.equals(remoteInvitation.getCallerId(), callPresenter.getPeerId())) {
            finish();
        }
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
        Log.d(TAG4, " 接受远程邀请时  CallerId " + invitation.getCallerId() + " ChannelId " + invitation.getChannelId()
                + " Content " + invitation.getContent() + " Response " + invitation.getResponse());
        // The response handling matches onLocalInvitationAccepted: the "InTheCall" prefix selects
        // the peer's channel, and an empty response selects this call's channel.
        callVideoChatLayout.disableHangupButton();
        if (invitation.getResponse() != null && !invitation.getResponse().isEmpty()) {
            Log.d(TAG4, "response1  " + invitation.getResponse().substring(0, Math.min(9, invitation.getResponse().length())));
            Log.d(TAG4, "response2  " + invitation.getResponse().substring(Math.min(9, invitation.getResponse().length())));
            if (invitation.getResponse().startsWith("InTheCall")) {
                invitePresenter.requestRtcToken(invitation.getResponse().substring(9), callPresenter.getEndReasonCode());
            }
        } else {
            invitePresenter.requestRtcToken(callPresenter.getChannelName(), callPresenter.getEndReasonCode());
        }
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {
        super.onRemoteInvitationFailure(remoteInvitation, i);
        Log.i(TAG4, "onLocalInvitationFailure  远程邀请失败  :" + remoteInvitation.getContent() + " errorCode " + i + " callState " + CallStatus.getInstance().isDialing()
                + " inviteState " + CallStatus.getInstance().isInvited());
        AnalyticsEvents.reportEventMethodResult("User_dialing", callPresenter.getCallType(), "7");
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "7");
        // The timeout status is only shown while invited but not dialing. The invited flag is
        // cleared afterwards in every case.
        if (!CallStatus.getInstance().isDialing() && CallStatus.getInstance().isInvited()) {
            runOnUiThread(() -> {
                callVideoChatLayout.setStatusText(friendName + " " + getResources().getString(2131820767));
                callPresenter.setCallStatus("TIMEOUT");
                callPresenter.scheduleFinish();
            });
        }
        CallStatus.getInstance().setInvited(false);
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        callPresenter.setVideoMuted(false);
        callPresenter.requestPermissions();
        AnalyticsEvents.reportEventMethodResult("User_dialing", callPresenter.getCallType(), "7");
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "7");
        // Closes only when the call never connected; a cancellation arriving during a live call is
        // ignored here.
        if (!CallStatus.getInstance().isInCall() && CallStatus.getInstance().isInvited() || !CallStatus.getInstance().isInCall() && CallStatus.getInstance().isDialing()) {
            finish();
        }
    }

    @Override
    public void onRemoteUserJoined(int i, int i1) {
        Log.d(TAG4, "onUserJoined");
    }
    /**
     * 7. 初始化本地视窗
     */
    private void setupLocalVideo2() {
        // Clearing the container first keeps a single local surface, because this method can run
        // both from enterRoom and from the pushing-flow dialog.
        localVideoContainer.removeAllViews();
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // The outline is recomputed from the view's visible bounds at its current size. With all
        // four insets at 0, a view visible over 300 by 400 pixels gets a 300 by 400 rounded
        // rectangle with a 22-pixel corner radius.
        surface.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect mViewRect = new Rect();
                view.getGlobalVisibleRect(mViewRect);
                int left = 0;
                int top = 0;
                int bottom = 0;
                int right = 0;
                outline
                        .setRoundRect(
                                new Rect(left, top, mViewRect.right - mViewRect.left - right,
                                        mViewRect.bottom - mViewRect.top - bottom), 22f);
            }
        });
        // Media-overlay Z order places this surface above other video surfaces in the same window.
        surface.setZOrderMediaOverlay(true);
        localVideoContainer.addView(surface);
        // Uid 0 binds the canvas to this device's own camera; hidden render mode fills the surface
        // and crops any overflow.
        localCanvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        getRtcEngine().setupLocalVideo(localCanvas);
        // Local audio is unmuted only here, after setupRtcEngine muted it.
        getRtcEngine().muteLocalAudioStream(false);
    }

    @Override
    public void finish() {
        UserPreferences.setNotificationToggle(true);
        // Code 108 is reported on leaving, matching the 107 that onRoomJoined reports on joining.
        invitePresenter.reportChannelOperation(108, callPresenter.getChannelName());
        callPresenter.showProgress();
        callPresenter.clearInput();
        callPresenter.cancelTimeout();
        callPresenter.loadHistory();
        callPresenter.requestPermissions();
        callPresenter.showMenu();
        // All four CallStatus flags are cleared so that the next call screen and the busy check in
        // onRemoteInvitationReceived start from an idle state.
        CallStatus.getInstance().setInCall(false);
        CallStatus.getInstance().setReady(false);
        CallStatus.getInstance().setInvited(false);
        CallStatus.getInstance().setDialing(false);
        UserApi.changeStatus(2);
        // Leaves the channel before the closed event is posted and super.finish runs.
        getRtcEngine().leaveChannel();
        EventBus.getDefault().post(new VideoChatClosedEvent());
        if (manyPeopleVideoPageLayout!=null){
            manyPeopleVideoPageLayout.release();
        }
        manyPeopleVideoPageLayout.stopFreeTimer();
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (callPresenter.isMuted()) {
                showQuitDialog();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void enterRoom(boolean connectionSuccess) {
        Log.d(TAG4, " connectionSuccess " + connectionSuccess);
        // onRoomJoined runs whether or not the connection succeeded, but the local camera is only
        // attached on success.
        onRoomJoined();
        if (connectionSuccess) {
            setupLocalVideo2();
        }
    }

    @Override
    public void onGiftDialogShow() {
        // The balance is refreshed each time the gift dialog opens, so onSendGift compares the
        // gift price with a current value.
        giftPresenter.loadBalance();
    }

    @Override
    public void onGiftSentTo(SendGiftBean.DataBean.AccountBean account, GiftBean.DataBean.GiftInfoBean giftInfoBean) {
        Log.d(TAG4, "发送礼物成功 ");
        giftPresenter.loadBalance();
        // After a successful gift, the balance is reloaded and both the presenter animation and
        // the room page's named animation are played.
        callPresenter.showGiftAnimation(giftInfoBean);
        manyPeopleVideoPageLayout.playGiftAnimation(giftInfoBean.name);
    }

    @Override
    public void showEmptyList() {
        // Runs when sending a gift fails. It closes the gift dialog and follows the same
        // shop-or-load path as an answer with a low balance, then shows a centred toast.
        manyPeopleVideoPageLayout.dismissGiftDialog();
        if (diamondPriceList != null && diamondPriceList.size() > 0) {
            showDiamondShopDialog(diamondPriceList, "match_link_recharge_diamond", 2);
        } else {
            payPresenter.loadPriceList();
        }
        Log.d(TAG4, "发送礼物失败");
        ToastHelper.setGravity(Gravity.CENTER,0,0);
        ToastHelper.show(getResources().getString(2131820974));
    }

    @Override
    public void onSendMessage(String message) {
        callPresenter.setTitle(message);
    }

    @Override
    public void showStatus(int result,String error) {
        Log.d(TAG4, " 点心成功 "+result);
        // The toast depends on the value stored by the previous call, because heartCount is only
        // updated afterwards. If the last result was 1, this call shows the toast and then stores
        // the new result.
        if (heartCount == 1.0) {
            ToastHelper.setView(2131493294);
            ToastHelper.setGravity(Gravity.CENTER,0,0);
            ToastHelper.show(getString(2131820614));
        }
        heartCount = result;
    }

    @Override
    public void showNoData() {
        Log.d(TAG4, "点击爱心失败");
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> list) {
        // Caches the diamond list so the later top-up paths can open the shop without loading it
        // again.
        diamondPriceList = list;
        showDiamondShopDialog(list, "match_link_recharge_diamond", 2);
    }

    @Override
    public void showProgressBar() {
        Log.d(TAG4, "获取充值列表失败");
    }

    @Override
    public void hideProgressBar() {
        Log.d(TAG4, "获取获取主播信息失败");
    }

    @Override
    public void onShowVipTip() {
        // Same shop-or-load choice as the other top-up paths.
        if (diamondPriceList != null && diamondPriceList.size() > 0) {
            showDiamondShopDialog(diamondPriceList, "match_link_recharge_diamond", 2);
        } else {
            payPresenter.loadPriceList();
        }
    }

    @Override
    public void onRtcTokenFailed() {
        Log.d(TAG4, "获取RTCToken失败 ");
    }

    @Override
    public void addRoomMessage(ManyPeopleVideoMessageBean result) {
        // Messages can arrive off the main thread, so adding them to the page is posted with
        // runOnUiThread.
        runOnUiThread(() ->
                manyPeopleVideoPageLayout.addMessage(result));
    }

    @Override
    public void onPeerInCall() {

    }

    @Override
    public void onChannelReported() {
        Log.d(TAG4, " 通知服务器 加入 离开 成功");
    }

    @Override
    public void onChannelReportFailed() {
        Log.d(TAG4, " 通知服务器 加入 离开 失败");
    }

    @Override
    public void onLoginExpired() {
        Log.d(TAG4, "刷新token");
        // An expired login is handed to resumeOrSplash; nothing else here reacts to it.
        resumeOrSplash();
    }

    private void setupRemoteVideo2(int uid) {
        // Display RemoteSurfaceView.
        ViewGroup parent = remoteVideoContainer;

        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // Because parent is remoteVideoContainer, this surface is also given media-overlay Z
        // order.
        surface.setZOrderMediaOverlay(parent == remoteVideoContainer);
        // Add to the remote container.
        parent.addView(surface);
        // Setup remote video to render.
        remoteCanvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        // The canvas binds the surface to the given uid, so only that user's stream renders into
        // the remote container.
        getRtcEngine().setupRemoteVideo(remoteCanvas);
    }

    private void onRoomJoined() {
        // Set before the UI work is posted, so onPushingFlowBegan sees the screen as joined at
        // once.
        isJoined = true;
        Log.d(TAG4, "加入成功 获取用户资料  " + callPresenter.isFreeCall());
        AnalyticsEvents.reportEventMethodResult("User_dialing", callPresenter.getCallType(), "8");
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "8");
        if (callPresenter.isFreeCall()){
            AnalyticsEvents.reportEvent("connect_free_video_call");
        }
        AnalyticsEvents.reportEventResult("join_room", callPresenter.getPeerId());
        // All view and presenter work below is posted to the main thread, because enterRoom can be
        // called from the engine's thread.
        runOnUiThread(() -> {
            callVideoChatLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (callPresenter.isFreeCall()) {
                // A free call runs a timer limited by the presenter's free duration, while a paid
                // call runs the ordinary timer; onFreeTimeEnd ends the call when the free timer
                // runs out.
                manyPeopleVideoPageLayout.startFreeTimer(callPresenter.getFreeDuration());
                AnalyticsEvents.reportEvent("New_call_success");
            } else {
                manyPeopleVideoPageLayout.startTimer();
            }
            // Reports code 107 for the channel, the counterpart of 108 in finish.
            invitePresenter.reportChannelOperation(107, callPresenter.getChannelName());
            callPresenter.startCallTimer();
            // Switching the end reason to "Calling" makes any later endCall hang up with the call
            // duration instead of cancelling or rejecting.
            callPresenter.setCallStatus("Calling");
            callPresenter.requestPermissions();
            callPresenter.cancelTimeout();
            callPresenter.setAudioEnabled(false);
            callPresenter.setMicMuted(true);
            callPresenter.hideProgress();
            callPresenter.refreshMessages();
            manyPeopleVideoPageLayout.startLikeTask();
            manyPeopleVideoPageLayout.showProfile(callPresenter.getUserInfo(), userInfo);
            // The peer id must be a decimal string: it is parsed as the remote uid, and
            // Integer.valueOf throws NumberFormatException otherwise.
            setupRemoteVideo2(Integer.valueOf(callPresenter.getPeerId()));
        });
    }

    @Override
    public void onUserOffline(int uid, int state) {
        super.onUserOffline(uid, state);
        // Only the anchor's uid ends the screen: that uid going offline finishes the activity.
        // Other users going offline are ignored here.
        if (uid == Integer.valueOf(callPresenter.getPeerId())) {
            // finish touches views and the engine, so it is posted to the main thread.
            runOnUiThread(() -> {
                finish();
            });
        }
    }

    @Override
    public void hideLowTimeCountdown() {
        manyPeopleVideoPageLayout.stopCountdown();
        callPresenter.setPanelShown(false);
    }

    @Override
    public void onPayStateChanged(String productId, boolean successful) {
        giftPresenter.loadBalance();
        // The balance is reloaded for every payment result. Only the branch for the "GooglePlay"
        // product id closes a free call on failure; the other branch ignores failures. Both
        // branches stop the timers and hide the VIP layout on success.
        if (productId.equals("GooglePlay")) {
            if (successful) {
                AnalyticsEvents.reportEventMethodResult("pay_vip_oders", "GooglePaySuccess-" + orderId, payMethod);
                manyPeopleVideoPageLayout.stopFreeTimer();
                manyPeopleVideoPageLayout.stopCountdown();
                callPresenter.setVisible(false);
                manyPeopleVideoPageLayout.hideVipLayout();
                callPresenter.hideProgress();
            } else {
                if (callPresenter.isFreeCall()) {
                    finish();
                }
            }
        } else {
            if (successful) {
                AnalyticsEvents.reportEventMethodResult("pay_vip_oders", "PayerMaxSuccess-" + orderId, payMethod);
                manyPeopleVideoPageLayout.stopCountdown();
                manyPeopleVideoPageLayout.stopFreeTimer();
                manyPeopleVideoPageLayout.hideVipLayout();
            }
        }

    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int state, int reason, int elapsed) {
        super.onFirstRemoteVideoFrame(uid, state, reason, elapsed);
        Log.d("TTT", " 第一次远程视频帧 uid " + uid + " 主播ID " + callPresenter.getPeerId());
        runOnUiThread(() ->{
            // The cover over the remote area is removed only when the first frame comes from the
            // peer's uid, not from other users in the channel.
            if(uid == Integer.valueOf(callPresenter.getPeerId())) {
                remoteCoverLayout.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void onCountdownFinish() {
        // Running out of countdown ends the call through the same endCall path as a hang-up, then
        // reports result "12".
        endCall();
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "12");
    }

    @Override
    public void showCallRole(int timeout) {
        callVideoChatLayout.startPulse();
        // A timeout of 0 marks this side as the callee: it shows the answer button and presets the
        // end reason to "Rejected". Any other value places the outgoing call and presets
        // "Canceled", so endCall can cancel it before it connects.
        if (timeout == 0) {
            callVideoChatLayout.showAnswerButton();
            callPresenter.setVideoMuted(true);
            callPresenter.setCallStatus("Rejected");
            isCallee = true;
        }
        else {
            placeCall(callPresenter.getPeerId(), callPresenter.getChannelName());
            isCaller = true;
            callPresenter.setCallStatus("Canceled");
        }
    }

    @Override
    public void closeCallScreen() {
        finish();
    }

    @Override
    public void onShowVip() {
        // The cached VIP list is shown straight away; otherwise loadPrices(2) is requested and
        // showPriceList opens the dialog when the list arrives.
        if (vipPriceList != null && vipPriceList.size() > 0) {
            showNewVipDialog(vipPriceList, 2, "real_call");
        } else {
            vipPresenter.loadPrices(2);
        }
        AnalyticsEvents.reportEvent("showNewUserDialog");
    }

    @Override
    public void showVipPricesList(List<VipBean.DataBean.PriceInfoBean> list) {
        diamondPriceList = list;
    }

    @Override
    public void showRoomUserCount(String s) {

        Log.d(TAG4, "房间用户人数 " + s);
        // The count must parse as an integer. A count of 0, or a stream that has already started,
        // hides the loading view and enables the send layout. For example, "3" with no stream yet
        // shows the loading view with 3 users and disables sending.
        if (Integer.valueOf(s) == 0 || callPresenter.isPushingFlowStarted()) {
            loadingView.setVisibility(View.GONE);
            manyPeopleVideoPageLayout.setSendLayoutClick(true);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setChannelUserNumber(Integer.valueOf(s));
            manyPeopleVideoPageLayout.setSendLayoutClick(false);
        }
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> list, int type) {
        // Caches the VIP list for onShowVip before opening the dialog with the requested type.
        vipPriceList = list;
        showNewVipDialog(list, type, "real_call");
    }

    @Override
    public void onCallTimeout(String channelName, String roomId, String nickname, boolean isFollowing) {
        AnalyticsEvents.reportEvent("Anchor_call_overtime");
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "11");
        // The room id, nickname and following flag from the timeout are passed to cancelCall,
        // instead of the presenter's own values.
        cancelCall("41_VIDEO", roomId, nickname, isFollowing);
        finish();
    }

    @Override
    public void onVipDialogResult(boolean purchased) {
        // Declining the VIP dialog only ends free calls; a paid call continues.
        if (callPresenter.isFreeCall()) {
            if (!purchased) {
                finish();
            }
        }
    }


    @Override
    public void onFreeTimeEnd() {
        endCall();
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "12");
    }

    @Override
    public void hideChannelList() {

    }

    @Override
    public void showVipPriceListByType(List<VipBean.DataBean.PriceInfoBean> list) {
        vipPriceList = list;
    }

    @Override
    public void onPurchase(String orderId, int payType, int id, String title, String accountNumber) {
        // Keeps the order id for the payment-success analytics in onPayStateChanged before loading
        // the pay channels for it.
        this.orderId = orderId;
        rechargePresenter.loadPayChannels(orderId, "RechargeDiamond", accountNumber, "0", payType, "VideoChatPage");
    }

    @Override
    public void onSendGift(GiftBean.DataBean.GiftInfoBean checkedGift) {
        // Uses the cached balance. With 50 diamonds, a 60-diamond gift goes to the top-up path; a
        // 50-diamond gift is sent.
        if (diamondBalance >= checkedGift.money) {
            giftPresenter.sendGift(checkedGift, callPresenter.getPeerId());
        } else {
            manyPeopleVideoPageLayout.dismissGiftDialog();
            if (diamondPriceList != null && diamondPriceList.size() > 0) {
                showDiamondShopDialog(diamondPriceList, "match_link_recharge_diamond", 2);
            } else {
                payPresenter.loadPriceList();
            }
            ToastHelper.setGravity(Gravity.CENTER,0,0);
            ToastHelper.show(getResources().getString(2131820974));
        }
    }

    @Override
    public void onPushingFlowBegan() {
        Log.d(TAG4, " 开始推流 " + callPresenter.isPushingFlowStarted());
        Log.d(TAG4, " 开始推流 " + isJoined);
        // The dialog appears only after the room was joined and only while the presenter reports
        // no stream yet; choosing its action attaches the local camera.
        if (!callPresenter.isPushingFlowStarted() && isJoined) {
            showPushingFlowDialog();
        }

    }

    @Override
    public void onPaymentCancelled() {

    }

    @Override
    public void updateBalance(int diamondCount) {
        Log.d(TAG4, "获取用户账户余额成功 " + diamondCount);
        // The balance is cached for the answer and gift checks, broadcast on EventBus, stored
        // under "diamond" in shared preferences and shown on the page.
        diamondBalance = diamondCount;
        EventBus.getDefault().post(new BalanceChangedEvent(diamondCount));
        SPUtils.getInstance().put("diamond", diamondCount);
        manyPeopleVideoPageLayout.setQueryAccount(diamondCount);
        if (diamondCount < 60) {
            // Integer division rounds the balance down to a whole multiple of 60 before it is
            // passed as callable seconds. For example, 130 diamonds gives 130 / 60 = 2, times 60 =
            // 120, and 59 diamonds gives 0.
            int time = diamondCount / 60 * 60;
            callPresenter.setCallableSeconds(time);
        } else {
            int time = diamondCount / 60 * 60;
            callPresenter.setCallableSeconds(time);
        }
    }

    @Override
    public void onLike(int like) {
        // Forwards the like count together with the peer id, so the streamer presenter updates
        // that peer's like list.
        giftPresenter.updateLikeList(callPresenter.getPeerId(), like);
    }

    @Override
    public void onBalanceLoadFailed() {
        Log.d(TAG4, "获取用户账户余额失败");
    }

    @Override
    public void onLoadError() {
        Log.d(TAG4, "获取支付渠道失败");
    }

    @Override
    public void onHangup() {
        showQuitDialog();
    }

    @Override
    public void onReport() {

    }

    @Override
    public void openRechargeScreen() {

    }

    @Override
    public void onDestroy() {
        // Releases the room page if finish has not already done so before the activity is
        // destroyed.
        if (manyPeopleVideoPageLayout!=null){
            manyPeopleVideoPageLayout.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRtcTokenReceived(String rtcToken, String name) {
        // The token is stored before joining, so the answer handler's empty-token check passes
        // on a later tap.
        this.rtcToken = rtcToken;
        Log.d(TAG4, " Channel " + callPresenter.getChannelName());
        // Joins the channel named by the token response, which can be the channel from an
        // "InTheCall" reply rather than this call's own channel.
        joinChannel(name, rtcToken);
        callPresenter.setVideoMuted(false);
        // Marking the call as in progress makes any new remote invitation get the busy rejection
        // and keeps the cancellation callbacks from closing the screen.
        CallStatus.getInstance().setInCall(true);
        CallStatus.getInstance().setReady(true);
        CallStatus.getInstance().setInvited(false);
        CallStatus.getInstance().setDialing(false);
        callPresenter.finishCall();
        callVideoChatLayout.setConnectionStarts(false);
    }

    @Override
    public void showProfile(ProfileInfoBean.DataBean result) {
        Log.d(TAG4, "获取用户资料成功 ");
        runOnUiThread(() -> {
                    callVideoChatLayout.setFriendInfo(result);
                }
        );

        // friendName keeps its previous value, empty at first, unless the profile has a non-null
        // nickname; it is used in the failure status texts and the pushing-flow dialog.
        if (result.userInfo != null) {
            if (result.userInfo.nickname != null) {
                friendName = result.userInfo.nickname;
            }
        }
        callPresenter.bindUserInfo(result.userInfo);
    }

    @Override
    public void muteRemoteAudio(String uid) {
        runOnUiThread(() -> {
            // Mutes one remote user's audio on the main thread and logs the engine's return code;
            // the uid string must parse as an integer.
            int i = getRtcEngine().muteRemoteAudioStream(Integer.valueOf(uid),
                    true);
            Log.d(TAG4, "静音指定用户音频流 " + i + " uid " + uid);
        });
    }

    private void showPushingFlowDialog() {
        // The builder uses the application instance as its context, and the dialog closes on back
        // but not on an outside touch.
        XPopup.Builder popupBuilder = new XPopup.Builder(SeeUApplication.getInstance());
        popupBuilder.dismissOnBackPressed(true);
        popupBuilder.dismissOnTouchOutside(false);
        popupBuilder.isDestroyOnDismiss(true);
        BasePopupView popupView = new BeganPushingFlowDialog(this,friendName,new ActionListener() {
            @Override
            public void onSelect(String content) {
                setupLocalVideo2();
            }

            @Override
            public void onCancel() {
            }
        });
        popupBuilder.asCustom(popupView);
        popupView.show();
    }

    private void showQuitDialog() {
        XPopup.Builder popupBuilder = new XPopup.Builder(this);
        popupBuilder.isDestroyOnDismiss(true);
        // Confirming the quit dialog ends the call through endCall and reports result "12";
        // cancelling it does nothing.
        BasePopupView popupView = new QuitDialog(this, new ActionListener() {
            @Override
            public void onSelect(String content) {
                endCall();
                AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getCallType(), "12");
            }

            @Override
            public void onCancel() {
            }
        });
        popupBuilder.asCustom(popupView);
        popupView.show();
    }

    private void initView() {
        // These ids must exist in the layout set by the class annotation; any id that is missing
        // leaves its field null and makes the first call on it fail.
        videoRootLayout = findViewById(R.id.videoRootLayout);
        callVideoChatLayout = findViewById(R.id.call_layout);
        remoteCoverLayout = findViewById(R.id.remoteCoverLayout);
        manyPeopleVideoPageLayout = findViewById(R.id.Many_people_video_layout);
        contentLayout = findViewById(R.id.content_layout);
        remoteVideoContainer = findViewById(R.id.remoteVideoContainer);
        localVideoContainer = findViewById(R.id.localVideoContainer);
        loadingView = findViewById(R.id.loadingView);
    }
}
