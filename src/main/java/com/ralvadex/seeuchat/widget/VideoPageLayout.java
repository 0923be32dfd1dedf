/*
 * Inflates the video-call overlay and runs its on-screen controls: the profile header, the like
 * toggle, the chat list, the emoji input, the gift and report popups, and three time displays.
 * Taps reach onClick, which either opens a popup or reports straight to the VideoCallListener set
 * through setLayoutListener. The host pushes data in through bindProfile, setMessageAdapter,
 * addMessage and setQueryAccount. The timers are main-looper Handler runnables that repost
 * themselves: startFreeDuration counts down the free period, startCountdown counts down the time
 * left, and startCallTimer switches to a Chronometer counting up. setMessageAdapter must run
 * before addMessage, because it creates the adapter that addMessage notifies.
 */
package com.ralvadex.seeuchat.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.dialog.GiftDialog;
import com.ralvadex.seeuchat.dialog.ReportDialog;
import com.ralvadex.seeuchat.entity.im.AgoraMessageBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talvivel.lib_common.weight.dialog.ProfileDislikeDialog;
import com.talvivel.lib_likeview.KsgLikeView;
import com.umeng.analytics.MobclickAgent;

import app.callback.ActionListener;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import image.loader.ImageLoader;
import app.account.UserInfoManager;
import app.emoji.EmojiInputDialog;
import app.chat.adapter.AgoraMessageAdapter;
import app.im.FriendManager;
import app.util.CountryFlagMapper;
import app.media.rtc.config.AgoraConfig;
import com.airbnb.lottie.LottieComposition;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频通话页面布局
 * 功能：处理视频通话中的交互、礼物、聊天等功能
 */
public class VideoPageLayout extends RelativeLayout implements View.OnClickListener {
    
    /**
     * Set only by loadPeerInfo and passed to the EmojiInputDialog constructor; until loadPeerInfo
     * runs, both are null.
     */
    public View anchorView;
    public Activity activity;
    // 消息相关
    public RecyclerView messageView;
    /**
     * This is the same list instance that messageAdapter reads. addMessage appends here and then
     * notifies the adapter by index, so the two must never be separated.
     */
    public List<AgoraMessageBean> messages = new ArrayList<>();
    public AgoraMessageAdapter messageAdapter;

    // UI组件
    public ImageView avatarView;
    public TextView nameText;
    public ImageView stateIcon;
    public TextView stateText;
    public LottieAnimationView likeAnimation;
    public RelativeLayout reportLayout;
    public ImageView giftButton;
    public LinearLayout inviteLayout;
    public KsgLikeView likeView;
    public ImageView hangupButton;
    public ImageView cameraButton;
    public TextView inputText;
    public TextView countdownText;

    // 礼物和倒计时
    public LottieAnimationView giftAnimation;
    public LinearLayout countdownLayout;

    // 状态和数据
    public Context context;
    /**
     * Rebuilt on every openInputPanel: dismissInputPanel clears it first, so the null check there
     * always creates a new dialog.
     */
    public EmojiInputDialog inputPopup;
    /**
     * Holds the most recently opened gift dialog. setQueryAccount forwards the diamond balance to
     * it and does nothing until showGiftDialog has run at least once.
     */
    public GiftDialog giftDialog;
    /**
     * 1 means a tap plays the like animation. 0 means the peer is already liked, so a tap asks for
     * confirmation before undoing it. bindProfile overwrites this from showLike.
     */
    public int likeState = 1;
    public String nickname;
    public NimUserInfo userInfo;
    // 定时器
    public final Handler likeHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 100 ms until release removes it, adding one floating heart per run,
     * which is about ten hearts a second.
     */
    public final Runnable likeRunnable = new Runnable() {
        @Override
        public void run() {
            likeView.addLike();
            likeHandler.postDelayed(this, 100);
        }
    };
    // 监听器
    public VideoCallListener listener;
    /**
     * Seconds left in the free period. startFreeDuration sets it, and each run of durationRunnable
     * decrements it once.
     */
    public int freeSeconds;
    public TextView durationText;
    public LinearLayout durationLayout;
    public Chronometer callTimer;
    public Handler durationHandler = new Handler(Looper.getMainLooper());

