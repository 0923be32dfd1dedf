/*
 * Runs the screen shown after a random match succeeds. It holds a live video call through the
 * Agora engine, or for a robot match a remote video played with VideoView, plus a chat fragment,
 * question list, like animations and a paid-time countdown. initViews wires it in a fixed order:
 * views are found, intent data fills matchInfoPresenter and starts the countdown and message
 * fragment, listeners attach, and only then is the RTC channel joined with the room id and token
 * that data supplied. behaviorPresenter records who liked or asked what, and those flags drive the
 * like views, the end scenario, the report and the MatchEndsActivity extras. Each exit this class
 * triggers calls finish, which reports endReason, leaves the channel and stops the countdowns.
 */
package com.ralvadex.seeuchat.main.fragment.match.activity;

import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import xyz.doikki.videoplayer.player.VideoView;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.dialog.match.ChargeForPromptDialog;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.talvivel.lib_common.weight.dialog.SayHiDialog;
import com.ralvadex.seeuchat.entity.im.DeleteSessionMessageEvent;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;
import com.ralvadex.seeuchat.entity.match.MatchRulesBean;
import com.ralvadex.seeuchat.main.fragment.match.fragment.MatchMessageListFragment;
import com.ralvadex.seeuchat.widget.match.MatchAvailableTimeCountdownLayout;
import com.ralvadex.seeuchat.widget.match.MatchLikeItemView;
import com.ralvadex.seeuchat.widget.match.MatchSuccessHeadLayout;
import com.ralvadex.seeuchat.widget.match.MatchSuccessMsgListLayout;
import com.ralvadex.seeuchat.widget.match.MatchSuccessTailLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.callback.ActionListener;
import app.util3.Throttle;
import app.util3.NetworkUtil;
import app.loading.LoadingDialogs;
import app.session.FragmentLayout;
import app.pay.contract.VipLoadView;
import app.pay.contract.VipView;
import app.pay.impl.VipPresenter;
import core.seeu.app.event.MainSwitchEvent;
import core.seeu.app.event.MatchFinishEvent;
import core.seeu.app.event.RechargeSuccessEvent;
import app.hot.contract.SayHiPresenter;
import app.hot.contract.SayHiView;
import app.hot.presenter2.SayHiPresenterImpl;
import core.seeu.app.main.match.common.config.MatchConfig;
import app.chat.contract.RequestView;
import app.chat.presenter.AccountPresenter;
import app.im.FriendManager;
import app.match.view.MatchHistoryView;
import app.match.view.MatchToggleView;
import app.match.view.MatchEmptyContract;
import app.match.view.MatchChatView;
import app.match.view.MatchQuestionListView;
import app.match.view.MatchSuccessView;
import app.match.view.MatchInfoView;
import app.match.view.MatchQuestionView;
import app.match.presenter.MatchFlagPresenter;
import app.match.presenter.MatchRobotPresenter;
import app.match.presenter.MatchSessionPresenter;
import app.match.presenter.MatchPresenter;
import app.util.UserApi;
import app.util.AnalyticsEvents;
import core.seeu.app.user.UserManager;
import app.vip.impl.VipPresenterImpl;
import core.seeu.app.widget.video.VideoRenderFactory;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import com.lxj.xpopup.XPopup;

/**
 * @desc : 匹配聊天界面
 */
