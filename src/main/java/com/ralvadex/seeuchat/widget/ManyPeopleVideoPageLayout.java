/*
 * A call-screen overlay view for a multi-person video chat: it inflates its own layout, binds the
 * controls and turns taps into LayoutListener callbacks. The host screen drives it through public
 * calls: startCountdown, startFreeTimer and startTimer switch between the paid countdown, the
 * free-trial clock and the running call clock. showProfile fills in the peer's header. addMessage
 * appends chat rows. Three main-thread Handlers run self-reposting Runnables for the countdown,
 * the free-time clock and the floating likes. The message list is one ArrayList shared by
 * reference with the MessageAdapter, so every change to it is followed by a notify call.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.dialog.GiftDialog;
import com.ralvadex.seeuchat.dialog.ReportDialog;
import com.ralvadex.seeuchat.entity.im.ManyPeopleVideoMessageBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talvivel.lib_common.weight.dialog.ProfileDislikeDialog;
import com.talvivel.lib_likeview.KsgLikeView;
import com.umeng.analytics.MobclickAgent;

import com.lxj.xpopup.interfaces.SimpleCallback;
import app.callback.ActionListener;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import image.loader.ImageLoader;
import app.account.UserInfoManager;
import app.emoji.EmojiInputDialog;
import app.chat.adapter.MessageAdapter;
import app.im.FriendManager;
import app.util.CountryFlagMapper;

import java.util.ArrayList;
import java.util.List;
import com.lxj.xpopup.XPopup;

public class ManyPeopleVideoPageLayout extends RelativeLayout implements View.OnClickListener {
    private ImageView headImage, hangupButton, chatButton, giftButton;
    private TextView nameText, stateText, chatText, countdownText, freeText;
    private ImageView stateIcon;
    private FrameLayout vipLayout;
    private RecyclerView messageList;
    private Chronometer timer;
    private KsgLikeView likeView;
    private LottieAnimationView giftAnimation, likeAnimation;
    private RelativeLayout reportLayout;
    private LinearLayout countdownLayout, freeLayout, normalBar, sendBar, giftLayout;
    /**
     * Seconds left on the paid countdown and on the free-trial clock; each task lowers its own
     * counter by one per tick.
     */
    private int remainingTime, freeDuration;
    private MessageAdapter adapter;
    /**
     * The adapter holds this same list instance, so adding or removing here changes what the
     * RecyclerView shows only once the adapter is notified.
     */
    private List<ManyPeopleVideoMessageBean> messages = new ArrayList<>();
    /**
     * 0 means the like animation is in its finished, liked state, and any other value means not
     * liked. The value is seeded from showLike in showProfile and flipped by toggleLike.
     */
    private int likeState = 1;
    private Context context;
    private String nickname;
    private LayoutListener layoutListener;
    private GiftDialog giftDialog;
    /**
     * Own account's NIM profile, filled asynchronously by init. It stays null until that fetch
     * succeeds with a non-empty list, and showProfile falls back to UserInfoManager's head URL
     * while it is null.
     */
    private NimUserInfo userInfo;
    private View anchorView;
    private Activity activity;
    private EmojiInputDialog inputDialog;
    /**
     * Runs only likeTask; release removes it from this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Removes the two tip messages added in showProfile after 15 seconds
    private CountDownTimer messageTimer = new CountDownTimer(15 * 1000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            Log.d("TTT", "=====" + messages.size());
            // Index 1 is removed before index 0 so the first removal does not shift the item being
            // targeted. With three rows [tipA, tipB, chat], removing 1 then 0 leaves [chat];
            // removing 0 first would have deleted tipA and then chat.
            if (messages.size() > 1 && messages.get(1) != null) {
                messages.remove(1);
            }
            if (!messages.isEmpty() && messages.get(0) != null) {
                messages.remove(0);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    };
    private CountDownTimer waitTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            // The cast binds to l before the division; 59_400 ms gives 59 because integer division
            // truncates.
            int time = (int) l / 1000;
            Log.d("===========", " millisUntilFinished " + time);
            countdownText.setText(time + "");
        }

        @Override
        public void onFinish() {
            // stopCountdown cancels this timer, so onCountdownFinish comes from here only if it
            // runs its full 60 seconds.
            if (layoutListener != null) {
                layoutListener.onCountdownFinish();
            }
        }
    };
    private Handler countdownHandler = new Handler(Looper.getMainLooper());
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The next tick is queued before the counter check, so the removeCallbacks below must
            // cancel that already-queued run. The Runnable posts itself instead of using a loop so
            // each tick runs on the main thread one second apart.
            countdownHandler.postDelayed(this, 1000);
            remainingTime--;
            countdownText.setText(remainingTime + "");
            // Using <= means a start value of 0 also stops on the first tick, since it becomes -1.
            // Example: startCountdown(3) shows 2, 1, 0, and at 0 the loop ends and
            // onCountdownFinish fires once.
            if (remainingTime <= 0) {
                countdownHandler.removeCallbacks(countdownTask);
                if (layoutListener != null) {
                    layoutListener.onCountdownFinish();
                }

            }
            Log.d("NewVideoChatActivity===", "剩余可用时间 " + remainingTime);
        }
    };
    private final Runnable likeTask = new Runnable() {
        @Override
        public void run() {
            // Each run adds one floating like image and reposts itself 100 ms later, about ten per
            // second, until release removes it. Each startLikeTask call starts another chain, but
            // removeCallbacks drops every pending post of this Runnable.
            likeView.addLike();
            handler.postDelayed(this, 100);
        }
    };
    private Handler freeHandler = new Handler(Looper.getMainLooper());
    private final Runnable freeTask = new Runnable() {
        @Override
        public void run() {
            // The next tick is queued first, as in countdownTask. Only the zero branch removes it.
            freeHandler.postDelayed(this, 1000);
            freeDuration--;
            // Two-digit values show as "00:00:35"; values under 10 are rewritten below with a
            // padding zero.
            freeText.setText("  00:00:" + freeDuration);
            // Milestones are matched exactly, so each fires once as the counter passes it.
            // Example: startFreeTimer(40) shows 39 at once, reaches 35 four seconds later (VIP
            // layout plus onShowVip), reaches 20 fifteen seconds after that, and reaches 0 at the
            // end.
            if (freeDuration == 35) {
                vipLayout.setVisibility(VISIBLE);
                if (layoutListener != null) {
                    layoutListener.onShowVip();
                }
                Log.i("============", " freeDuration 等于35 展示vip弹窗 " + freeDuration);


            } else if (freeDuration == 20) {
                // At the 20-second mark, accounts whose VIP flag is 1 get the VIP layout and
                // onShowVipTip. All others get onFreeTimeEnd, which can fire again at zero if the
                // host has not stopped the timer.
                if (UserInfoManager.getInstance().getVip() == 1) {
                    vipLayout.setVisibility(VISIBLE);
                    if (layoutListener != null) {
                        layoutListener.onShowVipTip();
                    }
                } else {
                    if (layoutListener != null) {
                        layoutListener.onFreeTimeEnd();
                    }
                }
                Log.i("============", " freeDuration 等于2 展示充值或者关闭弹窗 " + freeDuration);
            } else if (freeDuration < 10) {
                Log.i("============", " freeDuration小于10 " + freeDuration);
                freeText.setText("  00:00:0" + freeDuration);
                // Once below 10 the text is zero-padded, for example 9 gives "  00:00:09", and its
                // color switches to R.color.color_fefcfc for the last seconds.
                freeText.setTextColor(context.getResources().getColor(R.color.color_fefcfc));

                if (freeDuration == 0) {
                    Log.i("============", " freeDuration等于0 " + freeDuration);
                    freeHandler.removeCallbacks(freeTask);
                    if (layoutListener != null) {
                        layoutListener.onFreeTimeEnd();
                    }

                }
            }
            Log.i("============", " freeDuration " + freeDuration);


        }
    };


    public ManyPeopleVideoPageLayout(Context context) {
        this(context, null);
    }

    public ManyPeopleVideoPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManyPeopleVideoPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this RelativeLayout, and
        // the returned root is this view.
        View mRootView = LayoutInflater.from(context).inflate(R.layout.layout_many_people_video_page_layout, this, true);
        bindViews(mRootView);


    }

    /**
     * Every view must be looked up before the listener and adapter setup at the end, since both
     * use the bound fields.
     */
    private void bindViews(View mRootView) {
        headImage = mRootView.findViewById(R.id.new_video_chat_head_image);
        nameText = mRootView.findViewById(R.id.new_video_chat_name);
        stateIcon = mRootView.findViewById(R.id.new_video_chat_state_icon);
        stateText = mRootView.findViewById(R.id.new_video_chat_state);
        likeAnimation = mRootView.findViewById(R.id.new_video_chat_like);
        reportLayout = mRootView.findViewById(R.id.new_video_chat_report_layout);
        messageList = mRootView.findViewById(R.id.new_video_chat_message);
        giftButton = mRootView.findViewById(R.id.new_video_chat_bar_gift);
        giftLayout = mRootView.findViewById(R.id.new_video_chat_gift_layout);
        likeView = mRootView.findViewById(R.id.new_video_chat_like_animation);
        hangupButton = mRootView.findViewById(R.id.new_video_chat_hangup_btn);
        chatButton = mRootView.findViewById(R.id.new_video_chat_send_btn);
        chatText = mRootView.findViewById(R.id.new_video_send_btn);
        countdownText = mRootView.findViewById(R.id.new_video_chat_countdown_text);
        giftAnimation = mRootView.findViewById(R.id.new_video_chat_gift_animation);
        countdownLayout = mRootView.findViewById(R.id.new_video_chat_countdown_layout);
        timer = mRootView.findViewById(R.id.new_video_chat_timer);
        freeLayout = mRootView.findViewById(R.id.new_video_chat_free_layout);
        freeText = mRootView.findViewById(R.id.new_video_chat_free_text);
        normalBar = mRootView.findViewById(R.id.new_video_chat_bar);
        sendBar = mRootView.findViewById(R.id.new_video_chat_send_bar);
        vipLayout = mRootView.findViewById(R.id.new_video_chat_vip_layout);
        // Registers the nine red drawables that likeView picks from for each addLike call made by
        // likeTask.
        likeView.addLikeImages(R.drawable.ksg_red_1, R.drawable.ksg_red_2, R.drawable.ksg_red_3, R.drawable.ksg_red_4
                , R.drawable.ksg_red_5, R.drawable.ksg_red_6
                , R.drawable.ksg_red_7, R.drawable.ksg_red_8, R.drawable.ksg_red_9
        );

        setClickListeners();

        initMessageList();

    }

    public void setProgress(int progress) {
    }

    /**
     * Switching to the free-trial clock hides the chronometer and calls stopCountdown, which hides
     * the paid countdown and stops its Runnable and waitTimer. freeTask is posted with no delay,
     * so the first decrement and display happen on the next main-loop turn.
     */
    public void startFreeTimer(int freeDuration) {
        this.freeDuration = freeDuration;
        timer.setVisibility(GONE);
        stopCountdown();
        freeLayout.setVisibility(VISIBLE);
        freeHandler.post(freeTask);
    }

    /**
     * Removing the callbacks also drops the tick that freeTask has already queued for itself. The
     * chronometer is shown again, but it is not restarted here.
     */
    public void stopFreeTimer() {
        if (freeHandler != null) {
            freeHandler.removeCallbacks(freeTask);
        }

        timer.setVisibility(VISIBLE);
        freeLayout.setVisibility(GONE);

    }

    public void startTimer() {
        freeLayout.setVisibility(GONE);
        timer.setVisibility(VISIBLE);
        timer.setBase(SystemClock.elapsedRealtime());
        // The clock starts from zero, so the hour prefix is "00".
        timer.setFormat("00:%s");
        timer.start();
    }

    /**
     * Hides the countdown row and stops both countdown sources, the Handler-driven countdownTask
     * and the 60-second waitTimer.
     */
    public void stopCountdown() {
        countdownLayout.setVisibility(GONE);
        countdownHandler.removeCallbacks(countdownTask);
        waitTimer.cancel();
    }

    public void startLikeTask() {
        handler.postDelayed(likeTask, 100);
    }

    /**
     * Stops only the floating likes; the countdown, free-time and message timers are left running.
     */
    public void release() {
        handler.removeCallbacks(likeTask);
    }

    public void initMessageList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter wraps the shared messages list, so later edits in showProfile, addMessage
        // and messageTimer appear after a notify call.
        adapter = new MessageAdapter(context, messages);
        messageList.setLayoutManager(linearLayoutManager);
        messageList.setAdapter(adapter);
        // The early return avoids scrollToPosition(-1) when the list is still empty, which it is
        // when called from the constructor.
        if (messages.size() == 0) {
            return;
        }
        messageList.scrollToPosition(messages.size() - 1);
    }

    private void showReportDialog() {
        MobclickAgent.onEvent(context, "LivePageReportPopView");
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.isDestroyOnDismiss(true);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
            }
        });
        // The selected reason string is ignored; only the fact of a selection is forwarded, and
        // the analytics event is logged only when a listener is set.
        ReportDialog dialog = new ReportDialog(context, new ActionListener() {
            @Override
            public void onSelect(String result) {
                if (layoutListener != null) {
                    layoutListener.onReport();
                    MobclickAgent.onEvent(context, "LivePageReportPopNextClick");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        builder.asCustom(dialog);
        dialog.show();
    }

    /**
     * tip is 0 from the gift button and 1 from the gift banner: 0 resumes the dialog layout and 1
     * pauses it. A new GiftDialog is built on every call with the current diamond count, and the
     * field keeps the latest one for setQueryAccount and dismissGiftDialog.
     */
    public void showGiftDialog(int tip) {
        giftDialog = new GiftDialog(context, UserInfoManager.getInstance().getDiamondCount(), tip, new GiftDialog.GiftActionListener() {
            @Override
            public void onGiftSend(GiftBean.DataBean.GiftInfoBean gift) {
                if (layoutListener != null) {
                    layoutListener.onSendGift(gift);
                }
            }

            @Override
            public void onRechargeSelected(VipBean.DataBean.PriceInfoBean priceInfoBean) {
                if (layoutListener != null) {
                    // label is parsed with Integer.valueOf, so a non-numeric label throws
                    // NumberFormatException here.
                    layoutListener.onPurchase(priceInfoBean.actualAmount, Integer.valueOf(priceInfoBean.label), priceInfoBean.id, priceInfoBean.appProductId, priceInfoBean.symbol);
                }
            }
        });
        if (giftDialog != null && !giftDialog.isShow()) {
            // The popup is built from the application context rather than this view's context,
            // with no dim background and dismissible by back press.
            XPopup.Builder builder = new XPopup.Builder(SeeUApplication.getInstance());
            builder.dismissOnBackPressed(true);
            builder.isDestroyOnDismiss(true);
            builder.setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView popup) {
                    super.onDismiss(popup);
                }
            });
            builder.hasShadowBg(false);
            builder.asCustom(giftDialog);
            giftDialog.show();

        }
        if (tip == 0) {
            giftDialog.resumeLayout();
        } else {
            giftDialog.pauseLayout();
        }

        if (layoutListener != null) {
            // Fires after the dialog is shown, whether tip was 0 or 1.
            layoutListener.onGiftDialogShow();
        }
    }

    /**
     * The parameter userInfo shadows the NimUserInfo field, so this.userInfo below refers to the
     * field set by init. The second argument is not read.
     */
    public void showProfile(ProfileInfoBean.DataBean.UserInfoBean userInfo, NimUserInfo info) {
        if (userInfo != null) {
            nickname = userInfo.nickname;
            nameText.setText(nickname);
            stateText.setText(userInfo.state);
            stateIcon.setImageResource(CountryFlagMapper.getFlagResId(userInfo.state));
            ImageLoader.getInstance().loadCirclePlaceholder(headImage, userInfo.headUrl, R.mipmap.icon_default_avatar);
            likeState = userInfo.showLike;

            // A showLike of 0 jumps the like animation to its last frame, so the heart appears
            // already liked.
            if (likeState == 0) {
                likeAnimation.setProgress(1);
            }

            ImageLoader.getInstance().loadCirclePlaceholder(headImage, userInfo.headUrl, R.mipmap.icon_default_avatar);

            if (adapter != null) {
                // The adapter gets the peer's avatar and the own-side avatar. It uses the NIM
                // profile when init's fetch has finished, and UserInfoManager's head URL
                // otherwise.
                if (this.userInfo == null) {
                    adapter.setAvatars(userInfo.headUrl, UserInfoManager.getInstance().getHeadUrl());
                } else {
                    adapter.setAvatars(userInfo.headUrl, this.userInfo.getAvatar());
                }
            }

            ManyPeopleVideoMessageBean bean = new ManyPeopleVideoMessageBean();
            bean.messageType = "tip";
            bean.messageContent = context.getResources().getString(R.string.live_chat_secure, nickname);
            ManyPeopleVideoMessageBean messageBean = new ManyPeopleVideoMessageBean();
            messageBean.messageType = "tip";
            messageBean.messageContent = context.getResources().getString(R.string.live_chat_tip);

            // The two tips are appended, so they land at indexes 0 and 1 only if the list was
            // empty; messageTimer later removes whatever sits at those two positions.
            messages.add(bean);
            messages.add(messageBean);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The 15-second removal timer starts even when userInfo is null and no tips were added.
        messageTimer.start();
    }

    public void setLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * Pushes a refreshed diamond balance into the latest gift dialog; the value is dropped if no
     * dialog has been created yet.
     */
    public void setQueryAccount(int diamondCount) {
        Log.i("GiftDialog", " setQueryAccount " + diamondCount);
        if (giftDialog != null) {
            giftDialog.setDiamondNum(diamondCount);
        }
    }

    /**
     * true shows the text-entry bar in place of the normal button bar, and false swaps them back.
     */
    public void setSendLayoutClick(boolean focus) {
        if (focus) {
            sendBar.setVisibility(VISIBLE);
            normalBar.setVisibility(GONE);
        } else {
            normalBar.setVisibility(VISIBLE);
            sendBar.setVisibility(GONE);
        }
    }

    public void addMessage(ManyPeopleVideoMessageBean messageBean) {
        messages.add(messageBean);
        // Notifying a single insert at the new last index, then scrolling to it, keeps the newest
        // message in view without rebinding earlier rows.
        adapter.notifyItemInserted(messages.size() - 1);
        messageList.scrollToPosition(messages.size() - 1);
    }

    private void setClickListeners() {
        likeAnimation.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        chatText.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
    }

    /**
     * activity and anchorView are stored only to build EmojiInputDialog, so init must run before
     * the send buttons are tapped. The own-account profile is fetched asynchronously, and failures
     * and empty results leave userInfo null.
     */
    public void init(Activity activity, View anchorView) {
        this.anchorView = anchorView;
        this.activity = activity;
        app.media.rtc.config.AgoraConfig.get(SeeUApplication.getInstance());

        FriendManager.fetchUserInfo2(UserInfoManager.getInstance().getAccid()).setCallback(new RequestCallback<List<NimUserInfo>>() {

            @Override
            public void onSuccess(List<NimUserInfo> list) {
                if (list.size() > 0) {
                    userInfo = list.get(0);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_video_chat_like:
                // Likes are dropped when tapped again within 1000 ms or when the network is
                // unavailable.
                if (!Throttle.isFastClick(1000) && NetworkUtil.isNetworkAvailable()) {
                    MobclickAgent.onEvent(context, "LivePageLikeClick");
                    toggleLike();

                }

                break;
            case R.id.new_video_chat_report_layout:
                MobclickAgent.onEvent(context, "LivePageReportClick");
                showReportDialog();
                break;
            case R.id.new_video_chat_bar_gift:
                // The gift button is throttled to one tap per 1000 ms, but the gift banner below
                // is not.
                if (!Throttle.isFastClick(1000)) {
                    MobclickAgent.onEvent(context, "LivePageGiftClick");
                    showGiftDialog(0);
                }
                break;
            case R.id.new_video_chat_gift_layout:
                showGiftDialog(1);
                break;
            case R.id.new_video_chat_send_btn:
            // Both send controls open the same input dialog; the reply-view and soft-keyboard
            // arguments are passed as null, false and -1.
            case R.id.new_video_send_btn:
                showInputDialog(null, false, -1);
                break;
            case R.id.new_video_chat_hangup_btn:
                MobclickAgent.onEvent(context, "LivePageHangupClick");
                if (layoutListener != null) {
                    layoutListener.onHangup();
                }
                break;
        }
    }

    /**
     * When likeState is 0, a confirmation popup is shown and likeState becomes 1 right away,
     * whatever the answer. Only "Ok" rewinds the animation and reports onLike(0). Otherwise the
     * like animation plays, likeState becomes 0 and onLike(1) is reported.
     */
    private void toggleLike() {
        if (likeState == 0) {
            XPopup.Builder builder1 = new XPopup.Builder(context);
            builder1.dismissOnTouchOutside(false);
            builder1.isDestroyOnDismiss(true);
            BasePopupView popupView1 = new ProfileDislikeDialog(context, nickname, new ActionListener() {
                @Override
                public void onSelect(String result) {
                    if ("Ok".equals(result)) {
                        likeAnimation.setProgress(0);
                        if (layoutListener != null) {
                            layoutListener.onLike(0);
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            builder1.asCustom(popupView1);
            popupView1.show();
            likeState = 1;
        } else {
            likeAnimation.playAnimation();
            likeState = 0;
            if (layoutListener != null) {
                layoutListener.onLike(1);
            }
        }
    }

    /**
     * dismissInputDialog always nulls the field, so the null check below always passes and a fresh
     * EmojiInputDialog with a fresh SendListener is built on every call.
     */
    private void showInputDialog(View view, boolean showSoft, int position) {
        dismissInputDialog();
        int replyTop = view != null ? view.getTop() : -1;

        if (inputDialog == null) {
            inputDialog = new EmojiInputDialog(context, R.style.DialogFullscreen, activity, anchorView);
            inputDialog.setListener(new EmojiInputDialog.SendListener() {
                @Override
                public void onSend(String content) {
                    // Empty text is dropped here and never reaches onSendMessage.
                    if (content.equals("")) {
                        return;
                    }
                    if (layoutListener != null) {
                        layoutListener.onSendMessage(content);
                    }


                }

                @Override
                public void dismiss() {

                }
            });

        }
        showInput();
    }

    public void dismissGiftDialog() {
        if (giftDialog != null) {
            giftDialog.dismiss();
        }
    }

    /**
     * Dismisses only if showing, then cancels and drops the reference so the next showInputDialog
     * starts from a new instance.
     */
    private void dismissInputDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    private void showInput() {
        // Relies on showInputDialog having created inputDialog just before.
        inputDialog.show();
    }

    public void playGiftAnimation(String type) {
        Log.i("CallVideoActivity1====", "启动本地动画 folderIsWatch: interactCode:" + type);
        try {
            // The composition is read synchronously from the app's assets at "gift/<type>.json",
            // for example type "rose" gives "gift/rose.json". A missing or malformed file is
            // caught below and only logged, leaving the current animation as it was.
            LottieComposition composition = LottieComposition.Factory.fromFileSync(context, "gift/" + type + ".json");
            // The running animation is cancelled and rewound before the new composition is set, so
            // playback starts from the first frame.
            giftAnimation.cancelAnimation();
            giftAnimation.setProgress(0f);
            giftAnimation.setComposition(composition);
            giftAnimation.setImageAssetsFolder("assets/");
            giftAnimation.playAnimation();
            giftAnimation.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.i("CallVideoActivity1====", "启动本地动画   interactCode:" + type + "出错" + e);
        }

    }

    /**
     * Shows the countdown row and posts countdownTask at once; the first tick lowers callDuration
     * by one. The free-time clock is not stopped here.
     */
    public void startCountdown(int callDuration) {
        countdownLayout.setVisibility(VISIBLE);
        remainingTime = callDuration;
        Log.d("NewVideoChatActivity===", "剩余可用时间 " + remainingTime);
        countdownHandler.post(countdownTask);
    }

    public void hideVipLayout() {
        // isShown is true only when the view and all its ancestors are visible, so a layout hidden
        // by a parent is left unchanged.
        if (vipLayout.isShown()) {
            vipLayout.setVisibility(GONE);
        }

    }


    /**
     * Callbacks the host screen implements. onLike gets 1 when a like is played and 0 when an
     * unlike is confirmed. onPurchase receives the price item's actualAmount, its label parsed to
     * int, id, appProductId and symbol. onCountdownFinish can come from countdownTask or from a
     * completed waitTimer.
     */
    public interface LayoutListener {
        void onSendMessage(String message);

        void onGiftDialogShow();

        void onReport();

        void onHangup();//挂断

        void onCountdownFinish();

        void onPurchase(String price, int tag, int id, String productId, String symbol);

        void onSendGift(GiftBean.DataBean.GiftInfoBean gift);

        void onShowVip();

        void onFreeTimeEnd();

        void onLike(int i);

        void onShowVipTip();
    }

}