    /**
     * Never reset, so onFreeTimeWarning fires at most once for the life of this layout.
     */
    public boolean warningShown = false;

    public final Runnable durationRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself before doing its work, which keeps the one-second tick
            // going. The zero branch below removes that pending post to stop the tick.
            durationHandler.postDelayed(this, 1000);
            // Pre-decrement: the first run, posted immediately by startFreeDuration, already shows
            // one second less than the value passed in. For example, startFreeDuration(30)
            // displays "  00:00:29" at once.
            int freeDuration = --freeSeconds;
            // The two leading spaces are part of the label. Values of ten and above are printed as
            // they are, so 25 becomes "  00:00:25".
            String durationDesc = "  " + "00:00:" + freeSeconds;
            durationText.setText(durationDesc);

            //提醒免费时长即将结束
            if (freeDuration == 15) {
                durationText.setTextColor(context.getResources().getColor(R.color.color_alpha_100));
                if(listener!=null){
                    if(!warningShown){
                        warningShown = true;
                        listener.onFreeTimeWarning();
                    }
                }
            } else if (freeDuration < 10) {
                Log.i("============", " freeDuration小于10 " + freeDuration);
                String desc = "  " + "00:00:0" + freeDuration;
                durationText.setText(desc);
                durationText.setTextColor(context.getResources().getColor(R.color.color_alpha_100));
                // At zero, the repost made at the top of this run is removed and onFreeTimeEnd is
                // reported. A starting value of zero or less skips past zero, so the tick
                // continues until hideRechargeTip removes it.
                if (freeDuration == 0) {
                    Log.i("============", " freeDuration等于0 " + freeDuration);
                    durationHandler.removeCallbacks(durationRunnable);
                    //通知免费时长已结束
                    if (listener != null) {
                        listener.onFreeTimeEnd();
                    }
                }
            }
            Log.i("============", " freeDuration " + freeDuration);
        }
    };



    public Handler countdownHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds shown on the visible countdown, set by startCountdown.
     */
    public int remainingSeconds;
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownHandler.postDelayed(this, 1000);
            // Same pattern as durationRunnable: repost first, then pre-decrement.
            // startCountdown(10) therefore shows 9 immediately. Once the value reaches zero or
            // below, the pending repost is removed and onTimeUp fires.
            int freeDuration = --remainingSeconds;
            countdownText.setText(freeDuration+"");
            if (remainingSeconds <= 0) {
                //倒计时结束
                countdownHandler.removeCallbacks(countdownRunnable);
                if (listener != null) {
                    listener.onTimeUp();
                }
            }
            Log.d("NewVideoChatActivity===", "剩余可用时间 " +remainingSeconds);
        }
    };

    /**
     * A 60-second CountDownTimer that writes the remaining whole seconds into countdownText on
     * each tick. hidePanels cancels it.
     */
    public CountDownTimer freeTimer = new CountDownTimer( 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies to millisUntilFinished before the division. Within a 60-second span
            // this still gives whole seconds; for example, 45900 ms displays 45.
            int totalSeconds = (int) millisUntilFinished / 1000;
            Log.d("===========", " millisUntilFinished "+totalSeconds);
            countdownText.setText("" + totalSeconds);
        }

        @Override
        public void onFinish() {
            // On completion it reports the same onTimeUp that countdownRunnable sends.
            if (listener != null) {
                listener.onTimeUp();
            }
        }
    };

    public VideoPageLayout(Context context) {
        this(context, null);
    }

    public VideoPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates layout_video_page attached to this view, then binds the child views and their click
     * handlers. The stored context is later used for dialogs, colors and analytics events.
     */
    public VideoPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 初始化视图
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_page, this, true);
        bindViews(view);
    }

    public void bindProfile(ProfileInfoBean.DataBean.UserInfoBean userInfo, NimUserInfo userInfoTemp) {

        // A null profile leaves the header unchanged.
        if (userInfo != null) {
            nickname = userInfo.nickname;
            nameText.setText(nickname);
            stateText.setText(userInfo.state);
            stateIcon.setImageResource(CountryFlagMapper.getFlagResId(userInfo.state));
            ImageLoader.getInstance().loadCirclePlaceholder(avatarView, userInfo.headUrl,R.drawable.ic_default_avatar);
            // showLike is copied into likeState. A value of 0 means already liked, so the like
            // animation jumps to its last frame.
            likeState = userInfo.showLike;
            if (likeState == 0) {
                //动画走完了
                likeAnimation.setProgress(1f);
            }
            ImageLoader.getInstance().loadCirclePlaceholder(avatarView, userInfo.headUrl, R.drawable.ic_default_avatar);

            // Gives the adapter the peer's avatar and the user's own avatar. The own avatar comes
            // from the NIM record that loadPeerInfo fetched, if it has arrived; otherwise it comes
            // from UserInfoManager. Nothing happens if setMessageAdapter has not run yet.
            if (messageAdapter != null) {
                if(this.userInfo == null){
                    messageAdapter.setAvatars(userInfo.headUrl, UserInfoManager.getInstance().getHeadUrl());
                }else {
                    messageAdapter.setAvatars(userInfo.headUrl, this.userInfo.getAvatar());
                }
            }
        }
    }

    // 初始化

    /**
     * 初始化视图组件
     *
     * @param view 视图
     */
    public final void bindViews(View view) {
        avatarView = view.findViewById(R.id.video_avatar);
        nameText = view.findViewById(R.id.video_name);
        // These views come from the sex_icon and sex_text ids, but bindProfile fills them with the
        // state name and its flag.
        stateIcon = view.findViewById(R.id.sex_icon);
        stateText = view.findViewById(R.id.sex_text);
        likeAnimation = view.findViewById(R.id.like_animation);
        reportLayout = view.findViewById(R.id.report_layout);

        messageView = view.findViewById(R.id.message_view);
        giftButton = view.findViewById(R.id.gift_button);
        inviteLayout = view.findViewById(R.id.invite_layout);
        likeView = view.findViewById(R.id.like_view);

        hangupButton = view.findViewById(R.id.hangup_button);
        cameraButton = view.findViewById(R.id.camera_button);
        inputText = view.findViewById(R.id.input_text);
        countdownText = view.findViewById(R.id.countdownTime);
        giftAnimation = view.findViewById(R.id.gift_animation);
        countdownLayout = view.findViewById(R.id.countdown_layout);
        callTimer = view.findViewById(R.id.runTime);
        durationLayout = view.findViewById(R.id.duration_layout);
        durationText = view.findViewById(R.id.freeDuration);

        //初始化飘心
        likeView.addLikeImages(
                R.drawable.ic_heart_0,
                R.drawable.ic_heart_1,
                R.drawable.ic_heart_2,
                R.drawable.ic_heart_3,
                R.drawable.ic_heart_4,
                R.drawable.ic_heart_5,
                R.drawable.ic_heart_6,
                R.drawable.ic_heart_7,
                R.drawable.ic_hearts_red
        );
        // 初始化点击事件
        bindClickListeners();
    }

    // 观察者相关

    /**
     * 设置布局监听器
     *
     * @param listener 监听器
     */
    public void setLayoutListener(VideoCallListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定点击事件监听
     */
    public final void bindClickListeners() {
        // Every control sends its taps to this view's onClick, which dispatches on the view id.
        likeAnimation.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        inputText.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
    }

    /**
     * 设置聊天适配器
     *
     * @param messageList 消息列表
     */
    public void setMessageAdapter(List<AgoraMessageBean> messageList) {
        // Appends rather than replaces, so calling this again keeps the earlier messages and
        // builds a new adapter over the same list.
        messages.addAll(messageList);
        // 设置RecyclerView的LayoutManager为LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageAdapter = new AgoraMessageAdapter(context, messages);
        messageView.setLayoutManager(layoutManager);
        messageView.setAdapter(messageAdapter);
        // Scrolls to the newest message. It is skipped when the list is empty, because the
        // position would otherwise be -1.
        if (messages.size() != 0) {
            messageView.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * 添加新消息
     *
     * @param message 消息对象
     */
    public void addMessage(AgoraMessageBean message) {
        // setMessageAdapter must have run first, because it creates messageAdapter. After the item
        // is inserted, the list scrolls to it.
        messages.add(message);
        messageAdapter.notifyItemInserted(messages.size() - 1);
        messageView.scrollToPosition(messages.size() - 1);
    }

    /**
     * 设置账户余额
     */
    public void setQueryAccount(int diamondNum) {
        Log.i("GiftDialog", " setQueryAccount "+diamondNum);
        if(giftDialog!=null){
            giftDialog.setDiamondNum(diamondNum);
        }
    }

    // 对象释放相关


    /**
     * 停止倒计时
     */
    public void hidePanels() {
        // Stops both countdownRunnable and freeTimer and hides their panel. The free-duration
        // runnable keeps running.
        countdownLayout.setVisibility(View.GONE);
        countdownHandler.removeCallbacks(countdownRunnable);
        freeTimer.cancel();
    }

    /**
     * Stores the activity and anchor for the input dialog, then asynchronously fetches the NIM
     * record for the signed-in account. On success the first record becomes userInfo, which
     * bindProfile uses for the user's own avatar. On failure userInfo keeps its previous value.
     */
    public void loadPeerInfo(Activity activity, View anchorView) {
        this.anchorView = anchorView;
        this.activity = activity;
        AgoraConfig.get(SeeUApplication.getInstance());
        FriendManager.fetchUserInfo2(UserInfoManager.getInstance().getAccid())
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        if (param.size() > 0) {
                            userInfo = param.get(0);
                        }
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like_animation:
                // A like tap goes through only when Throttle.checkTime1(1000) returns false and a
                // network is available.
                if (!Throttle.checkTime1(1000) && NetworkUtil.isNetworkAvailable()) {
                    MobclickAgent.onEvent(context, "LivePageLikeClick");
                    toggleLike();
                }
                break;

            case R.id.hangup_button:
                MobclickAgent.onEvent(context, "LivePageHangupClick");
                if (listener != null) {
                    listener.onHangup();
                }
                break;

            case R.id.camera_button:
            case R.id.input_text:
                openInputPanel(null, false, -1);
                break;

            case R.id.gift_button:
                // Gift taps are throttled the same way but do not check the network.
                if (!Throttle.checkTime1(1000)) {
                    MobclickAgent.onEvent(context, "LivePageGiftClick");
                    showGiftDialog(0);
                }
                break;

            case R.id.report_layout:
                MobclickAgent.onEvent(context, "LivePageReportClick");
                showReportDialog();
                break;
            case R.id.invite_layout:
                // The invite area opens the same gift dialog with index 1, the purchase list.
                showGiftDialog(1);
        }
    }

    /**
     * 切换点赞状态
     */
    public final void toggleLike() {
        // When already liked, this shows the undo confirmation and sets likeState to 1 at once,
        // before the user answers. Only the "Ok" answer rewinds the animation and reports
        // onLikeChanged(0).
        if (likeState == 0) {
            new XPopup.Builder(context).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asCustom(new ProfileDislikeDialog(context, nickname, new ActionListener() {
                @Override
                public void onSelect(String msg) {
                    if ("Ok".equals(msg)) {
                        likeAnimation.setProgress(0f);
                        if(listener!=null){
                            listener.onLikeChanged(0);
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            })).show();
            likeState = 1;
        } else {
            // Note that the reported value is the opposite of the stored flag: likeState becomes 0
            // (liked) while onLikeChanged receives 1.
            likeAnimation.playAnimation();
            likeState = 0;
            if(listener!=null){
                listener.onLikeChanged(1);
            }
        }
    }


    /**
     * 打开输入面板
     *
     * @param popupView 弹出视图
     * @param isKeyboard 是否显示键盘
     * @param position 位置
     */
    public final void openInputPanel(View popupView, boolean isKeyboard, int position) {
        // Any previous dialog is closed and discarded first, so each call shows a freshly built
        // EmojiInputDialog.
        dismissInputPanel();
        if(popupView!=null){
            int popupBottom = popupView.getTop();
        }
        if (inputPopup == null) {
            inputPopup = new EmojiInputDialog(context, R.style.EmojiDialogFragment,activity,anchorView);
            inputPopup.setListener(new EmojiInputDialog.SendListener() {
                @Override
                public void onSend(String content) {
                    // Empty text is not forwarded to the listener.
                    if (!content.equals("")) {
                        if (listener != null) {
                            listener.onSendMessage(content);
                        }
                    }
                }

                @Override
                public void dismiss() {
                }
            });
        }
        showInputPanel();
    }

    /**
     * 显示输入面板
     */
    public final void showInputPanel() {
        inputPopup.show();
    }

    /**
     * 隐藏输入面板
     */
    public final void dismissInputPanel() {
        // Dismisses the dialog if it is showing, then cancels it and drops the reference, so the
        // next open starts from a new instance.
        if (inputPopup != null) {
            if (inputPopup.isShowing()) {
                inputPopup.dismiss();
            }
            inputPopup.cancel();
            inputPopup = null;
        }
    }

    /**
     * 开始倒计时
     *
     * @param seconds 剩余秒数
     */
    public void startCountdown(int seconds) {
        countdownLayout.setVisibility(VISIBLE);
        remainingSeconds = seconds;
        Log.d("NewVideoChatActivity===", "剩余可用时间 " +remainingSeconds);
        // post runs the runnable right away, so the first decrement happens immediately rather
        // than after a second.
        countdownHandler.post(countdownRunnable);
    }

    /**
     * 开始主播最新点赞动画
     */
    public void startLikeAnimation() {
        // The first heart appears after 100 ms. Each call starts another chain, and release
        // removes every pending post of this runnable at once.
        likeHandler.postDelayed(likeRunnable, 100);
    }

    /**
     * 停止主播最新点赞动画
     */
    public void release() {
        likeHandler.removeCallbacks(likeRunnable);
    }

    /**
     * 展示礼物禮物dialog弹窗
     *
     * @param index 展示礼物or购买列表
     */
    public void showGiftDialog(int index) {
        // A new dialog is built on each call with the current diamond count. setQueryAccount
        // updates it later.
        giftDialog = new GiftDialog(context, UserInfoManager.getInstance().getDiamondCount(), index, new GiftDialog.GiftActionListener() {
            @Override
            public void onGiftSend(GiftBean.DataBean.GiftInfoBean giftInfo) {
                if (listener != null) {
                    listener.onGiftSent(giftInfo);
                }
            }

            @Override
            public void onRechargeSelected(VipBean.DataBean.PriceInfoBean priceInfo) {
                if (listener != null) {
                    listener.onPurchase(priceInfo.actualAmount,priceInfo.giftingDiamond,priceInfo.id,priceInfo.appProductId,priceInfo.symbol);
                }
            }
        });
        if (giftDialog != null && !giftDialog.isShow()) {
            // The popup is built on the application context, without a shadow background, and is
            // destroyed on dismiss.
            XPopup.Builder popup = new XPopup.Builder(SeeUApplication.getInstance());
            popup.dismissOnBackPressed(true).isDestroyOnDismiss(true).setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                }
            }).hasShadowBg(false).asCustom(giftDialog).show();
        }
        // Index 0, the gift list, resumes the dialog's layout; any other index pauses it.
        if(index == 0){
            giftDialog.resumeLayout();
        }else {
            giftDialog.pauseLayout();
        }
        if(listener!=null){
            // The listener is notified every time the panel opens.
            listener.onGiftPanelOpened();
        }
    }

    public void playGiftAnimation(String giftName) {
        Log.i("CallVideoActivity1====", "启动本地动画 folderIsWatch: interactCode:" + giftName);
        try {
            // Loads gift/<giftName>.json synchronously on the calling thread. Any failure, such as
            // a missing file, is logged and the view is left as it was.
            LottieComposition composition = LottieComposition.Factory.fromFileSync(context, "gift/" + giftName + ".json");
            // The previous animation is cancelled and rewound first, so the new composition starts
            // from frame zero.
            giftAnimation.cancelAnimation();
            giftAnimation.setProgress(0f);
            giftAnimation.setComposition(composition);
            giftAnimation.setImageAssetsFolder("assets/");  // 注意路径要正确
            giftAnimation.playAnimation();
            giftAnimation.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.i("CallVideoActivity1====", "启动本地动画   interactCode:" + giftName + "出错" + e);
        }
    }

    public final void showReportDialog() {
        MobclickAgent.onEvent(context, "LivePageReportPopView");
        // Any selection returned from ReportDialog counts as a submitted report. The follow-up
        // analytics event is logged only when a listener is set.
        new XPopup.Builder(context).isDestroyOnDismiss(true).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
            }
        }).asCustom(new ReportDialog(context, new ActionListener() {
            @Override
            public void onSelect(String msg) {
                if (listener != null) {
                    listener.onReportSubmitted();
                    MobclickAgent.onEvent(context, "LivePageReportPopNextClick");
                }
            }

            @Override
            public void onCancel() {

            }
        })).show();
    }

    //转入正式通话
    public void startCallTimer() {
        // Replaces the free-duration label with the Chronometer, using the current time as the
        // base so that it counts up from 00:00:00.
        durationLayout.setVisibility(GONE);
        callTimer.setVisibility(VISIBLE);

        // The clock starts from zero below, so the hour prefix is "00".
        callTimer.setFormat("00:%s");
        callTimer.setBase(SystemClock.elapsedRealtime());
        callTimer.start();
    }

    /**
     * 视频通话监听器接口
     */
    public interface VideoCallListener {
        // 挂断
        void onHangup();

        // 发送消息
        void onSendMessage(String message);

        // 倒计时结束
        void onTimeUp();

        // 打开礼物面板
        void onGiftPanelOpened();

        // 礼物赠送
        void onGiftSent(GiftBean.DataBean.GiftInfoBean giftInfo);

        // 购买
        void onPurchase(String actualAmount,int giftingDiamond,int id,String appProductId,String symbol);

        // 举报完成
        void onReportSubmitted();

        //免费通话时长结束
        void onFreeTimeEnd();
        //免费时长，即将结束提醒
        void onFreeTimeWarning();
        //点赞状态变化
        void onLikeChanged(int state);
    }

    // 其他配置

    /**
     * 设置进度
     */
    public void setProgress(int percent) {
    }

    public void startFreeDuration(int freeSeconds) {
        // Hides the call timer, stops the other countdowns through hidePanels, then shows the
        // free-duration label and posts durationRunnable to run immediately.
        this.freeSeconds = freeSeconds;
        callTimer.setVisibility(GONE);
        hidePanels();
        durationLayout.setVisibility(VISIBLE);
        durationHandler.post(durationRunnable);
    }

    public void hideRechargeTip() {
        // Stops the free-duration tick without sending onFreeTimeEnd and shows callTimer. Only
        // startCallTimer starts the Chronometer itself.
        durationHandler.removeCallbacks(durationRunnable);
        callTimer.setVisibility(VISIBLE);
        durationLayout.setVisibility(GONE);
    }
}
