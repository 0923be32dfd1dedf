/*
 * Runs a one-to-one video call screen: on start it secures the window, binds views and listeners,
 * hands the launching intent to the call presenter (which reports the role back through
 * showCallRole), and configures the RTC engine to publish video. Four presenters answer through
 * the view callbacks implemented here, covering prices, balance and gifts, the RTC token and
 * channel reports, and payment channels. Invitation callbacks from the signalling layer update the
 * shared CallStatus flags; once an invitation is accepted the screen joins the channel with the
 * saved token and attaches remote and local renderers. The end paths go through handleCallEnd or
 * finish, which clear the flags, leave the channel and post VideoChatClosedEvent.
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

import com.blankj.utilcode.util.ToastUtils;
import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.entity.im.AgoraMessageBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.im.SendGiftBean;
import com.ralvadex.seeuchat.entity.preference.UserPreferences;
import com.ralvadex.seeuchat.widget.CallVideoChatLayout;
import com.ralvadex.seeuchat.widget.VideoPageLayout;
import com.ralvadex.seeuchat.widget.video.SeeuCameraView;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talvivel.lib_common.weight.dialog.QuitDialog;

import app.callback.ActionListener;
import app.util3.Throttle;
import app.session.FragmentLayout;
import app.config.AppConfig;
import app.event.BalanceChangedEvent;
import app.event.VideoChatClosedEvent;
import app.recharge.contract.PayChannelDetailView;
import app.pay.trade.PayChannelPresenter;
import app.call.manager.CallStatus;
import app.chat.contract.CallView;
import app.chat.contract.GiftSelectView;
import app.chat.contract.ProfileView;
import app.chat.contract.StatusView;
import app.chat.presenter.RtcPresenter;
import app.chat.presenter.StreamerPresenter;
import app.call.contract.ActionCallback;
import app.call.contract.GroupChatView;
import app.call.contract.PrivateChatView;
import app.call.impl.VideoChatPresenter;
import app.util.AnalyticsEvents;
import app.util.UserApi;
import lib.widget.popup.builder.PopupBuilder;
import app.storage.SpUtils;
import app.toast.ToastHelper;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Implements the presenter view contracts and the page layout's listener, and relies on the base
 * class for the RTC engine, the RTM client, the invitation holder and the call helpers acceptCall,
 * placeCall, rejectCall, cancelCall and hangUpCall.
 */
@FragmentLayout(layoutId = R.layout.call_video_fragment_main)
public class NewVideoChatActivity extends BaseCallActivity implements GroupChatView, ProfileView, CallView, VideoPageLayout.VideoCallListener {
    /**
     * All four presenters are built at field initialisation with this activity as their view, so
     * they exist before initViews runs and before any listener can call them.
     */
    private PrivateChatView callPresenter = new VideoChatPresenter(this);//视频通话
    private GiftSelectView giftPresenter = new StreamerPresenter(this);//礼物
    private StatusView imPresenter = new RtcPresenter(this);//主播状态
    private PayChannelDetailView rechargePresenter = new PayChannelPresenter(this);//充值
    public static final String TAG5 = NewVideoChatActivity.class.getSimpleName() + "===";

    /**
     * Only used as the channel label in the payment-success analytics of onPayStateChanged;
     * nothing in this class changes it.
     */
    private String payChannel = "3";
    private RelativeLayout rootLayout;
    private RelativeLayout waitingLayout, connectingLayout;