@FragmentLayout(layoutId = 2131492932)
@Route(path = "/match/match_success_activity")
public class MatchSuccessActivity extends BaseCallActivity implements MatchQuestionListView, MatchQuestionView, SayHiView,
        MatchHistoryView, app.vip.contract.VipView, MatchEmptyContract, VipView {
    /**
     * View references are filled by initView, so none of them may be used before initViews has run
     * it.
     */
    public MatchSuccessHeadLayout headLayout;
    public MatchSuccessTailLayout tailLayout;
    public MatchSuccessMsgListLayout msgListLayout;
    public MatchAvailableTimeCountdownLayout countdownLayout;
    public MatchLikeItemView likeItemView;
    public FrameLayout remoteVideoContainer;
    public FrameLayout coverLayout;
    public RelativeLayout localVideoContainer;
    public FrameLayout messageContainer;
    public VideoView videoView;
    public RelativeLayout rootLayout;
    /**
     * Created in initMessageFragment during initData; initListener attaches its unread listener,
     * so initData must run before initListener.
     */
    public MatchMessageListFragment messageListFragment;
    /**
     * Keeps the local preview canvas so it stays referenced for as long as the engine renders into
     * it.
     */
    public VideoCanvas localVideoCanvas;
    /**
     * Rebuilt from behaviorPresenter flags on each goToMatchEnds call and passed as an extra to
     * MatchEndsActivity.
     */
    public GoMatchInfoBean.DataBean.UserBehaviorBean userBehavior;
    /**
     * Each presenter is built with this activity as its view and calls back into the view methods
     * below; matchInfoPresenter holds the matched user, room id, token and rules, and
     * behaviorPresenter holds the like and question flags.
     */
    public MatchInfoView matchInfoPresenter = new MatchSessionPresenter(this);
    public MatchToggleView likeStatePresenter = new MatchFlagPresenter(this);
    public MatchChatView behaviorPresenter = new MatchRobotPresenter(this);
    public MatchSuccessView questionPresenter = new MatchPresenter(this);
    public RequestView balancePresenter = new AccountPresenter(this);
    public app.vip.contract.VipPresenter vipPricePresenter = new VipPresenterImpl(this);
    public SayHiPresenter chatEntryPresenter = new SayHiPresenterImpl(this);
    public VipLoadView diamondPricePresenter = new VipPresenter(this);
    /**
     * Appended to on each VIP price callback and never cleared here, so repeated loads accumulate
     * entries.
     */
    public List<VipBean.DataBean.PriceInfoBean> vipPriceList = new ArrayList<>();
    /**
     * Obtained in initView and used by initMessageFragment to place the chat fragment.
     */
    public FragmentManager fragmentManager = null;
    public FragmentTransaction fragmentTransaction = null;
    // 结束原因，上报时使用
    public String endReason = "";
    /**
     * A value of 1 marks a recharge in progress; onPayStateChanged resets it to 0 and clears the
     * matching flag in UserManager.
     */
    public int pendingRecharge = 0;
    // Set when next() asks for the balance to decide on a new match.
    private boolean nextMatchRequested = false;

    @Override
    public void onScenarioUploadSuccess(int code) {
        Log.i("TTT", " \u7b56\u7565\u4e0a\u4f20\u6210\u529f  " + code);
    }

    /**
     * Engine callback for a peer joining the channel; view work is posted to the UI thread because
     * the call does not arrive on it.
     */
    @Override
    public void onRemoteUserJoined(int uid, int elapsed) {
        super.onRemoteUserJoined(uid, elapsed);
        Log.d("TTT", "\u7528\u6237\u52a0\u5165");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adds a renderer view for the joined uid, then reports channel code 107, which
                // finish pairs with code 108 when the match ends.
                setupRemoteVideo(uid);
                UserApi.notifyChannelChange(107, matchInfoPresenter.getRoomId());
            }
        });
    }

    @Override
    public void onNotifyLikeSuccess(int code) {
        Log.i("TTT", " \u901a\u77e5\u70b9\u5fc3\u63a5\u53e3\u6210\u529f  " + code);
    }

    @Override
    public void initViews() {
        initView();
        initData();
        initListener();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // 禁止截屏
        getWindow().addFlags(8192);
        initRtc();
    }

    /**
     * Adds the account to the NIM blacklist. On success it shows a toast and posts
     * DeleteSessionMessageEvent so the session with that account can be removed; both failure
     * paths only log.
     */
    public void onBlockUser(int type, String account) {
        FriendManager.addToBlackList2(account, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                com.hjq.toast.ToastUtils.setView(2131493294);
                com.hjq.toast.ToastUtils.setGravity(17, 0, 0);
                com.hjq.toast.ToastUtils.show(MatchSuccessActivity.this.getString(2131821283));
                org.greenrobot.eventbus.EventBus.getDefault().post(new DeleteSessionMessageEvent(account));
                Log.d("TTT", " \u62c9\u9ed1\u6210\u529f ");
            }

            @Override
            public void onException(Throwable exception) {
                Log.d("TTT", " \u62c9\u9ed1\u5931\u8d25 onException " + exception.getMessage());
            }

            @Override
            public void onFailed(int code) {
                Log.d("TTT", " \u62c9\u9ed1\u5931\u8d25 ");
            }
        });
    }

    @Override
    public void onAnswerUploadFailed() {
        Log.i("TTT", " QA\u7b54\u6848\u4e0a\u4f20\u5931\u8d25  ");
    }

    /**
     * Marks that the peer liked and plays the peer-like animation. The overlay shows both avatars
     * if the user already clicked, otherwise only the peer's avatar; onPeerLike below follows the
     * same steps.
     */
    @Override
    public void onRobotClickHeart() {
        likeStatePresenter.setPeerLiked(Boolean.TRUE);
        tailLayout.startWomanLike();
        behaviorPresenter.setRobotClick(true);
        if (behaviorPresenter.isUserClick()) {
            likeItemView.setBothSidesClick(matchInfoPresenter.getMyHeadUrl());
            likeItemView.show();
        } else {
            likeItemView.setWomanLikeLikeView(matchInfoPresenter.getHeadUrl());
            likeItemView.show();
        }
        Log.i("TTT", " \u673a\u5668\u4eba\u5f00\u59cb\u70b9\u51fb\u7231\u5fc3  ");
    }

    /**
     * Only a successful payment acts: the pending flag is cleared, RechargeSuccessEvent is posted
     * and the balance is reloaded, which ends in updateBalance.
     */
    @Override
    public void onPayStateChanged(String orderId, boolean success) {
        if (success) {
            if (pendingRecharge == 1) {
                pendingRecharge = 0;
                UserManager.getInstance().setRechargePending(false);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new RechargeSuccessEvent());
            balancePresenter.loadBalance();
        }
    }

    /**
     * Sets reason "5" before finish so reportMatchInfo, called from finish, reports it; the new
     * MatchActivity gets the matching type and the configured match time.
     */
    public final void restartMatch(String matchingType) {
        endReason = "5";
        Intent intent = new Intent(this, MatchActivity.class);
        intent.putExtra("matchingType", matchingType);
        intent.putExtra("matchTime", MatchConfig.getInstance().getMatchTime());
        startActivity(intent);
        finish();
    }

    /**
     * Both sides now like each other. The peer-like animation is skipped when the robot already
     * clicked, because it has played once; afterwards all four like flags are set to true.
     */
    @Override
    public void onMutualLike() {
        if (!behaviorPresenter.isRobotClick()) {
            tailLayout.startWomanLike();
        }
        likeItemView.setBothSidesClick(matchInfoPresenter.getMyHeadUrl());
        likeItemView.show();
        likeStatePresenter.setPeerLiked(Boolean.TRUE);
        likeStatePresenter.setSelfLiked(Boolean.TRUE);
        behaviorPresenter.setRobotClick(true);
        behaviorPresenter.setUserClick(true);
    }

    /**
     * Video is enabled and the local view attached before joinChannel, so the preview is ready
     * when the call starts. The room id and token come from matchInfoPresenter, which initData has
     * filled by this point.
     */
    public final void initRtc() {
        getRtcEngine().setClientRole(1);
        getRtcEngine().enableVideo();
        applyVideoConfig();
        setupLocalVideo();
        getRtcEngine().enableLocalAudio(true);
        joinChannel(matchInfoPresenter.getRoomId(), matchInfoPresenter.getRtcToken());
    }

    /**
     * A MatchType extra that is false or missing means rules come from the MatchRules extra; the
     * user info always comes from MatchUserData and must be set before any getter below reads it.
     */
    public final void initData() {
        Intent intent = getIntent();
        Log.d("TTT", "  \u5339\u914d\u5bf9\u8c61\u7c7b\u578b " + intent.getBooleanExtra("MatchType", false));
        if (!intent.getBooleanExtra("MatchType", false)) {
            matchInfoPresenter.setMatchRules((MatchRulesBean) intent.getSerializableExtra("MatchRules"));
        }
        matchInfoPresenter.setUserInfo((GoMatchInfoBean.DataBean.UserInfoBean) intent.getSerializableExtra("MatchUserData"));
        matchInfoPresenter.setContext(this);
        // Switches the global MatchConfig state from matching to in-call; finish sets both in-call
        // flags back to false.
        MatchConfig.getInstance().setMatching(false);
        MatchConfig.getInstance().setInMatchSuccess(true);
        MatchConfig.getInstance().setInVideoCall(true);
        // Robot match: plays the video, sets tail role true and starts the countdown with a prompt
        // time of 0. Real match: the countdown gets the charge prompt time, and voice starts on.
        if (matchInfoPresenter.isRobotMatch()) {
            headLayout.setData(matchInfoPresenter.getUserInfo());
            behaviorPresenter.setMatchRules(matchInfoPresenter.getMatchRules());
            tailLayout.setMatchRole(true);
            countdownLayout.startMatchCountdown(MatchConfig.getInstance().getMatchTime(), 0, matchInfoPresenter.isRobotMatch());
            playVideo();
        } else {
            headLayout.setData(matchInfoPresenter.getUserInfo());
            countdownLayout.startMatchCountdown(MatchConfig.getInstance().getMatchTime(), matchInfoPresenter.getChargeForPromptTime(),
                    matchInfoPresenter.isRobotMatch());
            tailLayout.setVoice(true);
            tailLayout.setMatchRole(false);
        }
        Log.d("TTT", " \u5339\u914d\u6210\u529f accid " + matchInfoPresenter.getAccount());
        Log.d("TTT", " \u5339\u914d\u6210\u529f name " + matchInfoPresenter.getName());
        Log.d("TTT", " \u5339\u914d\u6210\u529f state " + matchInfoPresenter.getState());
        Log.d("TTT", " \u5339\u914d\u6210\u529f headUrl " + matchInfoPresenter.getHeadUrl());
        // The fragment needs the account and user type, so it is created only after setUserInfo.
        initMessageFragment(matchInfoPresenter.getHeadUrl(), matchInfoPresenter.getMyHeadUrl());
        // Loads the question list for scenario 6 from the start; onQuestionsLoaded receives the
        // result.
        questionPresenter.executeScenario(6, matchInfoPresenter.getAccount());
    }

    /**
     * Any say-hi failure code leads to the same dialog, which offers VIP when cancelled.
     */
    @Override
    public void showSayHiFailed(int code, int position) {
        showChatNotAllowedDialog();
    }

    /**
     * The server accepted the greeting, so the chat with the matched user opens.
     */
    @Override
    public void showSayHiSuccess(int position) {
        Intent intent = new Intent(this, P2PChatActivity.class);
        intent.putExtra("account", matchInfoPresenter.getAccount());
        intent.putExtra("FLAG", "sayHi");
        startActivity(intent);
    }

    /**
     * An expired login hands control to resumeOrSplash from the base class.
     */
    @Override
    public void showLoginExpired() {
        resumeOrSplash();
    }

    /**
     * Same say-hi dialog as on the profile screen; cancelling it offers VIP.
     */
    public final void showChatNotAllowedDialog() {
        // The popup is destroyed on dismiss, so each call builds a new dialog.
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.isDestroyOnDismiss(true);
        BasePopupView view = new SayHiDialog(this, new ActionListener() {
            @Override
            public void onSelect(String s) {}

            @Override
            public void onCancel() {
                vipPricePresenter.loadPrices(5);
            }
        });
        builder.asCustom(view);
        view.show();
    }

    /**
     * Connects the tail bar, head bar, countdown and chat fragment callbacks to the presenters; it
     * needs every view from initView and the fragment from initData.
     */
    public final void initListener() {
        tailLayout.setHost(this, rootLayout);
        // Guards against an activity that is already closing by dismissing any tail dialog.
        if (isFinishing()) {
            tailLayout.dismissDialog();
        }
        tailLayout.setOnMatchTailListener(new MatchSuccessTailLayout.MatchTailListener() {
            @Override
            public void onQuestionSelected(SeeUMessageBean.MsgBean.DataBean.QuestionBean bean) {
                msgListLayout.onQuestionSelected(bean);
                messageListFragment.sendText(bean.queston);
                if (matchInfoPresenter.isRobotMatch()) {
                    behaviorPresenter.robotAnswerQuestion(bean);
                } else {
                    behaviorPresenter.setUserQuestion(true);
                }
                Log.i("TTT", " \u6536\u5230\u7528\u6237\u63d0\u95ee\u76d1\u542c  ");
                Bundle bundle = new Bundle();
                bundle.putString("to_uid", matchInfoPresenter.getAccount());
                bundle.putString("to_userType", "" + matchInfoPresenter.getUserInfo().type);
                bundle.putString("room_id", "" + matchInfoPresenter.getAccount());
                bundle.putString("rule_id", "\u7528\u6237\u63d0\u95ee");
                bundle.putString("question_id", "" + bean.qaId);
                AnalyticsEvents.reportEventBundle("xd_user_questions", bundle);
            }

            @Override
            public void onVoiceToggled(boolean voice) {
                if (matchInfoPresenter.isRobotMatch()) {
                    if (UserManager.getInstance().getVipStatus() == 0) {
                        vipPricePresenter.loadPrices(5);
                    } else {
                        if (videoView != null) {
                            videoView.setMute(voice);
                        }
                        tailLayout.setVoice(voice);
                    }
                }
            }

            @Override
            public void onWomanLike() {
                if (matchInfoPresenter.isRobotMatch()) {
                    behaviorPresenter.startRobotLike();
                }
                Log.i("TTT", " \u6536\u5230\u673a\u5668\u4eba\u70b9\u51fb\u7231\u5fc3\u76d1\u542c  ");
            }

            @Override
            public void onManLike() {
                if (behaviorPresenter.isRobotClick()) {
                    likeItemView.setBothSidesClick(matchInfoPresenter.getMyHeadUrl());
                    likeItemView.show();
                } else {
                    likeItemView.setManLikeView(matchInfoPresenter.getMyHeadUrl());
                    likeItemView.show();
                }
                if (matchInfoPresenter.isRobotMatch()) {
                    behaviorPresenter.onUserLikeRobot();
                } else {
                    behaviorPresenter.setUserClick(true);
                }
                likeStatePresenter.setSelfLiked(Boolean.TRUE);
                matchInfoPresenter.notifyLike("MenLike");
                Log.i("TTT", " \u6536\u5230\u7528\u6237\u70b9\u51fb\u7231\u5fc3\u76d1\u542c  ");
            }

            @Override
            public void onRefresh() {
                goToMatchEnds();
                endReason = "1";
                MatchSuccessActivity.this.finish();
            }

            @Override
            public void onSendMessage(String message) {
                messageListFragment.sendText(message);
            }

            @Override
            public void getQuestionsData() {
                questionPresenter.executeScenario(6, matchInfoPresenter.getAccount());
            }

            @Override
            public void next() {
                if (!Throttle.isFastDoubleClick(1000L)) {
                    if (MatchConfig.getInstance().getRemainingMatchCount() > 0) {
                        restartMatch("1");
                    } else if (UserManager.getInstance().getVipStatus() == 1) {
                        nextMatchRequested = true;
                        balancePresenter.loadBalance();
                    } else {
                        vipPricePresenter.loadPrices(5);
                    }
                }
            }
        });
        headLayout.setOnGoToImListener(new MatchSuccessHeadLayout.OnGoToImListener() {
            @Override
            public void onChatClick() {
                endReason = "4";
                chatEntryPresenter.sayHi(matchInfoPresenter.getAccount(), -1);
            }

            @Override
            public void onImClick() {
                // Returns result 10008 to the caller, finishes, then posts MainSwitchEvent so the
                // main screen switches to its IM tab.
                endReason = "0";
                MatchSuccessActivity.this.setResult(10008);
                MatchSuccessActivity.this.finish();
                org.greenrobot.eventbus.EventBus.getDefault().post(new MainSwitchEvent("IM"));
            }
        });
        countdownLayout.setOnAvailableTimeCountdownListener(new MatchAvailableTimeCountdownLayout.CountdownListener() {
            @Override
            public void onSurplusTimeExhausted() {
                endReason = "3";
                goToMatchEnds();
                MatchSuccessActivity.this.finish();
            }

            @Override
            public void onCountdownFinished() {
                if (matchInfoPresenter.isRobotMatch()) {
                    endReason = "3";
                    goToMatchEnds();
                    MatchSuccessActivity.this.finish();
                } else if (SPUtils.getInstance().getInt("diamond") < 60) {
                    endReason = "3";
                    goToMatchEnds();
                    MatchSuccessActivity.this.finish();
                } else {
                    balancePresenter.loadBalance();
                    countdownLayout.startAgainCountdown();
                }
            }

            @Override
            public void onCountdownMilestone() {
                // Throttled to once per 1000 ms. It uses 60 or less, so with exactly 60 cached
                // diamonds the charge dialog shows, yet onCountdownFinished still continues the
                // call.
                if (!Throttle.isFastDoubleClick(1000L) && SPUtils.getInstance().getInt("diamond") <= 60) {
                    showChargeDialog();
                }
            }

            @Override
            public void onLowTimeWarning(boolean again, int time) {}
        });
        countdownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the countdown opens the diamond price list, at most once per 1000 ms.
                if (!Throttle.isFastClick(1000L)) {
                    diamondPricePresenter.loadPriceList();
                }
            }
        });
        messageListFragment.setUnreadListener(new MatchMessageListFragment.UnreadCountListener() {
            @Override
            public void onUnreadCountChanged(String count) {
                headLayout.setMessageNum(count);
            }

            @Override
            public void onReplySelected(String message, int qaId, int index, int answer) {
                questionPresenter.uploadAnswer("4", matchInfoPresenter.getAccount(), qaId, index, answer);
                behaviorPresenter.setQuestionAnswered(true);
            }
        });
    }

    /**
     * Replaces whatever is in the message container (the same id as messageContainer) with a new
     * fragment carrying the peer account, user type and both avatar URLs.
     */
    public final void initMessageFragment(String peerAvatar, String myAvatar) {
        fragmentTransaction = fragmentManager.beginTransaction();
        messageListFragment = new MatchMessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("account", matchInfoPresenter.getAccount());
        bundle.putString("userType", "" + matchInfoPresenter.getUserInfo().type);
        bundle.putString("myAvatar", myAvatar);
        bundle.putString("peerAvatar", peerAvatar);
        messageListFragment.setArguments(bundle);
        fragmentTransaction.replace(2131297057, messageListFragment);
        fragmentTransaction.commit();
    }

    /**
     * Robot matches only. The player is inserted at index 0 so it sits beneath the container's
     * other children. User type 3, which reportMatchInfo reports as not a real person, starts
     * muted with voice off.
     */
    public final void playVideo() {
        videoView = new VideoView(this);
        videoView.setRenderViewFactory(VideoRenderFactory.create());
        remoteVideoContainer.addView(videoView, 0);
        videoView.setUrl(matchInfoPresenter.getVideoUrl());
        videoView.start();
        if (matchInfoPresenter.getUserInfo().type == 3) {
            videoView.setMute(true);
            tailLayout.setVoice(false);
        } else {
            videoView.setMute(false);
            tailLayout.setVoice(true);
        }
        Log.i("TTT", " \u89c6\u9891\u5730\u5740 " + matchInfoPresenter.getVideoUrl());
        // The loading dialog stays up until STATE_PLAYING, which also hides the cover and tells
        // behaviorPresenter playback started; buffering or completion shows it again.
        LoadingDialogs.show(this);
        videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                Log.i("TTT", " \u64ad\u653e\u72b6\u6001 onPlayStateChanged  " + state);
                if (state == VideoView.STATE_PLAYING) {
                    behaviorPresenter.onVideoPlaying();
                    coverLayout.setVisibility(View.GONE);
                    LoadingDialogs.dismiss();
                } else if (state == VideoView.STATE_PLAYBACK_COMPLETED) {
                    LoadingDialogs.show(MatchSuccessActivity.this);
                } else if (state == VideoView.STATE_BUFFERING) {
                    LoadingDialogs.show(MatchSuccessActivity.this);
                }
            }

            @Override
            public void onPlayerStateChanged(int state) {
                Log.i("TTT", " \u64ad\u653e\u72b6\u6001 onPlayerStateChanged " + state);
            }
        });
    }

    /**
     * The outline is a rounded rectangle sized from the view's visible width and height, with a
     * radius of 22 px; clipToOutline applies it. setZOrderMediaOverlay keeps this surface above
     * the remote video surface.
     */
    public final void setupLocalVideo() {
        SurfaceView view = RtcEngine.CreateRendererView(getBaseContext());
        // 本地预览画面切圆角
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                outline.setRoundRect(new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0), 22.0F);
            }
        });
        view.setClipToOutline(true);
        view.setZOrderMediaOverlay(true);
        localVideoContainer.addView(view);
        // The last canvas argument is the uid; 0 is passed for the local view, while
        // setupRemoteVideo passes the joined peer's uid.
        localVideoCanvas = new VideoCanvas(view, 1, 0);
        getRtcEngine().setupLocalVideo(localVideoCanvas);
    }

    /**
     * Each call adds another renderer view to the container, so a uid that joins twice gets two
     * views.
     */
    public final void setupRemoteVideo(int uid) {
        ViewGroup container = this.remoteVideoContainer;
        SurfaceView view = RtcEngine.CreateRendererView(this);
        container.addView(view);
        VideoCanvas canvas = new VideoCanvas(view, 1, uid);
        getRtcEngine().setupRemoteVideo(canvas);
    }

    /**
     * Diamond price callback: the list is kept and shown in the diamond shop dialog under the
     * match recharge source.
     */
    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceList) {
        this.diamondPriceList = priceList;
        showDiamondShopDialog(priceList, "match_link_recharge_diamond", 2);
    }

    public final void showChargeDialog() {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.isDestroyOnDismiss(true);
        builder.dismissOnTouchOutside(Boolean.TRUE);
        BasePopupView view = new ChargeForPromptDialog(this, new ActionListener() {
            @Override
            public void onSelect(String s) {
                // Loads prices only when the click is not within 1000 ms of the last and a network
                // connection exists.
                if (!Throttle.isFastClick(1000L) && NetworkUtil.isNetworkAvailable()) {
                    diamondPricePresenter.loadPriceList();
                }
            }

            @Override
            public void onCancel() {}
        });
        builder.asCustom(view);
        view.show();
    }

    @Override
    public void finish() {
        super.finish();
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.release();
        }
        // Reports with whatever endReason callers set before finishing; if none was set, it stays
        // an empty string.
        reportMatchInfo();
        LoadingDialogs.dismiss();
        MatchConfig.getInstance().setInMatchSuccess(false);
        MatchConfig.getInstance().setInVideoCall(false);
        UserApi.notifyChannelChange(108, matchInfoPresenter.getRoomId());
        questionPresenter.uploadLoveResult(behaviorPresenter.getLoveResult(), matchInfoPresenter.getAccount());
        getRtcEngine().leaveChannel();
        behaviorPresenter.release();
        countdownLayout.stopAllCountdowns();
        // 按本次匹配中的行为执行对应策略
        if (behaviorPresenter.isBothSidesClick()) {
            questionPresenter.executeScenario(1, matchInfoPresenter.getAccount());
        } else if (behaviorPresenter.isRobotClick()) {
            questionPresenter.executeScenario(2, matchInfoPresenter.getAccount());
        } else if (behaviorPresenter.isUserQuestion()) {
            questionPresenter.executeScenario(7, matchInfoPresenter.getAccount());
        } else if (behaviorPresenter.isRobotQuestion()) {
            questionPresenter.executeScenario(5, matchInfoPresenter.getAccount());
        } else if (behaviorPresenter.isUserClick()) {
            questionPresenter.executeScenario(3, matchInfoPresenter.getAccount());
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new MatchFinishEvent());
    }

    /**
     * Starts MatchEndsActivity with the user info, a snapshot of the five behavior flags and the
     * love result; it does not finish this activity, so callers do that.
     */
    public final void goToMatchEnds() {
        userBehavior = new GoMatchInfoBean.DataBean.UserBehaviorBean();
        userBehavior.bothSidesClick = behaviorPresenter.isBothSidesClick();
        userBehavior.robotClick = behaviorPresenter.isRobotClick();
        userBehavior.robotQuestion = behaviorPresenter.isRobotQuestion();
        userBehavior.userClick = behaviorPresenter.isUserClick();
        userBehavior.userQuestion = behaviorPresenter.isUserQuestion();
        Intent intent = new Intent(this, MatchEndsActivity.class);
        intent.putExtra("UserInfo", matchInfoPresenter.getUserInfo());
        intent.putExtra("UserBehavior", userBehavior);
        intent.putExtra("LoveResult", behaviorPresenter.getLoveResult());
        startActivity(intent);
    }

    @Override
    public void updateBalance(int balance) {
        // The balance is cached under "diamond", which the countdown listener reads.
        super.updateBalance(balance);
        SPUtils.getInstance().put("diamond", balance);
        Log.d("TTT", " \u8d26\u6237\u4f59\u989d " + balance);
        // During a repeat timing round the new total is the balance rounded down to a multiple of
        // 60: 150 gives 150 / 60 = 2, times 60 = 120. Below 60, the match ends with reason "3".
        if (countdownLayout.getIsAgainTheTiming()) {
            if (balance >= 60) {
                int totalTime = balance / 60 * 60;
                countdownLayout.setTotalTime(totalTime);
            } else {
                endReason = "3";
                goToMatchEnds();
                finish();
            }
        } else if (!nextMatchRequested) {
            // A refresh that next() did not ask for only updates the cached balance.
        } else if (balance >= MatchConfig.getInstance().getMatchCost()) {
            restartMatch("2");
        } else {
            nextMatchRequested = false;
            diamondPricePresenter.loadPriceList();
        }
    }

    /**
     * Sends one analytics event per finish with the peer account as both to_uid and room_id, the
     * duration, love result, end reason and playback crash time; user type 3 is sent as not a real
     * person.
     */
    public void reportMatchInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("to_uid", matchInfoPresenter.getUserInfo().accid);
        bundle.putString("to_userType", "" + matchInfoPresenter.getUserInfo().type);
        bundle.putString("duration", "" + behaviorPresenter.getDuration());
        bundle.putString("relation_request", "" + behaviorPresenter.getLoveResult());
        bundle.putString("room_id", "" + matchInfoPresenter.getUserInfo().accid);
        bundle.putString("reason_char", endReason);
        bundle.putString("play_crash_time", "" + behaviorPresenter.getPlayCrashTime());
        bundle.putString("con_version", "" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
        bundle.putString("is_real_person", matchInfoPresenter.getUserInfo().type == 3 ? "false" : "true");
        AnalyticsEvents.reportEventBundle("random_match_info", bundle);
    }

    /**
     * Ends the same way as an exhausted countdown: reason "3", end screen, finish.
     */
    public void onMatchTimeEnd() {
        endReason = "3";
        goToMatchEnds();
        finish();
    }

    public final void initView() {
        fragmentManager = getSupportFragmentManager();
        headLayout = (MatchSuccessHeadLayout) findViewById(2131296276);
        coverLayout = (FrameLayout) findViewById(2131297282);
        tailLayout = (MatchSuccessTailLayout) findViewById(2131297029);
        msgListLayout = (MatchSuccessMsgListLayout) findViewById(2131297027);
        countdownLayout = (MatchAvailableTimeCountdownLayout) findViewById(2131296988);
        likeItemView = (MatchLikeItemView) findViewById(2131297003);
        messageContainer = (FrameLayout) findViewById(2131297057);
        remoteVideoContainer = (FrameLayout) findViewById(2131297180);
        localVideoContainer = (RelativeLayout) findViewById(2131296968);
        rootLayout = (RelativeLayout) findViewById(2131296710);
    }

    /**
     * VIP price callback: the list is appended to vipPriceList and shown in the VIP dialog under
     * the match-end source.
     */
    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> list, int type) {
        vipPriceList.addAll(list);
        showNewVipDialog((ArrayList) list, type, "match_end_switch");
    }

    @Override
    public void onBackPressed() {
        goToMatchEnds();
        endReason = "1";
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.release();
        }
        NIMClient.getService(MsgService.class)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSwitchEvent(MainSwitchEvent event) {
        Log.i("============", "MatchFragment1  onMainSwitchEvent  IM ");
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onNotifyLikeFailed(int code) {
        Log.i("TTT", " \u901a\u77e5\u70b9\u5fc3\u63a5\u53e3\u5931\u8d25  " + code);
    }

    /**
     * Runs the scenario number the behavior presenter chose, for the matched account.
     */
    @Override
    public void sendRobotMessage(int scenario) {
        questionPresenter.executeScenario(scenario, matchInfoPresenter.getAccount());
        Log.i("TTT", "  executesScenario \u6267\u884c\u7b56\u7565 " + scenario);
    }

    @Override
    public void onAnswerUploadSuccess() {
        Log.i("TTT", " QA\u7b54\u6848\u4e0a\u4f20\u6210\u529f  ");
    }

    /**
     * The cover is hidden only when the first frame comes from the matched user, whose account is
     * read as a number; any other uid leaves it shown.
     */
    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        Log.d("TTT", "\u7b2c\u4e00\u6b21\u8fdc\u7a0b\u89c6\u9891\u5e27");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (uid == Integer.valueOf(matchInfoPresenter.getAccount()).intValue()) {
                    coverLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void replyQuestion(String message, SeeUMessageBean.MsgBean.DataBean.QuestionBean bean) {
        if (matchInfoPresenter.isRobotMatch()) {
            if (matchInfoPresenter.getMatchRules().isRobotReplyProbability()) {
                questionPresenter.uploadAnswer(message, matchInfoPresenter.getAccount(), bean.qaId, bean.index, -1);
            }
        } else {
            questionPresenter.uploadAnswer(message, matchInfoPresenter.getAccount(), bean.qaId, bean.index, -1);
        }
    }

    @Override
    public void onQuestionsLoaded(List<SeeUMessageBean.MsgBean.DataBean.QuestionBean> list) {
        tailLayout.setUserQuestionsData(list);
    }

    /**
     * Same steps as onRobotClickHeart, for a like reported from the peer.
     */
    @Override
    public void onPeerLike() {
        likeStatePresenter.setPeerLiked(Boolean.TRUE);
        tailLayout.startWomanLike();
        behaviorPresenter.setRobotClick(true);
        if (behaviorPresenter.isUserClick()) {
            likeItemView.setBothSidesClick(matchInfoPresenter.getMyHeadUrl());
            likeItemView.show();
        } else {
            likeItemView.setWomanLikeLikeView(matchInfoPresenter.getHeadUrl());
            likeItemView.show();
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        Log.d("TTT", "\u7528\u6237\u79bb\u7ebf");
        // The same numeric-account rule applies. Other uids leaving the channel do not end the
        // match. The engine reports on its own thread, so finish runs on the UI thread.
        if (uid == Integer.valueOf(matchInfoPresenter.getAccount()).intValue()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * Loading and VIP price failure callbacks do nothing on this screen.
     */
    public void showLoading() {}

    public void hideLoading() {}

    public void onVipPricesFailed() {}

    @Override
    public void onLoadError() {}
}