    /**
     * Set in onPurchase from the recharge type and read back only to tag the payment-success
     * analytics.
     */
    private String paymentOrderId;
    private FrameLayout firstFrameMask;//首帧黑屏蒙层
    /**
     * Refreshed by updateBalance; onAnswer refuses to accept a call below 60, so with the default
     * 0 an answer tap made before the first balance load opens the shop dialog.
     */
    private int accountBalance;
    private SeeuCameraView cameraView;//普通视频聊天本地视频
    private VideoPageLayout videoPageLayout;//视频聊天页面
    private CallVideoChatLayout callLayout;//视频聊天主叫层
    private NimUserInfo peerUserInfo;
    private FrameLayout localVideoContainer, remoteVideoContainer;//普通视频聊天本地远端视频
    private VideoCanvas localCanvas, remoteCanvas;
    /**
     * Empty until onRtcTokenReceived stores a value; onAnswer checks it and both
     * invitation-accepted callbacks join the channel with it.
     */
    private String rtcToken = "";
    /**
     * isCallee and isCaller are set once in showCallRole; isCallee only adds an analytics report
     * in hangUp, and both are otherwise just logged in handleCallEnd.
     */
    private boolean isCallee = false;//被叫状态
    private boolean isCaller = false;
    /**
     * Set only by showRejected; while true, handleCallEnd skips the cancel and reject signals and
     * simply finishes.
     */
    private boolean isBusy = false;//正忙
    /**
     * Filled by showProfile when the profile carries a nickname, and used as the prefix of the
     * busy status text, so it stays empty if the busy text appears before the profile arrives.
     */
    private String peerNickname = "";
    /**
     * Holds the previous status from showStatus; the tip toast depends on the value stored by the
     * prior call, not the current one.
     */
    private double heartCount;//点心状态

    @Override
    public void initViews() {
        // FLAG_SECURE keeps the call window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Views must be looked up before initListeners registers callbacks on them, and
        // configureRtc runs last, after the presenter has read the intent.
        initView();
        initListeners();
        initCallData();
        configureRtc();

    }

    private void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        waitingLayout = findViewById(R.id.rl_Waiting1);
        cameraView = (SeeuCameraView) findViewById(R.id.cv_call_preview);
        callLayout = findViewById(R.id.CallVideoChatLayout);
        firstFrameMask = (FrameLayout) findViewById(R.id.fl_first_frame_mask);

        videoPageLayout = findViewById(R.id.lay_call);

        connectingLayout = findViewById(R.id.rl_Connecting1);

        remoteVideoContainer = (FrameLayout) findViewById(R.id.fl_remote_video_container);
        localVideoContainer = (FrameLayout) findViewById(R.id.fl_local_video_container);
    }

    private void initListeners() {
        videoPageLayout.loadPeerInfo(this, rootLayout);//初始化键盘监听
        videoPageLayout.setLayoutListener(this);
        cameraView.setActivity(this);
        callLayout.setCallVideoChatLayoutListener(new ActionCallback() {
            @Override
            public void onHangUp() {
                // The tap is dropped whenever Throttle.checkTime1 returns true, a guard against
                // handling repeated taps.
                if (Throttle.checkTime1(1000L)) return;
                // 关闭摄像头
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cameraView != null) {
                            cameraView.stopPreview();
                            cameraView.releaseCamera();
                        }
                    }
                });

                callPresenter.stopRinging();
                callLayout.disableHangupButton();
                AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "9");
                handleCallEnd();
            }

            @Override
            public void onAnswer() {
                // Reported before the throttle check, so even taps that are then ignored are
                // counted with result 10.
                AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "10");
                if (Throttle.checkTime1(1000L)) return;
                // Example: a balance of 59 opens the diamond shop and reports result 5; a balance
                // of 60 or more moves on to the token check.
                if (accountBalance < 60) {
                    showDiamondShopDialog(diamondPriceList, "answer_call", 2);
                    AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "5");
                } else {
                    // With no token yet, the user is told the connection was lost and a new token
                    // request is sent; accepting needs another tap after onRtcTokenReceived has
                    // stored the token.
                    if (rtcToken == null || rtcToken.isEmpty()) {
                        ToastUtils.showLong(getResources().getString(R.string.lost_connection));
                        imPresenter.requestRtcToken(callPresenter.getChannelName(), callPresenter.getCallResult());
                    } else {
                        callLayout.disableHangupButton();
                        // hangUp here accepts the incoming invitation rather than ending the call.
                        hangUp();
                    }
                }
            }
        });
    }

    /**
     * 从CallPresenter获取初始化必需的参数
     */
    private void initCallData() {
        // Runs first; the later calls read the channel name, peer id and call result back from the
        // presenter after it has parsed the intent.
        callPresenter.handleIntent(getIntent(), this);
        callPresenter.bindRtmClient(getRtmClient());//IM
        callPresenter.attachSession(getSeeUApplication().getAgoraSession());//RTC的SDK类
        callPresenter.startAutoCloseTimer();
        // CallStatus is a process-wide singleton whose flags are also read by the invitation
        // callbacks and reset in finish.
        CallStatus.getInstance().setReady(true);
        // VIP prices of type 1 are fetched only when none are held yet, while type 2 prices,
        // streamer info and balance are fetched every time.
        if (null == vipPriceList || vipPriceList.size() == 0)
            giftPresenter.loadPriceList("1");
        giftPresenter.loadStreamerInfo(callPresenter.getPeerId());//获取主播信息用于礼物
        giftPresenter.loadPriceList("2");
        giftPresenter.loadBalance();
        // Status 3 is sent on entering the call screen; finish sends 2 on leaving.
        UserApi.changeStatus(3);
        // The result arrives asynchronously in onRtcTokenReceived or onRtcTokenFailed.
        imPresenter.requestRtcToken(callPresenter.getChannelName(), callPresenter.getCallResult());//查询主播状态
        AnalyticsEvents.reportEvent("LivePageView");
    }

    /**
     * On a call timeout the pending call is cancelled with the requester and responder given by
     * the callback, and the screen closes.
     */
    @Override
    public void onCallTimeout(String groupId, String requester, String responder, boolean autoRequest) {
        AnalyticsEvents.reportEvent("Anchor_call_overtime");//主播接听超时
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "11");
        cancelCall("41_VIDEO", requester, responder, autoRequest);
        finish();
    }

    @Override
    public void showProgressBar() {
        Log.d(TAG5, "获取充值列表失败");
    }

    @Override
    public void hideProgressBar() {
        Log.d(TAG5, "获取获取主播信息失败");
    }

    @Override
    public void showNoData() {
        Log.d(TAG5, "点击爱心失败");
    }

    /**
     * 点心结果回调
     *
     * @param status
     * @param message
     */
    @Override
    public void showStatus(int status, String message) {
        Log.d(TAG5, " 点心成功 " + status);
        if (heartCount == 1.0) {
            ToastHelper.setView(R.layout.toast_style);
            ToastHelper.setGravity(Gravity.CENTER, 0, 0);
            ToastHelper.show(getString(R.string.heart_tips));
        }

        heartCount = status;
    }

    @Override
    public void onRtmConnectionAborted() {
        handleCallEnd();
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "9");
    }

    /**
     * 保存RTC token
     */
    @Override
    public void onRtcTokenReceived(String rtcToken, String callee) {
        this.rtcToken = rtcToken;
    }

    /**
     * 支付结束后显示的回调结果
     *
     * @param paymentMethod
     * @param isPaymentSuccessful
     */
    @Override
    public void onPayStateChanged(String paymentMethod, boolean isPaymentSuccessful) {
        if (paymentMethod.equals("GooglePlay")) {
            if (isPaymentSuccessful) {
                AnalyticsEvents.reportEventMethodResult("pay_vip_oders", "GooglePaySuccess-" + paymentOrderId, payChannel);
                videoPageLayout.hideRechargeTip();
                videoPageLayout.hidePanels();
                giftPresenter.loadBalance();
                callPresenter.setPanelShowing(false);
            }
        } else {
            if (isPaymentSuccessful) {
                AnalyticsEvents.reportEventMethodResult("pay_vip_oders", "PayerMaxSuccess-" + paymentOrderId, payChannel);
                giftPresenter.loadBalance();
                videoPageLayout.hidePanels();
                videoPageLayout.hideRechargeTip();
            }
        }
    }

    /**
     * 接听通话
     */
    public void hangUp() {
        if (cameraView != null) {
            cameraView.stopPreview();
        }

        callPresenter.stopRinging();//停止铃声

        if (isCallee) {
            AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "6");
        }

        acceptCall(getInvitationHolder().getRemoteInvitation(), rtcToken, callPresenter.getChannelName());
    }

    /**
     * Broadcaster role makes the local camera stream publishable; beauty options come from
     * AppConfig and the remaining video settings from applyVideoConfig.
     */
    private void configureRtc() {
        getRtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        getRtcEngine().enableVideo();
        getRtcEngine().setBeautyEffectOptions(true, AppConfig.beautyOptions);
        applyVideoConfig();
    }

    /**
     * Marks the peer busy so handleCallEnd will not send its own reject or cancel, sets the status
     * to Rejected and hides the call buttons, all on the UI thread.
     */
    private void showRejected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isBusy = true;
                callLayout.setStatusText(peerNickname + " " + getResources().getString(R.string.peer_is_busy/*好友正忙*/));
                callPresenter.setVisible(false);
                callPresenter.setCallStatus("Rejected");
                callPresenter.hideCallButtons();//对方忙，隐藏按钮
            }
        });
    }

    /**
     * Clears call state in a fixed sequence: report channel operation 108, stop ringing, timers
     * and billing, reset all four CallStatus flags, set user status 2, leave the RTC channel and
     * notify listeners, then release the page layout before the activity finishes.
     */
    @Override
    public void finish() {
        UserPreferences.setNotificationToggle(true);
        imPresenter.reportChannelOperation(108, callPresenter.getChannelName());
        callPresenter.showProgress();//结束倒计时
        callPresenter.loadHistory();
        callPresenter.cancelTimeout();
        callPresenter.showMenu();
        callPresenter.stopRinging();
        callPresenter.stopBillingTimer();//结束倒计时
        CallStatus.getInstance().setInCall(false);
        CallStatus.getInstance().setReady(false);
        CallStatus.getInstance().setInvited(false);
        CallStatus.getInstance().setDialing(false);
        UserApi.changeStatus(2);
        // Called even when the channel was never joined, e.g. when the caller cancels before an
        // answer.
        getRtcEngine().leaveChannel();
        EventBus.getDefault().post(new VideoChatClosedEvent());

        // onDestroy releases the layout again, so release can run twice on a normal exit.
        if (videoPageLayout != null)
            videoPageLayout.release();
        super.finish();
    }

    /**
     * The back key skips the superclass handler, so it never closes the screen directly; while
     * connected it asks through the quit dialog, otherwise the press does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (callPresenter.isLocalConnected()) {
                showQuitDialog();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (videoPageLayout != null) {
            videoPageLayout.release();
        }
        super.onDestroy();
    }

    //通话结束原因
    private void handleCallEnd() {
        Log.i(TAG5, " 通话结束时获取通话时长 " + callPresenter.getCallDuration() + " CallStatus " + callPresenter.getCallStatus() + " isBusy "
                + isBusy + " isCallee " + isCallee + " isCaller " + isCaller + " RemoteInvitation " + getInvitationHolder().getRemoteInvitation()
                + " InvitationReceiving " + callPresenter.isMuted() + " InvitationSending " + callPresenter.isSpeakerOn());
        switch (callPresenter.getCallStatus()) {
            case "Calling":
                hangUpCall("41_VIDEO", callPresenter.getCallDuration(), callPresenter.getCallStatus(), callPresenter.getPeerId(), callPresenter.isRouted());
                break;
            case "TIMEOUT":
            case "Canceled":
                Log.i(TAG5, "取消拨打 ");
                if (!isBusy) {
                    cancelCall("41_VIDEO", callPresenter.getCallStatus(), callPresenter.getPeerId(), callPresenter.isRouted());
                }
                break;
            case "Rejected":
                if (!isBusy) {
                    rejectCall(getInvitationHolder().getRemoteInvitation(), "41_VIDEO", callPresenter.getCallStatus(), callPresenter.getPeerId(), callPresenter.isRouted());
                }
                break;
        }
        finish();
    }

    /**
     * 通话接通后更新界面并显示视频
     */
    private void onRemoteUserJoinedInternal() {
        Log.d(TAG5, "加入成功 获取用户资料  " + callPresenter.isNewUserCall());
        AnalyticsEvents.reportEventMethodResult("User_dialing", callPresenter.getSessionId(), "8");
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "8");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitingLayout.setVisibility(View.GONE);
                connectingLayout.setVisibility(View.VISIBLE);
                if (callPresenter.isNewUserCall()) {
                    videoPageLayout.startFreeDuration(callPresenter.getFreeDuration());
                    AnalyticsEvents.reportEvent("New_call_success");
                } else {
                    videoPageLayout.startCallTimer();
                }
                imPresenter.reportChannelOperation(107, callPresenter.getChannelName());
                callPresenter.hideProgress();
                callPresenter.setCallStatus("Calling");
                callPresenter.stopRinging();
                callPresenter.cancelTimeout();
                callPresenter.setSpeakerOn(false);
                callPresenter.setLocalConnected(true);
                callPresenter.startElapsedTimer();
                callPresenter.loadMessages();
                videoPageLayout.startLikeAnimation();
                videoPageLayout.bindProfile(callPresenter.getPeerUserInfo(), peerUserInfo);
                // The peer id is parsed with Integer.valueOf, so a non-numeric id throws inside
                // this UI task.
                setupRemoteVideo3(Integer.valueOf(callPresenter.getPeerId()));//视频聊天主播视频显示
                setupLocalVideo3();
            }
        });
    }

    /**
     * 显示远端视频流
     *
     * @param uid 远端对应的id
     */
    private void setupRemoteVideo3(int uid) {
        // Normally the remote stream goes into the remote container; if the local renderer already
        // sits there, the remote one takes the local container instead. A second call returns once
        // a remote canvas exists, so only one remote view is ever added.
        ViewGroup container = remoteVideoContainer;
        if (localCanvas != null && container.indexOfChild(localCanvas.view) > -1) {
            container = localVideoContainer;
        }
        if (remoteCanvas != null) return;

        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());//surface对应的view
        // The overlay z-order is on only when the surface goes into the remote container.
        surface.setZOrderMediaOverlay(container == remoteVideoContainer);//设置视频窗口是否悬浮
        container.addView(surface);

        remoteCanvas = new VideoCanvas(surface, Constants.RENDER_MODE_HIDDEN, uid);//用于配置视频显示相关设定
        getRtcEngine().setupRemoteVideo(remoteCanvas);//设置远端视图
    }

    /**
     * 设置本地视图
     */
    private void setupLocalVideo3() {
        // The local preview is added on top with rounded corners of radius 22; its outline is the
        // visible rectangle moved to the origin, e.g. visible bounds (100,200)-(400,600) become
        // (0,0)-(300,400). Uid 0 makes the canvas the local user's.
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        surface.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect surfaceRect = new Rect();
                view.getGlobalVisibleRect(surfaceRect);
                surfaceRect.set(0, 0, surfaceRect.right - surfaceRect.left - 0, surfaceRect.bottom - surfaceRect.top - 0);
                outline.setRoundRect(surfaceRect, 22);
            }
        });
        surface.setZOrderMediaOverlay(true);
        localVideoContainer.addView(surface);
        localCanvas = new VideoCanvas(surface, Constants.RENDER_MODE_HIDDEN, 0);
        getRtcEngine().setupLocalVideo(localCanvas);
    }

    //显示个人信息
    @Override
    public void showProfile(ProfileInfoBean.DataBean user) {
        Log.d(TAG5, "获取用户资料成功 ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callLayout.setFriendInfo(user);
            }
        });
        if (user.userInfo != null) {
            String nickname = user.userInfo.nickname;
            if (nickname != null) {
                peerNickname = nickname;//保存对方昵称，用于页面显示
            }
        }
        callPresenter.bindUserInfo(user.userInfo);
    }

    @Override
    public void hideChannelList() {
        Log.d(TAG5, "获取支付渠道失败");
    }

    @Override
    public void showLowTimeCountdown(int mode) {
        videoPageLayout.startCountdown(mode);
        callPresenter.setPanelShowing(true);
    }

    @Override
    public void onGiftPanelOpened() {
        giftPresenter.loadBalance();
    }

    @Override
    public void onSendMessage(String text) {
        callPresenter.setTitle(text);
    }

    @Override
    public void onHangup() {
        showQuitDialog();
    }

    @Override
    public void onGiftSent(GiftBean.DataBean.GiftInfoBean gift) {
        giftPresenter.sendGift(gift, callPresenter.getPeerId());
    }

    @Override
    public void onGiftSentTo(SendGiftBean.DataBean.AccountBean account, GiftBean.DataBean.GiftInfoBean gift) {
        Log.d(TAG5, "发送礼物成功 ");
        giftPresenter.loadBalance();
        callPresenter.showReceivedGift(getRtmClient().createMessage(), gift);
        videoPageLayout.playGiftAnimation(gift.name);
    }

    @Override
    public void onLikeChanged(int likeState) {
        giftPresenter.updateLikeList(callPresenter.getPeerId(), likeState);
    }

    @Override
    public void onFreeTimeEnd() {
        handleCallEnd();
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "12");
    }

    @Override
    public void onFreeTimeWarning() {
        if (vipPriceList != null && vipPriceList.size() > 0)
            showNewVipDialog(vipPriceList, 2, "real_call");
        AnalyticsEvents.reportEvent("showNewUserDialog");
    }

    @Override
    public void onPurchase(String rechargeType, int paymentMethod, int mtid, String price, String productId) {
        paymentOrderId = rechargeType;//充值订单号
        rechargePresenter.loadPayChannels(rechargeType, "RechargeDiamond", productId, "0", paymentMethod, "VideoChatPage");
    }

    @Override
    public void onTimeUp() {
        handleCallEnd();
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "12");
    }

    @Override
    public void onPaymentCancelled() {

    }

    @Override
    public void updateBalance(int diamond) {//查询余额回调
        Log.d(TAG5, "获取用户账户余额成功 " + diamond);
        accountBalance = diamond;
        EventBus.getDefault().post(new BalanceChangedEvent(diamond));//保存余额
        SpUtils.getInstance().put("diamond", diamond);//保存余额
        videoPageLayout.setQueryAccount(diamond);
        if (diamond < 60) {
            int timeLeft = (diamond / 60) * 60;
            callPresenter.setRemainingTime(timeLeft);
        } else {
            int timeLeft = (diamond / 60) * 60;
            callPresenter.setRemainingTime(timeLeft);
        }
    }

    @Override
    public void onBalanceLoadFailed() {
        Log.d(TAG5, "获取用户账户余额失败");
    }

    @Override
    public void onReportSubmitted() {

    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation invitation, String channelId) {
        super.onLocalInvitationAccepted(invitation, channelId);
        Log.i(TAG5, "onLocalInvitationAccepted  接受本地邀请  :" + invitation.getContent() + " response " + channelId + " callState "
                + CallStatus.getInstance().isDialing() + " inviteState "
                + CallStatus.getInstance().isInvited());
        // The channel is joined with the token saved in onRtcTokenReceived; an empty token here means
        // onRtcTokenReceived has not run yet.
        joinChannel(callPresenter.getChannelName(), rtcToken);//加入频道
        onRemoteUserJoinedInternal();
        callPresenter.setVisible(false);
        CallStatus.getInstance().setInCall(true);
        CallStatus.getInstance().setReady(true);
        CallStatus.getInstance().setInvited(false);
        CallStatus.getInstance().setDialing(false);
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation invitation, String channelId) {
        super.onLocalInvitationRefused(invitation, channelId);
        Log.i(TAG5, "onLocalInvitationRefused  拒绝当地邀请  :" + invitation.getContent() + " response " + channelId + " callState " + CallStatus.getInstance().isDialing() + " inviteState "
                + CallStatus.getInstance().isInvited());
        if (TextUtils.equals(invitation.getCalleeId(), callPresenter.getPeerId())) {
            finish();
        }
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation invitation) {
        callPresenter.setVisible(false);
        callPresenter.stopRinging();
        AnalyticsEvents.reportEventMethodResult("User_dialing", callPresenter.getSessionId(), "7");
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "7");
        if ((!CallStatus.getInstance().isInCall() && CallStatus.getInstance().isInvited()) || (!CallStatus.getInstance().isInCall() && CallStatus.getInstance().isDialing())) {
            finish();
        }
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
        super.onLocalInvitationFailure(invitation, errorCode);
        Log.i(TAG5, "onLocalInvitationFailure  本地邀请失败  :" + invitation.getContent() + " errorCode " + errorCode + " callState "
                + CallStatus.getInstance().isDialing() + " inviteState "
                + CallStatus.getInstance().isInvited());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callLayout.setStatusText(peerNickname + " " + getResources().getString(R.string.peer_is_busy/*好友正忙*/));//对方正忙
                callPresenter.setCallStatus("TIMEOUT");
                callPresenter.hideCallButtons();//对方忙，隐藏按钮
            }
        });
        CallStatus.getInstance().setInvited(false);
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {
        Log.i(TAG5, " 收到本地邀请时 isCalling " + CallStatus.getInstance().isInCall() + " isCallStatus " + CallStatus.getInstance().isDialing() + " isInviteState "
                + CallStatus.getInstance().isInvited() + " CallStatus " + callPresenter.getCallStatus());
    }

    @Override
    public void onRemoteUserJoined(int uid, int elapsed) {
        Log.d(TAG5, "onUserJoined");
    }

    @Override
    public void onUserOffline(int uid, int state) {
        super.onUserOffline(uid, state);
        // The peer's uid going offline ends the call; the chat id must be a numeric string or
        // Integer.valueOf throws.
        if (uid == Integer.valueOf(callPresenter.getPeerId())) {//对方挂断后 挂断1v1
            // finish is posted to the UI thread because this callback may arrive on another
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {
        Log.i(TAG5, " 收到远程邀请时 isCalling " + CallStatus.getInstance().isInCall() + " isCallStatus " + CallStatus.getInstance().isDialing() + " isInviteState "
                + CallStatus.getInstance().isInvited() + " CallStatus " + callPresenter.getCallStatus() + " ChannelId " + invitation.getChannelId()
                + " CallerId " + invitation.getCallerId());
        if (CallStatus.getInstance().isInCall() || CallStatus.getInstance().isDialing() || CallStatus.getInstance().isInvited()) {
            invitation.setResponse("busy");
            rejectCall(invitation, "41_VIDEO", "Calling", invitation.getCallerId(), false);
            callPresenter.sendCustomNotification("busy", invitation.getCallerId());
        }
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
        super.onRemoteInvitationAccepted(invitation);
        joinChannel(callPresenter.getChannelName(), rtcToken);//加入频道
        onRemoteUserJoinedInternal();
        callPresenter.setVisible(false);
        CallStatus.getInstance().setInCall(true);
        CallStatus.getInstance().setReady(true);
        CallStatus.getInstance().setInvited(false);
        CallStatus.getInstance().setDialing(false);
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation invitation) {
        Log.i(TAG5, "onRemoteInvitationRefused  远程邀请被拒绝  mCallStatus :" + CallStatus.getInstance().isDialing() + " mInviteState "
                + CallStatus.getInstance().isInvited() + " mCalling " + CallStatus.getInstance().isInCall() + " Response " + invitation.getResponse());
        CallStatus.getInstance().setInvited(false);
        AnalyticsEvents.reportEventMethodResult("User_dialing", callPresenter.getSessionId(), "7");
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "7");
        if (TextUtils.equals(invitation.getCallerId(), callPresenter.getPeerId())) {
            finish();
        }
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
        callPresenter.setVisible(false);
        callPresenter.stopRinging();
        AnalyticsEvents.reportEventMethodResult("User_dialing", callPresenter.getSessionId(), "7");
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "7");
        if ((!CallStatus.getInstance().isInCall() && CallStatus.getInstance().isInvited()) || (!CallStatus.getInstance().isInCall() && CallStatus.getInstance().isDialing())) {
            finish();
        }
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {
        super.onRemoteInvitationFailure(invitation, errorCode);
        Log.i(TAG5, "onLocalInvitationFailure  远程邀请失败  :" + invitation.getContent() + " errorCode " + errorCode + " callState "
                + CallStatus.getInstance().isDialing() + " inviteState "
                + CallStatus.getInstance().isInvited());
        AnalyticsEvents.reportEventMethodResult("User_dialing", callPresenter.getSessionId(), "7");
        AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "7");
        if (!(CallStatus.getInstance().isDialing()) && CallStatus.getInstance().isInvited()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callLayout.setStatusText(peerNickname + " " + getResources().getString(R.string.peer_is_busy/*好友正忙*/));//对方正忙
                    callPresenter.setCallStatus("TIMEOUT");
                    callPresenter.hideCallButtons();//对方忙，隐藏按钮
                }
            });
        }
        CallStatus.getInstance().setInvited(false);
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int status, int elapsed1, int elapsed) {
        // The black mask stays until a first frame arrives from the peer's uid; frames from other
        // uids leave it.
        super.onFirstRemoteVideoFrame(uid, status, elapsed1, elapsed);
        Log.d("TTT", " 第一次远程视频帧 uid " + uid + " 主播ID " + callPresenter.getPeerId());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (uid == Integer.valueOf(callPresenter.getPeerId())) {
                    firstFrameMask.setVisibility(View.GONE);//视频聊天隐藏首帧蒙层
                }
            }
        });
    }

    @Override
    public void showMessages(List<AgoraMessageBean> messages) {
        videoPageLayout.setMessageAdapter(messages);
    }

    @Override
    public void addMessage(AgoraMessageBean message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoPageLayout.addMessage(message);
            }
        });
    }

    @Override
    public void showEmptyList() {
        ToastUtils.showLong(getResources().getString(R.string.call_params_limit));
        videoPageLayout.showGiftDialog(1);
        Log.d(TAG5, "发送礼物失败");
    }

    @Override
    public void showCallRole(int limit) {
        callLayout.startPulse();
        if (limit == 0) {//被叫
            callLayout.showAnswerButton();
            callPresenter.setVisible(true);
            callPresenter.setCallStatus("Rejected");
            isCallee = true;
        } else {//主叫
            placeCall(callPresenter.getPeerId(), callPresenter.getChannelName());
            isCaller = true;
            callPresenter.setCallStatus("Canceled");
        }
    }

    @Override
    public void onChannelReportFailed() {
        Log.d(TAG5, " 通知服务器 加入 离开 失败");
    }

    @Override
    public void onChannelReported() {
        Log.d(TAG5, " 通知服务器 加入 离开 成功");
    }

    @Override
    public void onRtcTokenFailed() {
        Log.d(TAG5, "获取RTCToken失败 ");
    }

    @Override
    public void closeCallScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cameraView != null) {
                    cameraView.stopPreview();
                    cameraView.releaseCamera();
                }
            }
        });
        finish();
    }

    @Override
    public void showVipPricesList(List<VipBean.DataBean.PriceInfoBean> gifts) {
        diamondPriceList = gifts;
    }

    @Override
    public void showVipPriceListByType(List<VipBean.DataBean.PriceInfoBean> vipList) {
        vipPriceList = vipList;
    }

    @Override
    public void onLoginExpired() {
        Log.d(TAG5, "刷新token");
        resumeOrSplash();
    }

    @Override
    public void hideLowTimeCountdown() {
        videoPageLayout.hidePanels();
        callPresenter.setPanelShowing(false);
    }

    @Override
    public void onPeerBusy() {
        showRejected();
    }

    private void showQuitDialog() {
        // Any choice in the quit dialog ends the call through handleCallEnd; cancelling leaves the
        // call running.
        final PopupBuilder popupBuilder = new PopupBuilder(NewVideoChatActivity.this);
        popupBuilder.setCancelable(true);
        com.lxj.xpopup.core.BasePopupView popupView = new QuitDialog(NewVideoChatActivity.this, new ActionListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelect(String key) {
                handleCallEnd();

                AnalyticsEvents.reportEventMethodResult("User_answer", callPresenter.getSessionId(), "12");
            }
        });
        popupBuilder.asCustom(popupView);
        popupView.show();
    }
}
