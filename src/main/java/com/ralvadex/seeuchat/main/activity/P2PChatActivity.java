/*
 * Runs a one-to-one chat screen on the NIM SDK. initViews binds the views, builds sessionInfo and
 * messageHelper from the launch extras, wires the adapter and listeners, registers the SDK
 * observers, then loads history and prices. messageList backs the adapter directly: history pages
 * are prepended, while incoming and outgoing messages are appended, with a time-marker row added
 * when more than ten minutes pass. Sending, recording, photos and calls are gated on blockedState,
 * getVip() and the diamond balance, which presenter callbacks fill in. onResume and onPause set
 * and clear the NIM chatting account, and onDestroy unregisters the observers.
 */
package com.ralvadex.seeuchat.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.dialog.MessageBottomDialog;
import com.ralvadex.seeuchat.dialog.ScreenBottomDialog;
import com.ralvadex.seeuchat.entity.im.CallStatisticsBean;
import com.ralvadex.seeuchat.entity.im.FriendInfo;
import com.ralvadex.seeuchat.entity.im.InquireMessageUnreadBean;
import com.ralvadex.seeuchat.entity.im.MessageHeadChangesBean;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.im.RecentContactBean;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.entity.im.SendGiftBean;
import com.ralvadex.seeuchat.main.activity.video.activity.NewRobotVideoActivity;
import com.ralvadex.seeuchat.main.activity.video.activity.ShowVideoActivity1;
import com.ralvadex.seeuchat.widget.ChatInputLayout;
import com.ralvadex.seeuchat.widget.MsgRecyclerView;
import com.ralvadex.seeuchat.widget.QaMessageLayout;
import com.ralvadex.seeuchat.widget.match.MatchLikeItemView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talvivel.lib_common.weight.dialog.SuccessDialog;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.interfaces.SimpleCallback;
import app.session.FragmentLayout;
import app.ui.profile.contract.BlacklistPresenterContract;
import app.ui.profile.contract.BlacklistView;
import app.ui.profile.presenter.BlacklistPresenter;
import app.chat.adapter.ChooseMsgsAdapter;
import app.chat.adapter.HeadClickListener;
import app.chat.adapter.MessageAdapter2;
import app.chat.adapter.MessageClickListener;
import app.chat.adapter.MessageExtraListener;
import app.chat.adapter.MessageViewHolder;
import app.chat.adapter.QaMessageListener;
import app.chat.adapter.VipStateListener;
import app.chat.adapter.VipTipClickListener;
import app.chat.adapter.ViewHolderEventListener;
import app.chat.message.ChatMessageSender;
import app.chat.message.ImageAnimator;
import app.chat.message.SessionInfo;
import app.chat.contract.ChatRoomView;
import app.chat.contract.GiftSendView;
import app.chat.contract.MessageParser;
import app.chat.presenter.TradePresenter;
import app.attachment.AudioAttachment2;
import app.attachment.GiftAttachment;
import app.im.FriendManager;
import app.im.SessionHelper;
import app.event.BalanceRefreshEvent;
import app.event.ChatClosedEvent;
import app.event.BalanceChangedEvent;
import app.event.P2PChatLoadEvent;
import app.util.AnalyticsEvents;
import app.util.JsonMapParser;
import app.util.PermissionHelper;
import app.util.PictureConfig;
import app.util.ResourceStrings;
import app.util.RandomUtils;
import app.util.TimeUtils;
import app.account.UserInfoManager;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import app.callback.ActionListener;
import lib.common.base.util.ActivityTracker;
import app.util3.NetworkUtil;
import app.util3.SayHiMessages;
import app.util3.StorageUtil;
import app.util3.Throttle;
import emoji.EmojiUtil;
import app.dialog.DialogHelper;
import app.audio.AudioPlayer;
import app.profile.presenter.ImageRecognitionPresenter;
import app.profile.view.ImageRecognitionResultView;
import app.profile.view.ImageRecognitionView;
import f.o.a.k.g.e.contract.ActivityPresenter;
import f.o.a.k.g.e.contract.ActivityView;
import f.o.a.k.g.e.presenter.ActivityPresenterImpl;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RtmClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lxj.xpopup.XPopup;

/**
 * Acts as the view for the trade, activity, image-recognition, VIP and blacklist presenters built
 * in the field initializers below. Their results come back through the callback methods this class
 * implements. ARouter opens it at "/im/p2p_activity".
 */
@FragmentLayout(layoutId = R.layout.activity_chat)
@Route(path = "/im/p2p_activity")
public class P2PChatActivity
        extends BaseCallActivity
        implements ChatMessageSender.MessageQueryCallback, ChatInputLayout.ChatInputListener, ChatRoomView, BlacklistView, VipView, QaMessageLayout.QaMessageLayoutListener,
        ActivityView, ImageRecognitionResultView {

    public static final String TAG3 = P2PChatActivity.class.getSimpleName() + "===";
    /**
     * onVideoClicked checks these three in order with request code 22. The checks are joined with
     * &&, so only the first missing permission is requested per tap, and no call starts until all
     * three are granted.
     */
    public static final String[] RECORD_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // NIM SDK
    public LinearLayoutManager layoutManager;
    /**
     * Set in initViews2; setStickTop uses it to add or remove the sticky session.
     */
    public MsgService msgService;
    /**
     * Built in initMessageAdapter over messageList itself, so every change to messageList needs a
     * notify call. The status observer, the revoke observer and sendChatMessage all pass list
     * index plus one as the adapter position.
     */
    public MessageAdapter2 messageAdapter;
    /**
     * Filled from the "RecentContactBean" intent extra by the generated ARouter injector when
     * injection runs for this activity.
     */
    @Autowired(name = "RecentContactBean")
    public RecentContactBean recentContactBean;

    // data
    public ChatMessageSender messageHelper;
    /**
     * Created in initData, where the peer account is stored as both session id and name.
     * messageObserver matches incoming messages against the name, while loadMessages builds its
     * query anchor from the id.
     */
    public SessionInfo sessionInfo;
    /**
     * The single list behind the adapter. History pages go in at index 0, incoming and sent
     * messages are appended, and time-marker rows from createEmptyMessage sit between them.
     * loadMessages and msgStatusObserver skip rows whose uuid is empty.
     */
    public List<IMMessage> messageList = new ArrayList<>();

    /**
     * Created in setListeners and registered in initViews right after it. onDestroy unregisters
     * them only when messageObserver is non-null.
     */
    public Observer<List<IMMessage>> messageObserver;
    public Observer<IMMessage> msgStatusObserver;
    public Observer<AttachmentProgress> attachmentProgressObserver;
    public Observer<RevokeMsgNotification> revokeObserver;
    public Observer<CustomNotification> customNotificationObserver;
    /**
     * Playback state for playAudio. isPlaying and playingUuid are set in the player's onPlay and
     * cleared on completion or error, so a second tap on the same message stops it instead of
     * restarting it.
     */
    public boolean isPlaying = false;
    public ImageAnimator audioAnimator;
    public String playingUuid = "";
    public MsgRecyclerView msgRecyclerView;  // 消息列表
    public ChatInputLayout chatInputLayout;   // 输入条
    public QaMessageLayout qaMessageLayout; // QA Message Layout
    public ImageView ivBack; // 返回按钮
    public ImageView ivMore;   //  更多按钮
    public TextView tvTitle,  // 聊天界面标题
            tvFreeMessage; //  获取免费消息

    /**
     * Checked by onPhotoSelected and passed to requestPermissions, which opens the gallery once
     * all of them are granted.
     */
    public String[] photoPermissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * requestPermissions sets this to 6 before asking. Its result handler opens the gallery only
     * while the value is still 6, and shows a toast and finishes the activity when it is 12 or 16.
     */
    public int permissionState; //当前动态申请权限的状态
    /**
     * recentContact, contactId and sessionType are filled only in initData's default branch, from
     * the "RecentContact" extra, and stay null otherwise. onResume, setStickTop and
     * notifyHeadChangeAndFinish use contactId and sessionType as they are, null included.
     */
    public RecentContact recentContact;
    public String contactId;
    public SessionTypeEnum sessionType;
    /**
     * Set by initData in every launch branch. It must be non-null after that, because the
     * system-account check calls equals on it.
     */
    public String peerAccount; // 对方ID
    public String myAccount; // 自己ID

    public FriendInfo friendInfo;
    /**
     * Stays 0 until hideProgress sets it to 1. At 1, onSendText, onRecordFinished, onVideoClicked
     * and onPhotoSelected show the launch_blacklist_tip toast with the title text instead of
     * acting.
     */
    public int blockedState = 0;
    /**
     * The More dialog's block action calls updateBlacklist here. onBlacklistSuccess then adds the
     * peer to the NIM blacklist and closes the chat.
     */
    public BlacklistPresenterContract blacklistPresenter = new BlacklistPresenter(this);

    public RecyclerView chooseMsgRecycler;
    public ChooseMsgsAdapter chooseMsgsAdapter;
    /**
     * checkStoragePermissions requests these with code 100001, the only code
     * onRequestPermissionsResult handles.
     */
    public final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    // IsAllowEdit
    public boolean isAllowEdit = true;
    /**
     * Each presenter is built during field initialization with this activity as its view, before
     * any lifecycle method runs. tradePresenter covers balance, gifts, price lists, streamer info
     * and the QA selections.
     */
    public GiftSendView tradePresenter = new TradePresenter(this);
    public ActivityPresenter activityPresenter = new ActivityPresenterImpl(this);
    public ImageRecognitionView imageRecognitionPresenter = new ImageRecognitionPresenter(this);
    public VipPresenter vipPresenter = new VipPresenterImpl(this);

    /**
     * initChooseMsgList replaces this with a fresh list and hands that list to chooseMsgsAdapter.
     */
    public List<SeeUMessageBean.MsgBean.DataBean.ChooseMsgsBean> chooseMsgs = new ArrayList<>();
    /**
     * May be null, because loadData reassigns it from the "vipPriceData" cache on every call. The
     * gates branch on null alone: null opens the recharge dialog and requests price list "1",
     * otherwise showNewVipDialog runs. So a non-null but empty list still reaches the VIP dialog.
     */
    public List<VipBean.DataBean.PriceInfoBean> vipPriceList = new ArrayList<>();

    /**
     * Reassigned from the "diamondData" cache in loadData and appended to by showVipPrices.
     */
    public List<VipBean.DataBean.PriceInfoBean> diamondPriceList = new ArrayList<>();
    /**
     * Balance from updateBalance or onGiftDelivered. Both call buttons require at least 60 before
     * a VIP user's call starts.
     */
    public int diamondNum; // DiamondNum
    public ImageView ivVideoChat; // 摄像头按钮
    public TextView typingView; // 对方正在输入

    // 系统账号Id
    public String sysId = "";
    /**
     * initData reads this from "FLAG". "sayHi" and "MatchEnd" select special branches; anything
     * else, null included, takes the default one.
     */
    public String launchFlag; // 区分上一个页面的启动跳转  是否是sayHi
    /**
     * Read from "FLAG_RESULT" only in the sayHi branch. When true, initViews sends one random
     * greeting once the adapter exists.
     */
    public Boolean isSayHiResult = false;
    public String userClickFlag;// 用户对列表图片的点击标识

    public FriendInfo unusedFriendInfo;
    /**
     * lastSeeUMessage and pendingMessage are stored by the QA listeners just before a QA timer
     * starts, and are handed to qaMessageLayout when it fires. peerUserInfo holds the first result
     * of fetchUserInfo2.
     */
    public SeeUMessageBean lastSeeUMessage;
    public IMMessage pendingMessage;
    public NimUserInfo peerUserInfo;

    /**
     * Read from the login result's loginStatus in initViews2, and stays 0 when there is no login
     * result. updateBalance passes it with the balance to updateExtendInfo.
     */
    public int vipLevel;

    /**
     * A single 100 ms delay that onSendText starts right after hiding the soft keyboard. The VIP
     * dialog therefore opens after the keyboard has been asked to close, not in the same call.
     */
    public CountDownTimer vipDialogTimer = new CountDownTimer(100, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("NewRobotVideoActivity", " millisUntilFinished " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            if (vipPriceList != null) {
                showNewVipDialog(vipPriceList, 1, "room_news");
            }
        }
    };
    /**
     * Configured only in initData's "MatchEnd" branch, according to likeStatus.
     */
    public MatchLikeItemView matchLikeView;
    /**
     * Comes from the "LikeStatus" extra and defaults to 3, which hides matchLikeView. Values 0, 1
     * and 2 show it in different modes.
     */
    public int likeStatus; // match 的卡片状态

    /**
     * Registered through registerMessageObservers. Each receipt batch only posts
     * InquireMessageUnreadBean(true) on the EventBus; messageList is not touched.
     */
    public Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            //  消息对方已读
            Log.d("===========", "messageReceiptObserver   ");
            EventBus.getDefault().post(new InquireMessageUnreadBean(true));
        }
    };
    /**
     * A second receive-message observer, separate from messageObserver. It only posts the same
     * unread query event, while adding messages to the list is left to messageObserver.
     */
    public Observer<List<IMMessage>> receiveMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            EventBus.getDefault().post(new InquireMessageUnreadBean(true));
        }
    };

    /**
     * The 100 ms total is shorter than the 1000 ms interval, so onTick never runs and onFinish
     * fires after about 100 ms. qaTimer and qaSecondTimer differ only in passing 1 or 2 to
     * setData. onFirstQaMessage starts this one and onSecondQaMessage the other.
     */
    public CountDownTimer qaTimer = new CountDownTimer(100, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Hides the input bar so the QA answer choices take its place. showToast and showError
            // make it visible again.
            if (chatInputLayout != null) {
                chatInputLayout.setVisibility(View.GONE);
            }
            if (qaMessageLayout != null) {
                qaMessageLayout.setData(lastSeeUMessage, pendingMessage, 1);
                qaMessageLayout.setVisibility(View.VISIBLE);
            }
        }
    };
    public CountDownTimer qaSecondTimer = new CountDownTimer(100, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (chatInputLayout != null) {
                chatInputLayout.setVisibility(View.GONE);
            }
            if (qaMessageLayout != null) {
                qaMessageLayout.setData(lastSeeUMessage, pendingMessage, 2);
                qaMessageLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * onMainEvent starts this when a BalanceRefreshEvent arrives, so the balance reload happens
     * about one second later, and only if the network is available at that moment.
     */
    public CountDownTimer refreshBalanceTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (NetworkUtil.isNetworkAvailable() && tradePresenter != null) {
                tradePresenter.loadBalance();
            }
        }
    };

    /**
     * Called for the "wantGift" view event with that message's gift attachment.
     */
    public final void setGiftLayoutVisible(GiftAttachment attachment) {
        if (chatInputLayout != null) {
            chatInputLayout.setGiftLayotVisible(attachment);
        }
    }

    /**
     * checkStoragePermissions returns nothing, so recording is not held back here. It only asks
     * for whichever of requiredPermissions are missing.
     */
    @Override
    public void onRecordStart() {
        checkStoragePermissions();
    }

    /**
     * The builder uses the application context, while the dialog uses this activity. asCustom
     * applies back-press dismissal and destroy-on-dismiss to the view before show. Any action
     * picked in the report dialog leads to showSuccessDialog.
     */
    public final void showReportDialog() {
        XPopup.Builder builder = new XPopup.Builder(SeeUApplication.getInstance());
        builder.dismissOnBackPressed(Boolean.TRUE);
        builder.isDestroyOnDismiss(true);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
            }
        });
        BasePopupView view = new ScreenBottomDialog(this, new ActionListener() {
            @Override
            public void onSelect(String action) {
                // 提交举报
                showSuccessDialog();
            }

            @Override
            public void onCancel() {
            }
        });
        builder.asCustom(view);
        view.show();
    }

    /**
     * Actions arrive as display text and are matched against the localized report, block,
     * delete_chat and top strings, so the dialog must emit exactly those resources. Each action
     * needs the network and shows network_error otherwise. Text matching none of them does
     * nothing.
     */
    public final void showMoreDialog() {
        XPopup.Builder builder = new XPopup.Builder(SeeUApplication.getInstance());
        builder.dismissOnBackPressed(Boolean.TRUE);
        builder.isDestroyOnDismiss(true);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
            }
        });
        BasePopupView view = new MessageBottomDialog(this, new MessageBottomDialog.OnMessageSelectListener() {
            @Override
            public void onMessageSelected(String action) {
                if (action.equals(getResources().getString(R.string.report))) {
                    // 举报
                    AnalyticsEvents.reportEvent("IMMoreReportClick");
                    if (NetworkUtil.isNetworkAvailable()) {
                        showReportDialog();
                    } else {
                        ToastUtils.showLong(P2PChatActivity.this.getString(R.string.network_error));
                    }
                } else if (action.equals(getResources().getString(R.string.block))) {
                    // 拉黑接口
                    AnalyticsEvents.reportEvent("IMMoreBlockClick");
                    if (NetworkUtil.isNetworkAvailable()) {
                        // The server result comes back to onBlacklistSuccess, which completes the
                        // local block and closes the chat.
                        blacklistPresenter.updateBlacklist(peerAccount, -1);
                    } else {
                        ToastUtils.showLong(P2PChatActivity.this.getString(R.string.network_error));
                    }
                } else if (action.equals(getResources().getString(R.string.delete_chat))) {
                    // 删除聊天条
                    AnalyticsEvents.reportEvent("IMMoreDeleteClick");
                    if (NetworkUtil.isNetworkAvailable()) {
                        // Deleting only posts the head-change event with contactId and closes the
                        // screen; no message is removed here.
                        notifyHeadChangeAndFinish();
                    } else {
                        ToastUtils.showLong(P2PChatActivity.this.getString(R.string.network_error));
                    }
                } else if (action.equals(getResources().getString(R.string.top))) {
                    // 置顶聊天
                    AnalyticsEvents.reportEvent("IMMoreDeleteClick");
                    if (NetworkUtil.isNetworkAvailable()) {
                        setStickTop(true);
                    } else {
                        ToastUtils.showLong(P2PChatActivity.this.getString(R.string.network_error));
                    }
                }
            }
        });
        builder.asCustom(view);
        view.show();
    }

    /**
     * Only logs; the UI does not change.
     */
    @Override
    public void showProgress() {
        Log.d(TAG3, "获取充值列表失败");
    }

    /**
     * Order matters here. initViews2 binds the views and msgService that initData touches
     * (matchLikeView, ivMore, chatInputLayout). initData creates the sessionInfo and messageHelper
     * that the adapter and loadMessages need. setListeners creates the observer objects, so the
     * SDK registrations must follow it.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void initViews() {
        checkStoragePermissions();
        AnalyticsEvents.reportEvent("Message");
        initViews2();
        initChooseMsgList();
        initData();
        initMessageAdapter();
        setListeners();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(attachmentProgressObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
        loadMessages();
        loadData();
        // Registers the @Subscribe handlers for call statistics, balance refresh and the load
        // event; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        registerMessageObservers(true);
        EventBus.getDefault().post(new InquireMessageUnreadBean(true));
        // The greeting comes from SayHiMessages and calls sendChatMessage directly, so the VIP and
        // blacklist checks of onSendText do not apply to it. It must run after initMessageAdapter,
        // since sendChatMessage uses the adapter and layoutManager.
        if (isSayHiResult) {
            //发送 SayHi
            String sayHi = SayHiMessages.randomSayHi(this);
            sendChatMessage(messageHelper.createTextMessage(sayHi));
        }
    }

    /**
     * Unlike the other dialogs, this builder uses the activity context. The peer's trimmed title
     * text is passed to SuccessDialog.
     */
    public final void showSuccessDialog() {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.isDestroyOnDismiss(true);
        BasePopupView view = new SuccessDialog(this, tvTitle.getText().toString().trim());
        builder.asCustom(view);
        view.show();
    }

    /**
     * Besides logging, this is where blockedState becomes 1, which switches on the blacklist
     * toasts in the send, record, photo and video paths.
     */
    @Override
    public void hideProgress() {
        Log.d(TAG3, "获取主播信息失败");
        blockedState = 1;
    }

    /**
     * A failed history query ends the whole session. The loading indicator stops, every activity
     * tracked by ActivityTracker is finished and the login route is opened.
     */
    @Override
    public void onQueryError(String msg) {
        msgRecyclerView.stopLoading();
        ToastUtils.showLong("fail：" + msg);
        Log.e(TAG3, "load message fail:" + msg);
        ActivityTracker.getInstance().finishAll();
        ARouter.getInstance()
                .build("/login/new_login_activity")
                .navigation();
        Log.i("============", "loadMessage  loadFail " + msg);
    }

    /**
     * Uses contactId and sessionType, which are null unless the chat was opened with a
     * "RecentContact" extra. The outcome is only shown as a toast or logged.
     */
    public void setStickTop(boolean isStick) {
        if (isStick) {
            msgService.addStickTopSession(contactId, sessionType, "").setCallback(new RequestCallback<StickTopSessionInfo>() {
                @Override
                public void onSuccess(StickTopSessionInfo stickTopSessionInfo) {
                    Log.d(TAG3, "置顶会话成功  " + stickTopSessionInfo.getSessionId());
                    ToastUtils.showLong(R.string.stick_top_suc);
                }

                @Override
                public void onFailed(int code) {

                    Log.d(TAG3, "置顶会话失败  ");
                    ToastUtils.showLong(R.string.stick_top_fail);
                }

                @Override
                public void onException(Throwable exception) {
                    Log.d(TAG3, "添加一个置顶会话异常  " + exception);
                }
            });

        } else {
            msgService.removeStickTopSession(contactId, sessionType, "").setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    ToastUtils.showLong(R.string.remove_top_suc);
                }

                @Override
                public void onFailed(int code) {
                    ToastUtils.showLong(R.string.remove_top_fail);
                    Log.d(TAG3, "删除一个置顶会话失败  ");
                }

                @Override
                public void onException(Throwable exception) {
                    Log.d(TAG3, "删除一个置顶会话异常  " + exception);
                }
            });

        }

    }

    /**
     * Appends rather than replaces, so repeated calls grow diamondPriceList. Only a non-empty
     * list is added, cached under "priceInfo" and passed to the input bar.
     */
    @Override
    public void showVipPrices(List<VipBean.DataBean.PriceInfoBean> price_info) {
        if (diamondPriceList == null) {
            diamondPriceList = new ArrayList<>();
        }
        if (price_info == null || price_info.size() == 0) {
        } else {
            diamondPriceList.addAll(price_info);
            Log.d(TAG3, " 获取钻石数据成功 " + diamondPriceList.size());
            // Caches only this batch under "priceInfo", not the accumulated diamondPriceList.
            StorageUtil.putObject(this, price_info, "priceInfo");
            if (chatInputLayout != null) {
                chatInputLayout.setRechargeData(price_info);
            }
        }
    }

    /**
     * Runs after the server-side block has succeeded, and then adds the peer to the NIM blacklist.
     * Only when that also succeeds is the toast shown and the chat closed through
     * notifyHeadChangeAndFinish. Failures just log and leave the chat open.
     */
    @Override
    public void onBlacklistSuccess(int code, String account) {
        FriendManager.addToBlackList2(account, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                com.hjq.toast.ToastUtils.setView(R.layout.view_toast);
                com.hjq.toast.ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                com.hjq.toast.ToastUtils.show(P2PChatActivity.this.getString(R.string.blacklist_success));
                notifyHeadChangeAndFinish();
                Log.d(TAG3,
                        " 拉黑成功 ");
            }

            @Override
            public void onFailed(int code) {
                Log.d(TAG3,
                        " 拉黑失败 ");
            }

            @Override
            public void onException(Throwable exception) {
                Log.d(TAG3,
                        " 拉黑失败 " + "onException " + exception.getMessage());
            }
        });
    }

    /* 标记已进行过视频通话 */
    public final void markVideoChat(String account) {
        // Writes {"videoChat": "1"} into the friend's EXTENSION field. onQuerySuccess calls this
        // once for every AudioAttachment2 message in the list, so one history page can repeat the
        // same update several times.
        Map<FriendFieldEnum, Object> map = new HashMap<>();
        Map extension = new HashMap<>();
        extension.put("videoChat", "1");
        map.put(FriendFieldEnum.EXTENSION, extension);
        FriendManager.getInstance().updateFriendFields2(account, map);
    }

    /**
     * Only logs; the input bar and the QA layout stay as they are.
     */
    @Override
    public void showEmptyView() {
        // 上传QA消息失败
        Log.i("TTT", "上传新IM QA 消息失败");
    }

    /**
     * Replaces vipPriceList by reference, unlike showPriceList, which appends. price_info must be
     * non-null because the log reads its size.
     */
    @Override
    public void showVipPricesForType(List<VipBean.DataBean.PriceInfoBean> price_info) {
        vipPriceList = price_info;
        Log.d(TAG3, " 获取vip数据成功 " + vipPriceList.size());
    }

    /**
     * On this callback the input bar's recharge panel is opened.
     */
    @Override
    public void showGiftRecord() {
        Log.d(TAG3, "获取礼物失败");
        if (chatInputLayout != null) {
            chatInputLayout.showRecharge();
        }
    }

    /**
     * Steps in order: store the new balance, send the gift message with the name localized through
     * ResourceStrings, reload the balance from the server, broadcast BalanceChangedEvent, then
     * update the input bar's diamond count and gift list. accountBean and giftInfoBean must be
     * non-null.
     */
    @Override
    public void onGiftDelivered(SendGiftBean.DataBean.AccountBean accountBean, GiftBean.DataBean.GiftInfoBean giftInfoBean) {
        diamondNum = accountBean.diamond;
        String giftName = ResourceStrings.getStringByName(giftInfoBean.name, this);
        IMMessage message = messageHelper.createGiftMessage(giftName, giftInfoBean.cover, giftInfoBean.name);
        sendChatMessage(message);
        if (NetworkUtil.isNetworkAvailable()) {
            tradePresenter.loadBalance();
        }
        EventBus.getDefault().post(new BalanceChangedEvent(accountBean.diamond));
        if (chatInputLayout != null) {
            chatInputLayout.setDiamondNum(accountBean.diamond);
            chatInputLayout.refreshGift();
        }
        Log.d(TAG3, "发送礼物成功");
    }

    @Override
    public void onActivityError() {
        Log.d(TAG3, " 随机Like 失败 ");
    }

    /**
     * Caches a non-empty gift list under "giftData", the key loadData checks before requesting the
     * gift list again. A null or empty list only reaches the log.
     */
    @Override
    public void showGiftItems(List<GiftBean.DataBean.GiftInfoBean> gift_info) {
        if (gift_info != null && gift_info.size() != 0) {
            StorageUtil.putObject(this, gift_info, "giftData");
            if (chatInputLayout != null) {
                chatInputLayout.setGiftData(gift_info);
            }
        }
        Log.d(TAG3, "获取礼物成功");
    }

    @Override
    public void onDelayedTextChanged() {
        // endTyping
        Log.v("tag", "结束输入");
        // Code "1" marks typing as ended. The receiving side's customNotificationObserver shows
        // the typing label only for "0".
        messageHelper.sendTypingNotification(peerAccount, myAccount, "1");
    }

    /**
     * Sends code "0", the only value that makes the peer's typing label visible. It pairs with the
     * "1" sent by onDelayedTextChanged.
     */
    @Override
    public void onTypingStarted() {
        // SendTyping
        messageHelper.sendTypingNotification(peerAccount, myAccount, "0");
    }

    /**
     * Reloads the balance whatever the result, so a failed payment refreshes it too.
     */
    @Override
    public void onPayStateChanged(String result, boolean success) {
        if (NetworkUtil.isNetworkAvailable()) {
            tradePresenter.loadBalance();
        }
    }

    /**
     * The selection is sent only when online, but the message is tagged 1001 and the QA layout
     * hidden in every case. The input bar hidden by the QA timer stays hidden until showToast or
     * showError runs.
     */
    @Override
    public void onMatchingAnswerSelected(String questionText, String answerText, int matchId, int index, String answer, IMMessage message) {
        // 点了选项之后的逻辑
        if (NetworkUtil.isNetworkAvailable()) {
            tradePresenter.sendQaSelection(questionText, answerText, matchId, index, answer);
        }
        //点击之后刷新 message
        messageAdapter.setMessageTag(message, 1001);
        qaMessageLayout.setVisibility(View.GONE);
    }

    /**
     * Callback for the recognizeImage calls made in onActivityResult. A suggestion of 0 sends the
     * image; any other value only shows pic_error_check. The analytics event fires in both cases.
     */
    @Override
    public void showRecognitionResult(File file, int suggestion) {
        Log.d(TAG3, " 图谱鉴别成功  file " + file + " suggestion " + suggestion);
        AnalyticsEvents.reportEvent("MessagePicSend");
        if (suggestion == 0) {
            sendChatMessage(messageHelper.createImageMessage(file));
        } else {
            ToastUtils.showShort(getResources().getString(R.string.pic_error_check));
        }
    }

    /**
     * Runs only when Throttle.checkTime1(1000L) returns false. A blocked chat shows the blacklist
     * tip, and a non-VIP user (getVip() == 0) gets a VIP prompt while the text is dropped. Only
     * otherwise is the emoji-formatted text sent.
     */
    @Override
    @SuppressLint("StringFormatMatches")
    public void onSendText(String text) {
        AnalyticsEvents.reportEvent("MessageSendClick");
        if (!Throttle.checkTime1(1000L)) {
            if (blockedState == 1) {
                ToastUtils.showLong("" + String.format(getResources().getString(R.string.launch_blacklist_tip), tvTitle.getText().toString()));
            } else if (UserInfoManager.getInstance().getVip() == 0) {
                if (chatInputLayout != null) {
                    // With the keyboard up, it is hidden first and vipDialogTimer opens the VIP
                    // dialog about 100 ms later. Otherwise a null price list brings the recharge
                    // dialog plus a type "1" price request, and a loaded list the VIP dialog
                    // directly. A null chatInputLayout skips all of this.
                    if (chatInputLayout.isKeyboardVisible()) {
                        chatInputLayout.hideSoftInput();
                        vipDialogTimer.start();
                    } else if (vipPriceList == null) {
                        DialogHelper.showRechargeDialog(this);
                        if (NetworkUtil.isNetworkAvailable()) {
                            tradePresenter.loadPriceList("1");
                        }
                    } else if (vipPriceList != null) {
                        showNewVipDialog(vipPriceList, 1, "room_news");
                    }
                }
            } else {
                String formattedText = EmojiUtil.formatText(text);
                sendChatMessage(messageHelper.createTextMessage(formattedText));
            }
        }
    }

    /**
     * Callback for queryHistory. The emptiness check is taken before inserting, so only the first
     * page scrolls to the bottom; later pages from onLoadMore are prepended without moving the
     * view. Time markers are added to the batch before it goes in at index 0.
     */
    @Override
    public void onQuerySuccess(List<IMMessage> imMessages, IMMessage anchor) {
        // Query Messages
        msgRecyclerView.stopLoading();
        boolean messages = messageList.isEmpty();
        if (!imMessages.isEmpty()) {
            messageHelper.insertTimeMarkers(imMessages, anchor);
            messageList.addAll(0, imMessages);
            messageAdapter.notifyDataSetChanged();
        }
        if (messages) {
            layoutManager.scrollToPosition(messageList.size());
        }

        // Scans the whole list, not just the new page. Every AudioAttachment2 message triggers
        // markVideoChat for the peer.
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i) != null
                    && messageList.get(i).getAttachment() != null
                    && messageList.get(i).getAttachment() instanceof AudioAttachment2) {
                markVideoChat(peerAccount);
            }
        }
        Log.i("============", "loadMessage  loadSuccess " + messageList.size());
    }

    /**
     * Builds friendInfo with the age computed as the current year minus the first four characters
     * of birthday. Month and day are ignored, so the age can be one year too high before the
     * birthday. birthday must be non-null and start with four digits, or substring or parseInt
     * throws.
     */
    @Override
    public void showUserProfile(ProfileInfoBean.DataBean.UserInfoBean userInfo) {
        friendInfo = new FriendInfo();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String str = userInfo.birthday.substring(0, 4);
        int birthyears = Integer.parseInt(str);
        String age = String.valueOf(year - birthyears);
        friendInfo.setName(userInfo.nickname);
        friendInfo.setHeadUrl(userInfo.headUrl);
        friendInfo.setGender(userInfo.gender);
        friendInfo.setAge(age);
        friendInfo.setNationality(userInfo.state);
    }

    @Override
    public void onLoginExpired() {
        resumeOrSplash();
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        super.onLocalInvitationReceivedByPeer(localInvitation);
        Log.i(TAG3, "onLocalInvitationCanceled  收到本地邀请  :" + localInvitation.getContent());
    }

    @Override
    public void onActivitySuccess() {
        Log.d(TAG3, " 随机Like 成功 ");
    }

    @Override
    public void onRecognitionError() {
        Log.d(TAG3, " 图谱鉴别失败   ");
    }

    /**
     * The back, delete, block and profile exits all go through this. ChatClosedEvent is therefore
     * posted after super.finish() each time, followed by a gift-list refresh in the input bar.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new ChatClosedEvent());
        if (chatInputLayout != null) {
            chatInputLayout.refreshGift();
        }
    }

    /**
     * The single place the server balance lands. It is stored in diamondNum, sent to the friend
     * extend info with vipLevel, broadcast as BalanceChangedEvent, saved under "diamond" in
     * SPUtils and shown in the input bar. The minutes from TimeUtils.toMinutes are only logged.
     */
    @Override
    public void updateBalance(int acctBalance) {
        diamondNum = acctBalance;
        FriendManager.getInstance().updateExtendInfo(vipLevel, "" + acctBalance);
        int remainingTime = TimeUtils.toMinutes(acctBalance);
        Log.d(TAG3, "获取用户账户余额成功 RemainingTime  " + remainingTime);
        EventBus.getDefault().post(new BalanceChangedEvent(acctBalance));
        SPUtils.getInstance().put("diamond", acctBalance);
        if (chatInputLayout != null) {
            chatInputLayout.setDiamondNum(acctBalance);
        }
        Log.d(TAG3, " 账户余额  " + diamondNum);
    }

    /**
     * Called by sendChatMessage before sending. With no session parser, the message goes out
     * without push fields. Otherwise push content is set only for non-empty text, and the payload
     * only when it is non-null.
     */
    public final void attachPushInfo(IMMessage messages) {
        MessageParser helper = ChatMessageSender.getSessionContext();

        if (helper == null) {
            Log.d(TAG3, "customConfig = null");
            return;
        }
        Log.d(TAG3, messages.getContent());
        String pushContent = helper.getText(messages);
        Map<String, Object> pushPayload = helper.getExtensions(messages);

        if (!TextUtils.isEmpty(pushContent)) {
            messages.setPushContent(pushContent);
        }

        if (pushPayload != null) {
            messages.setPushPayload(pushPayload);
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts a request and
     * returns false at once, so the caller stops and the user must tap again after granting. Code
     * 22 falls to the default branch of onRequestPermissionsResult.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.d(TAG3, "checkSelfPermission " + permission + " " + requestCode);
        boolean granted = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return granted;
    }

    /**
     * Appends to vipPriceList, creating it if null; priceInfoBeans must be non-null. loadData
     * reassigns vipPriceList from the cache on each call, replacing whatever was appended here.
     */
    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceInfoBeans, int type) {
        if (vipPriceList == null) {
            vipPriceList = new ArrayList<>();
        }
        vipPriceList.addAll(priceInfoBeans);
    }

    /**
     * Takes the peer from the launch extras: "sayHi" and "MatchEnd" read it from "account",
     * anything else from the required "NimUserInfo" extra. It then hides input for system
     * accounts, fills sessionInfo, clears the unread count, creates messageHelper and fetches the
     * peer's user info asynchronously to set the title.
     */
    public final void initData() {
        // 获取启动页面传过来的数据
        NimUserInfo nimUserInfo = FriendManager.getInstance().getUserInfo2();
        Intent data = getIntent();
        launchFlag = data.getStringExtra("FLAG"); // 是否是SayHi
        boolean isFree = data.getBooleanExtra("isFree", false);
        boolean isVideo = data.getBooleanExtra("isVideo", false);
        Log.i("======", " isSayHi " + launchFlag);
        sessionInfo = new SessionInfo();
        // A sayHi launch with isVideo set immediately starts NewRobotVideoActivity on top of this
        // chat, passing the account and isFree.
        if (launchFlag != null && !launchFlag.isEmpty() && launchFlag.equals("sayHi")) {
            peerAccount = data.getStringExtra("account");
            isSayHiResult = data.getBooleanExtra("FLAG_RESULT", false);
            sessionInfo.setNickname("sayHi");
            if (isVideo) {
                Intent intent = new Intent(this, NewRobotVideoActivity.class);
                intent.putExtra("account", peerAccount);
                intent.putExtra("isFree", isFree);
                startActivity(intent);
            }
        } else if (launchFlag != null && !launchFlag.isEmpty() && launchFlag.equals("MatchEnd")) {
            peerAccount = data.getStringExtra("account");
            String headUrl = getIntent().getStringExtra("HeadUrl");
            likeStatus = getIntent().getIntExtra("LikeStatus", 3);
            sessionInfo.setNickname("sayHi");
            // Cases 0 to 2 show matchLikeView in different modes and 3 hides it; any other value
            // leaves it as laid out. Case 2 uses the own avatar, so nimUserInfo must be non-null
            // there.
            switch (likeStatus) {
                case 0:
                    // 双方都可以点击
                    matchLikeView.setVisibility(View.VISIBLE);
                    matchLikeView.setBothSidesClick(headUrl);
                    matchLikeView.show();
                    break;
                case 1:
                    // 女的喜欢 男的可点击
                    matchLikeView.setVisibility(View.VISIBLE);
                    matchLikeView.setWomanLikeLikeView(headUrl);
                    matchLikeView.show();
                    break;
                case 2:
                    // 男的喜欢 女的可以点击
                    matchLikeView.setVisibility(View.VISIBLE);
                    matchLikeView.setManLikeView(nimUserInfo.getAvatar());
                    matchLikeView.show();
                    break;
                case 3:
                    // 都不需要点击
                    matchLikeView.setVisibility(View.GONE);
                    break;
            }

        } else {
            // The default branch needs a non-null "NimUserInfo" extra, since getAccount is called
            // on it. "RecentContact" is optional.
            NimUserInfo nimUserInfo1 = (NimUserInfo) data.getSerializableExtra("NimUserInfo");
            recentContact = (RecentContact) data.getSerializableExtra("RecentContact");
            contactId = (recentContact == null) ? null : recentContact.getContactId();
            sessionType = (recentContact == null) ? null : recentContact.getSessionType();
            sessionInfo.setPeerInfo(nimUserInfo1);
            peerAccount = nimUserInfo1.getAccount();

        }

        // 获取系统账号
        sysId = SPUtils.getInstance().getString("syaId");
        // The stored "syaId" account and four fixed ids get no input bar and no More button.
        // peerAccount must be non-null here; a special launch without an "account" extra fails on
        // equals.
        if (peerAccount.equals(sysId) || peerAccount.equals("146225707")
                || peerAccount.equals("518227165")
                || peerAccount.equals("591555726")
                || peerAccount.equals("443972453")
        ) {
            if (chatInputLayout != null) {
                chatInputLayout.setVisibility(View.GONE);
            }
            ivMore.setVisibility(View.GONE);
        }
        Log.d(TAG3, " account " + peerAccount);
        Log.d(TAG3, " sysId " + sysId);

        // 存储会话信息
        sessionInfo.setSessionId(peerAccount);
        sessionInfo.setSessionType(SessionTypeEnum.P2P);
        sessionInfo.setName(peerAccount);
        // The own account used as the description comes from the login result when there is one,
        // otherwise from the NIM user info. With neither, it stays unset.
        if (UserInfoManager.getInstance().getLoginResult() != null) {
            sessionInfo.setDescription(UserInfoManager.getInstance().getAccid());
        } else if (nimUserInfo != null) {
            sessionInfo.setDescription(nimUserInfo.getAccount());
        }
        // Clears the unread count for this peer as soon as the chat opens.
        NIMClient.getService(MsgService.class).clearUnreadCount(peerAccount, SessionTypeEnum.P2P);
        sessionInfo.setUserInfo(nimUserInfo);

        myAccount = FriendManager.getInstance().getAccount();
        Log.d("声网   ", " account " + peerAccount);
        Log.d("声网   ", " myAccount " + myAccount);
        // Created only after sessionInfo is complete, because the sender is built from it.
        messageHelper = new ChatMessageSender(this, sessionInfo);
        // The result is handled asynchronously and uses messageAdapter, which initMessageAdapter
        // sets right after initData. This callback is the only caller of updateTitle. If the fetch
        // fails or returns nothing, the title keeps its layout text.
        FriendManager.fetchUserInfo2(peerAccount).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                if (param.size() > 0) {
                    peerUserInfo = param.get(0);
                    sessionInfo.setPeerInfo(peerUserInfo);
                    messageAdapter.setSessionInfo(sessionInfo);
                    updateTitle(peerUserInfo);
                }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        FriendManager.addFriend2(peerAccount);
    }

    /**
     * Posts MessageHeadChangesBean(3, false, contactId) before finishing. contactId is null unless
     * the chat was opened with a "RecentContact" extra.
     */
    public final void notifyHeadChangeAndFinish() {
        EventBus.getDefault().post(new MessageHeadChangesBean(3, false, contactId));
        finish();
    }

    /**
     * Runs from initViews and on every onResume. Balance and streamer info are requested whenever
     * online; the gift, diamond-price and VIP-price lists only when their cache is empty. Both
     * price lists are reassigned from the cache each time, and the adapter receives vipPriceList
     * even when it is null.
     */
    public final void loadData() {
        if (NetworkUtil.isNetworkAvailable()) {
            tradePresenter.loadStreamerInfo(peerAccount);
        }
        if (NetworkUtil.isNetworkAvailable()) {
            tradePresenter.loadBalance();
        }
        diamondPriceList = (ArrayList) StorageUtil.getObject(this, "diamondData");
        vipPriceList = (ArrayList) StorageUtil.getObject(this, "vipPriceData");
        List giftInfoBeans = (List) StorageUtil.getObject(this, "giftData");
        if (giftInfoBeans == null || giftInfoBeans.size() == 0) {
            // 获取礼物 实体类
            if (NetworkUtil.isNetworkAvailable()) {
                tradePresenter.loadGiftList();
            }
        }
        if (diamondPriceList == null || diamondPriceList.size() == 0) {
            if (NetworkUtil.isNetworkAvailable()) {
                tradePresenter.loadPriceList("2");
            }
        }
        if (vipPriceList == null || vipPriceList.size() == 0) {
            if (NetworkUtil.isNetworkAvailable()) {
                vipPresenter.loadPrices(2);
            }
        }
        if (messageAdapter != null) {
            messageAdapter.setPriceInfos(vipPriceList);
        }
    }

    /**
     * Installs the list touch listener, a layout listener that scrolls to the end when the visible
     * frame shrinks, the five SDK observer objects registered afterwards by initViews, and the
     * header button clicks.
     */
    public final void setListeners() {
        msgRecyclerView.setOnTouchListener(new ChatTouchListener());
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastKeyboardHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect frameRect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frameRect);  // Windows Inset
                final int bottomFrameY = frameRect.bottom;
                // This is the height covered below the visible frame. Example: a decor of 2000 px
                // with a visible bottom of 1200 gives 800 and a ratio of 0.6, which is not above
                // 0.8, so the list scrolls to the end. A bottom of 1900 gives 0.95 and no scroll.
                final int currentKeyboardHeight = decorView.getHeight() - bottomFrameY;
                if (lastKeyboardHeight != currentKeyboardHeight) {
                    final boolean isFullScreen = (double) bottomFrameY / decorView.getHeight() > 0.8;
                    if (!isFullScreen) {
                        layoutManager.scrollToPosition(messageList.size());
                    }
                }
            }
        });
        messageObserver = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> imMessages) {
                // imMessages must be non-empty, and only its first message decides the time
                // marker. A marker is added when the list is empty, or when that message is more
                // than 600,000 ms after the last row (e.g. last row at t, new at t + 11 min).
                // Messages from other sessions are not added, and nothing is refreshed when none
                // matched.
                IMMessage message = imMessages.get(0);
                List<IMMessage> mItems = messageList;
                if (mItems.isEmpty()) {
                    if ((message.getSessionType() == SessionTypeEnum.P2P)
                            && message.getSessionId().equals(sessionInfo.getName())) {
                        mItems.add(messageHelper.createEmptyMessage(message));
                    }
                } else {
                    IMMessage lastMessage = mItems.get(mItems.size() - 1);
                    if ((message.getSessionType() == SessionTypeEnum.P2P)
                            && message.getSessionId().equals(sessionInfo.getName())) {
                        long timestamp = (message.getTime() - lastMessage.getTime());
                        if (timestamp > 1000 * 60 * 10) {
                            mItems.add(messageHelper.createEmptyMessage(message));
                        }
                    }
                }
                int count = 0;
                for (IMMessage imMessage : imMessages) {
                    if ((imMessage.getSessionType() == SessionTypeEnum.P2P)
                            && imMessage.getSessionId().equals(sessionInfo.getName())) {
                        mItems.add(imMessage);
                        count++;
                    }
                }
                if (count > 0) {
                    for (IMMessage message1 : imMessages) {
                        Log.i(TAG3, " imMessages Status " + message1.getStatus() + " AttachStatus " + message1.getAttachStatus());
                    }
                    messageAdapter.notifyDataSetChanged();
                    layoutManager.scrollToPosition(messageList.size());
                }

            }
        };
        msgStatusObserver = new Observer<IMMessage>() {

            @Override
            public void onEvent(IMMessage msgStatus) {
                // 消息发送状态
                Log.i("===========", " 消息发送状态  " + msgStatus.getStatus() + " " + msgStatus.getAttachment());
                // Searches from the newest row backwards and skips rows with an empty uuid. It
                // copies status and attachment status onto the stored message and refreshes only
                // the first match, at index + 1.
                for (int index = messageList.size() - 1; index >= 0; index--) {
                    if (RandomUtils.isEmpty(messageList.get(index).getUuid())) {

                    } else {
                        if (messageList.get(index).getUuid().equals(msgStatus.getUuid())) {
                            messageList.get(index).setStatus(msgStatus.getStatus());
                            messageList.get(index).setAttachStatus(msgStatus.getAttachStatus());
                            messageAdapter.notifyItemChanged(index + 1);
                            break;
                        }
                    }
                }
            }
        };
        // Each attachment progress event starts this 500 ms timer. When it finishes, the list
        // scrolls to the end, shortly after a transfer reports progress.
        final CountDownTimer timeCount = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(messageList.size());
                }
            }
        };

        attachmentProgressObserver = new Observer<AttachmentProgress>() {
            @Override
            public void onEvent(AttachmentProgress attachmentProgress) {
                Log.i(TAG3,
                        " progress Transferred " + attachmentProgress.getTransferred() + " Uuid " + attachmentProgress.getUuid() + " Total " + attachmentProgress.getTotal());
                timeCount.start();
            }
        };

        customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                // The content is parsed as a JSON map. The typing label shows only when
                // "SendTypingCommand" is "0" and "UserId" equals peerAccount. A missing key, any
                // other command such as "1", or another user's id hides it.
                Map maps = JsonMapParser.jsonToMap(customNotification.getContent());
                if (maps.get("SendTypingCommand") == null) {
                    typingView.setVisibility(View.GONE);
                } else {
                    if (maps.get("SendTypingCommand").equals("0")) {
                        if (maps.get("UserId") == null) {
                            typingView.setVisibility(View.GONE);
                        } else {
                            // 判断下是不是对方正在输入
                            if (maps.get("UserId").equals(peerAccount)) {
                                typingView.setVisibility(View.VISIBLE);
                            } else {
                                typingView.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        typingView.setVisibility(View.GONE);
                    }
                }
            }
        };
        // Removes the revoked message by uuid; the +1 matches the adapter's row offset.
        revokeObserver = new Observer<RevokeMsgNotification>() {
            @Override
            public void onEvent(RevokeMsgNotification revokeMsgNotification) {
                // Notifications without a message are ignored.
                if (revokeMsgNotification == null || revokeMsgNotification.getMessage() == null) {
                    return;
                }
                IMMessage message = revokeMsgNotification.getMessage();
                for (int index = 0; index < messageList.size(); index++) {
                    if (messageList.get(index) != null) {
                        if (messageList.get(index).getUuid() != null) {
                            if (messageList.get(index).getUuid().equals(message.getUuid())) {
                                messageList.remove(index);
                                messageAdapter.notifyItemRemoved(index + 1);
                            }
                        }
                    }
                }
            }
        };
        // The VIP call dialog opens whenever vipPriceList is non-null. The throttle check only
        // decides whether userClickFlag is set.
        ivVideoChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Throttle.checkTime1(1000L)) {
                    userClickFlag = "0";
                }
                if (vipPriceList != null) {
                    showNewVipDialog(vipPriceList, 2, "room_call");
                }
            }
        });
        // Throttled. Logs a Umeng event and opens the messaging VIP dialog when prices are loaded.
        tvFreeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Throttle.checkTime1(1000L)) {
                    MobclickAgent.onEvent(P2PChatActivity.this, "FreeMessageAskClick");
                    userClickFlag = "0";
                    if (vipPriceList != null) {
                        showNewVipDialog(vipPriceList, 1, "room_news");
                    }
                }
            }
        });

        // Posts the unread query and, when online and logged in, reports activity "5" before
        // closing.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new InquireMessageUnreadBean(true));
                if (NetworkUtil.isNetworkAvailable()) {
                    if (UserInfoManager.getInstance().isLoggedIn()) {
                        activityPresenter.reportActivity("5");
                    }
                }
                finish();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 更多按钮
                // 分别是举报
                // 拉黑
                // 删除
                // 置顶
                AnalyticsEvents.reportEvent("MessageMoreClick");
                if (!Throttle.checkTime1(1000L)) {
                    showMoreDialog();
                }
            }
        });
    }

    /**
     * Logged as a gift-send failure. Opens the diamond recharge route with source "room_gift".
     */
    @Override
    public void showChatList() {
        Log.d(TAG3, "发送礼物失败");
        // 跳钻石充值界面
        navigateWithString("/list/diamond_activity", "source", "room_gift");
    }

    /**
     * Same as showToast: the text is emoji-formatted and sent as a chat message, and the input bar
     * hidden by the QA timers is shown again.
     */
    @Override
    public void showError(String content) {
        Log.i("TTT", "上传新IM QA 消息成功");
        String StringText = EmojiUtil.formatText(content);
        IMMessage message = messageHelper.createTextMessage(StringText);

        sendChatMessage(message);
        if (chatInputLayout != null) {
            chatInputLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the chosen answer with peerAccount only when online. Tagging the message 1001 and
     * hiding the QA layout happen regardless.
     */
    @Override
    public void onQaAnswerSelected(String questionText, int questionId, int matchId,
                                   int index, String answer, IMMessage message) {
        // IM QA 请求视频聊天
        if (NetworkUtil.isNetworkAvailable()) {
            tradePresenter.sendMatchingSelection(questionText, peerAccount, questionId, matchId, index, answer);
        }
        messageAdapter.setMessageTag(message, 1001);
        qaMessageLayout.setVisibility(View.GONE);
    }

    public final void initMessageAdapter() {
        // The recycler view must already hold a LinearLayoutManager. This cast is the only place
        // layoutManager is set, and every scroll call depends on it.
        layoutManager = (LinearLayoutManager) msgRecyclerView.getLayoutManager();
        messageAdapter = new MessageAdapter2(this, messageList, sessionInfo);
        messageAdapter.setViewEventListener(new ViewHolderEventListener() {
            @Override
            public void onViewEvent(MessageViewHolder holder, IMMessage message, String type) {
                // Types are plain strings from the adapter; unknown types do nothing. "video_chat"
                // and "free_video_chat" share onVideoClicked. onVoiceClicked and onVideoClicked
                // apply their own throttle.
                switch (type) {
                    case "audio":
                        if (!Throttle.checkTime1(1000L)) {
                            playAudio(holder, message);
                        }
                        break;
                    case "audio_chat":
                        onVoiceClicked();
                        break;
                    case "video_chat":
                    case "free_video_chat":
                        onVideoClicked();
                        break;
                    case "wantGift":
                        if (!Throttle.checkTime1(1000L)) {
                            GiftAttachment attachment = (GiftAttachment) message.getAttachment();
                            setGiftLayoutVisible(attachment);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onViewEventDetail(MessageViewHolder holder, IMMessage message, String type, String url, String account) {
                // Media and head taps are throttled. Head taps go to lookProfile with the url and
                // account supplied by the view holder.
                switch (type) {
                    case "image":
                        if (!Throttle.checkTime1(1000L)) {
                            startActivityWith(ShowImageActivity1.class, message, url);
                        }
                        break;
                    case "video":
                        if (!Throttle.checkTime1(1000L)) {
                            startActivityWith(ShowVideoActivity.class, message, url);
                        }
                        break;
                    case "service_video":
                        if (!Throttle.checkTime1(1000L)) {
                            startActivityWith(ShowVideoActivity1.class, message, url);
                        }
                        break;
                    case "head":
                        if (!Throttle.checkTime1(1000L)) {
                            lookProfile(message, url, account);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        messageAdapter.setMessageActionListener(new QaMessageListener() {
            @Override
            public void onSecondQaMessage(SeeUMessageBean bean, IMMessage message) {
                // Both QA callbacks act only when the bean carries chooseMsgs, and bean.msg and
                // bean.msg.data must be non-null. The input bar is hidden, the bean and message
                // are stored, and the matching timer later shows the QA layout.
                if (bean.msg.data.chooseMsgs != null) {
                    if (chatInputLayout != null) {
                        chatInputLayout.setVisibility(View.GONE);
                    }
                    lastSeeUMessage = bean;
                    pendingMessage = message;
                    qaSecondTimer.start();
                }
            }

            @Override
            public void onFirstQaMessage(SeeUMessageBean bean, IMMessage message) {
                if (bean.msg.data.chooseMsgs != null) {
                    if (chatInputLayout != null) {
                        chatInputLayout.setVisibility(View.GONE);
                    }
                    lastSeeUMessage = bean;
                    pendingMessage = message;
                    qaTimer.start();
                }
            }
        });
        messageAdapter.setMessageClickListener(new MessageClickListener() {
            @Override
            public void onMessageClick(SeeUMessageBean.MsgBean.DataBean bean) {
            }
        });
        messageAdapter.setItemSelectListener(new VipStateListener() {
            @Override
            public void onVipState(SeeUMessageBean.MsgBean.DataBean bean, boolean isVip) {
                Log.d("========", "P2PActivity isVip " + isVip + " ");
            }
        });
        messageAdapter.setMessageEventListener(new HeadClickListener() {
            @Override
            public void onHeadClick(SeeUMessageBean bean, IMMessage message, String account, String headUrl) {
                // VIP users (getVip() == 1) leave this chat. With the "from" extra they simply
                // return; otherwise they go to the tapped account's profile. Everyone else gets
                // the profile VIP dialog when prices are loaded.
                if (!Throttle.checkTime1(1000L)) {
                    if (UserInfoManager.getInstance().getVip() == 1) {
                        if (getIntent().getBooleanExtra("from", false)) {
                            finish();
                        } else {
                            finish();
                            navigateToChat("/detail/profile_activity", account, headUrl, 99, 100);
                        }
                    } else {
                        userClickFlag = "0";
                        if (vipPriceList != null) {
                            showNewVipDialog(vipPriceList, 3, "room_data");
                        }
                    }
                }
            }
        });
        messageAdapter.setSimpleCallback(new MessageExtraListener() {
        });
        // The VIP tip opens the same profile VIP dialog, without a throttle, whenever prices are
        // loaded.
        messageAdapter.setRefreshListener(new VipTipClickListener() {
            @Override
            public void onVipTipClick() {
                if (vipPriceList != null) {
                    showNewVipDialog(vipPriceList, 3, "room_data");
                }
            }
        });
        msgRecyclerView.setAdapter(messageAdapter);
        // Pulling for more loads the next older page through loadMessages, anchored on the current
        // first row.
        msgRecyclerView.setLoadingListener(new MsgRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (UserInfoManager.getInstance().getLoginResult() != null) {
                    int level = UserInfoManager.getInstance().getLoginResult().loginStatus;
                }
                loadMessages();
            }
        });
    }

    /**
     * Requests any missing entries of requiredPermissions with code 100001, only on API 23 and
     * later. It never blocks the caller.
     */
    public final void checkStoragePermissions() {
        // Check for permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.hasPermissions(this, requiredPermissions)) {
                PermissionHelper.requestPermissions(this, 100001, requiredPermissions);
            }
        }
    }

    /**
     * Handles the picture selector result with request code 188. Each picked item goes to image
     * recognition separately, and showRecognitionResult sends it later if approved.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                // Path choice: cut but not compressed gives the cut path, compressed (cut or not)
                // gives the compressed path, and anything else the original. For example, an item
                // both cut and compressed uses getCompressPath. An untouched content URI is
                // swapped for the real path so a File can be built.
                String path = media.isCut() && !media.isCompressed() ? media.getCutPath() :
                        media.isCompressed() || (media.isCut() && media.isCompressed()) ? media.getCompressPath() : media.getPath();
                Log.d("==============", path);
                // 图谱鉴别
                if (messageList != null) {
                    if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                        path = media.getRealPath();
                    }
                    File file = com.blankj.utilcode.util.FileUtils.getFileByPath(path);
                    imageRecognitionPresenter.recognizeImage(file);
                }
            }
        }
    }

    /**
     * Records call outcomes in chats. Type "3_VOICE" always writes an attachment message here,
     * whatever the peer. Other types write a signal message here only for this peer, and otherwise
     * send the raw status to that peer's session. Only "Calling" carries bean.duration; the other
     * statuses send "0", and unknown statuses add nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStatistics(CallStatisticsBean bean) {
        Log.d("===========", "私聊页  有通话时长  " + bean.status);
        if (bean.type.equals("3_VOICE")) {
            switch (bean.status) {
                case "Canceled":
                    sendChatMessage(messageHelper.createAttachmentMessage(getResources().getString(R.string.call_success), "0"));
                    break;
                case "Rejected":
                    sendChatMessage(messageHelper.createAttachmentMessage(getResources().getString(R.string.call_reject), "0"));
                    break;
                case "TIMEOUT":
                    sendChatMessage(messageHelper.createAttachmentMessage(getResources().getString(R.string.call_time_out), "0"));
                    break;
                case "Calling":
                    sendChatMessage(messageHelper.createAttachmentMessage(getResources().getString(R.string.call_end), bean.duration));
                    break;

            }
        } else {
            if (bean.peerAccount.equals(peerAccount)) {
                switch (bean.status) {
                    case "Canceled":
                        sendChatMessage(messageHelper.createSignalMessage(getResources().getString(R.string.call_success), "0"));
                        break;
                    case "Rejected":
                        sendChatMessage(messageHelper.createSignalMessage(getResources().getString(R.string.call_reject), "0"));
                        break;
                    case "TIMEOUT":
                        sendChatMessage(messageHelper.createSignalMessage(getResources().getString(R.string.call_time_out), "0"));
                        break;
                    case "Calling":
                        sendChatMessage(messageHelper.createSignalMessage(getResources().getString(R.string.call_end), bean.duration));
                        break;

                }
            } else {
                SessionHelper.sendMessage4(SessionHelper.startSession(bean.peerAccount).createSignalMessage(bean.status, "0"));
            }
        }
    }

    @Override
    public void onConnectionStateChanged(int status, int reasons) {
        super.onConnectionStateChanged(status, reasons);
        Log.i(TAG3, "声网  onConnectionStateChanged status:" + status + " reason:" + reasons);
    }

    /**
     * Undoes initViews. It clears the chatting account and unregisters EventBus, the five
     * observers and the receive and receipt pair. The five are guarded by messageObserver, which
     * exists only if setListeners ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        EventBus.getDefault().unregister(this);
        if (messageObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
            NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, false);
            NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(attachmentProgressObserver, false);
            NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, false);
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
        }
        registerMessageObservers(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(BalanceRefreshEvent event) {
        refreshBalanceTimer.start();
    }

    /**
     * Clears the chatting account while paused; onResume sets it back.
     */
    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    /**
     * Only code 100001 is handled: the rationale case closes the activity, while grants and
     * denials do nothing. Requests made with code 22 fall to default.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100001:
                PermissionHelper.handlePermissionResult(this, permissions, grantResults, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(String... perms) {
                    }

                    @Override
                    public void onShowRationale(String... perms) {
                        finish();
                    }

                    @Override
                    public void onDenied(String... perms) {
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Asks again for missing permissions each time the activity returns from the stopped state.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        checkStoragePermissions();
    }

    /**
     * Marks this chat as the one being viewed, using contactId and sessionType, which are both
     * null unless a "RecentContact" extra was given. It routes the volume keys to the voice-call
     * stream and reloads balance and price data on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(contactId, sessionType);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        loadData();
    }

    /**
     * The request is sent only when online; the delivered gift comes back in onGiftDelivered.
     */
    @Override
    public void onSendGift(GiftBean.DataBean.GiftInfoBean giftInfoBean) {
        AnalyticsEvents.reportEvent("Gift_Clic");
        // 发送礼物接口
        Log.e(TAG3, " GiftName " + giftInfoBean.name);
        if (NetworkUtil.isNetworkAvailable()) {
            tradePresenter.sendGift(giftInfoBean, peerAccount);
        }
    }

    /**
     * Gives chooseMsgRecycler a fresh list and adapter; item clicks have no effect.
     */
    public final void initChooseMsgList() {
        chooseMsgs = new ArrayList<>();
        chooseMsgRecycler.setLayoutManager(new LinearLayoutManager(this));
        chooseMsgsAdapter = new ChooseMsgsAdapter(R.layout.view_item_choose, chooseMsgs);
        chooseMsgRecycler.setAdapter(chooseMsgsAdapter);
        chooseMsgsAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adp, View view, int position) {
            }
        });
    }

    /**
     * Picks the title from the fetched user name, then the stored peer info's name, then the
     * session nickname, which is "sayHi" for special launches.
     */
    public final void updateTitle(NimUserInfo userInfo) {
        if (!RandomUtils.isEmpty(userInfo.getName())) {
            tvTitle.setText(userInfo.getName());
        } else if (sessionInfo.getPeerInfo() != null) {
            tvTitle.setText(sessionInfo.getPeerInfo().getName());
        } else {
            tvTitle.setText(sessionInfo.getNickname());
        }
    }

    /**
     * A blocked chat stops with the blacklist tip. A non-VIP user gets the recharge or VIP dialog
     * and the recording is not sent. Only other users send the audio file with its duration.
     */
    @Override
    public void onRecordFinished(final String audioPath, final long audioDuration) {
        if (blockedState == 1) {
            String toastTip = String.format(getResources().getString(R.string.launch_blacklist_tip), tvTitle.getText().toString());
            ToastUtils.showLong(toastTip);
            return;
        }
        if (UserInfoManager.getInstance().getVip() == 0) {
            if (vipPriceList == null) {
                DialogHelper.showRechargeDialog(this);
                if (NetworkUtil.isNetworkAvailable()) {
                    tradePresenter.loadPriceList("1");
                }
            } else if (vipPriceList != null) {
                showNewVipDialog(vipPriceList, 1, "room_news");
            }
        } else {
            sendChatMessage(messageHelper.createAudioMessage(audioPath, audioDuration));
        }
    }

    /**
     * Binds the views by id, makes this activity the listener of the QA layout and the input bar,
     * fetches msgService and vipLevel, and shows 0 diamonds until updateBalance arrives. Must run
     * before initData, which uses these views.
     */
    public final void initViews2() {
        // 根据加载的页面 初始化控件
        msgRecyclerView = (MsgRecyclerView) findViewById(R.id.rv_chat);
        chatInputLayout = (ChatInputLayout) findViewById(R.id.cl_inputPanel);
        qaMessageLayout = (QaMessageLayout) findViewById(R.id.qa_message);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tab_title);
        ivMore = (ImageView) findViewById(R.id.iv_right);
        chooseMsgRecycler = (RecyclerView) findViewById(R.id.recycler_choose_msg);
        ivVideoChat = (ImageView) findViewById(R.id.iv_video_chat_voip);
        typingView = (TextView) findViewById(R.id.text_doing_action_voip);
        matchLikeView = (MatchLikeItemView) findViewById(R.id.like_view);
        tvFreeMessage = (TextView) findViewById(R.id.get_free_message);
        // 设置Listener
        qaMessageLayout.setLayoutListener(this);
        chatInputLayout.setLayoutListener(this);
        chatInputLayout.attach(this, msgRecyclerView);
        // SDK
        msgService = NIMClient.getService(MsgService.class);
        if (UserInfoManager.getInstance().getLoginResult() != null) {
            vipLevel = UserInfoManager.getInstance().getLoginResult().loginStatus;
        }
        Log.d(TAG3, " vip " + vipLevel);
        chatInputLayout.setDiamondNum(0);
    }

    /**
     * Asks payPresenter for payment channels for the chosen amount, symbol and gifted diamonds,
     * tagged as a diamond recharge from this page. Nothing happens offline.
     */
    @Override
    public void onRechargeSelected(VipBean.DataBean.PriceInfoBean priceInfoBean) {
        int id = priceInfoBean.id;
        String currency = priceInfoBean.currency;
        String appProductId = priceInfoBean.appProductId;
        String actualAmount = priceInfoBean.actualAmount;
        if (NetworkUtil.isNetworkAvailable()) {
            payPresenter.loadPayChannels(priceInfoBean.actualAmount, "RechargeDiamond", priceInfoBean.symbol, "Recharge_Diamond",
                    priceInfoBean.giftingDiamond, "P2pChatPage");
        }
    }

    @Override
    public void showToast(String text) {
        String StringText = EmojiUtil.formatText(text);
        IMMessage message = messageHelper.createTextMessage(StringText);

        sendChatMessage(message);
        if (chatInputLayout != null) {
            chatInputLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throttled. Without RECORD_AUDIO it requests it and stops. Non-VIP users get the recharge or
     * VIP call dialog, and VIP users below 60 diamonds the diamond route; otherwise a voice
     * channel is started.
     */
    @Override
    public void onVoiceClicked() {
        if (!Throttle.checkTime1(1000L)) {
            // 显示语音条 发送数据
            boolean isVoiceCall = checkSelfPermission(Manifest.permission.RECORD_AUDIO, 22);
            if (isVoiceCall) {
                if (UserInfoManager.getInstance().getVip() == 0) {
                    if (vipPriceList == null) {
                        // 普通人并且没有价格数据
                        DialogHelper.showRechargeDialog(this);
                        if (NetworkUtil.isNetworkAvailable()) {
                            AnalyticsEvents.reportEventMethodResult("User_dialing", "1V1_video_call", "5");

                            tradePresenter.loadPriceList("1");
                        }
                    } else if (vipPriceList != null) {
                        AnalyticsEvents.reportEventMethodResult("User_dialing", "1V1_video_call", "5");
                        showNewVipDialog(vipPriceList, 2, "room_call");
                    }
                } else if (diamondNum < 60) {
                    AnalyticsEvents.reportEventMethodResult("User_dialing", "1V1_video_call", "5");
                    navigateWithString("/list/diamond_activity", "source", "room_call");
                } else {
                    AnalyticsEvents.reportEventMethodResult("User_dialing", "1V1_video_call", "6");
                    // (random × 9 + 1) × 100000 lies in [100000, 1000000), so the cast always
                    // gives a six-digit number. For example, 0.5 gives 550000 and the channel
                    // "3_VOICE" + myAccount + peerAccount + "550000".
                    int randomNum = (int) ((Math.random() * 9.0 + 1.0) * 100000.0);
                    String channel = "3_VOICE" + myAccount + peerAccount + randomNum;
                    startVideoChatIfAvailable(peerAccount, channel, 0, myAccount, isAllowEdit, "1V1_video_call");
                }
            }
        }
    }

    @Override
    public RtmClient getRtmClient() {
        return super.getRtmClient();
    }

    /**
     * Queries history older than an anchor. The anchor is the current time when the list is empty,
     * otherwise the first row, or the second when the first has an empty uuid. Results go to
     * onQuerySuccess or onQueryError.
     */
    public final void loadMessages() {
        Log.i("============", peerAccount + "loadMessage SessionId " + sessionInfo.getSessionId() + " SessionTyp " + sessionInfo.getSessionType());
        if (messageList.isEmpty()) {
            IMMessage anchor = MessageBuilder.createEmptyMessage(sessionInfo.getSessionId(), sessionInfo.getSessionType(), System.currentTimeMillis());
            messageHelper.queryHistory(anchor, this);
        } else {
            IMMessage anchor = messageList.get(0);
            if (RandomUtils.isEmpty(anchor.getUuid())) {
                anchor = messageList.get(1);
            }
            messageHelper.queryHistory(anchor, this);
        }
    }

    /**
     * Chooses which profile to open for a tapped head. In most branches, a true "from" extra makes
     * it just close this chat instead.
     */
    public final void lookProfile(IMMessage messages, String headUrl, String targetAccount) {
        Log.d("==========", "lookProfile type == 4 " + targetAccount + " headUrl " + headUrl);
        AnalyticsEvents.reportEvent("MessagePersonalClick");

        // An incoming message with no parsed attachment but a raw attach string is parsed as
        // SeeUMessageBean. A null target account or a null uid opens the peer's profile, and a
        // known account with a head url opens that account. Anything else opens the uid's profile
        // with its media url.
        if (messages.getAttachment() == null && (messages.getAttachStr() != null) && (messages.getDirect() == MsgDirectionEnum.In)) {
            SeeUMessageBean messageBean = JSON.parseObject(messages.getAttachStr(), SeeUMessageBean.class);
            if ((targetAccount == null)
                    || (messageBean.msg != null
                    && messageBean.msg.data != null
                    && messageBean.msg.data.uid == null)
            ) {
                Log.d("==========", "lookProfile type == 1 " + targetAccount + " headUrl " + headUrl);
                if (getIntent().getBooleanExtra("from", false)) {
                    finish();
                } else {
                    navigateToChat("/detail/profile_activity", peerAccount, sessionInfo.getPeerInfo().getAvatar(), 100, 100);
                }
            } else if ((targetAccount != null) && (headUrl != null)) {
                Log.d("==========", "lookProfile type == 2 " + targetAccount + " headUrl " + headUrl);
                navigateToChat("/detail/profile_activity", targetAccount, headUrl, 99, 100);
            } else {
                Log.d("==========", "lookProfile type == 3 " + targetAccount + " headUrl " + headUrl);
                if (getIntent().getBooleanExtra("from", false)) {
                    finish();
                    return;
                }
                finish();
                navigateToChat("/detail/profile_activity", messageBean.msg.data.uid, messageBean.msg.data.mediaUrl, 99, 100);
            }
        } else {
            // Ordinary incoming messages open the given account or, when it is null, the peer.
            // Outgoing messages open the own-profile route with myAccount.
            if (messages.getDirect() == MsgDirectionEnum.In) {
                if (targetAccount != null) {
                    Log.d("==============", " 3");
                    if (getIntent().getBooleanExtra("from", false)) {
                        finish();
                        return;
                    }
                    navigateToChat("/detail/profile_activity", targetAccount, headUrl, 100, 100);
                } else {
                    Log.d("==============", " 4");
                    if (getIntent().getBooleanExtra("from", false)) {
                        finish();
                        return;
                    }
                    navigateToChat("/detail/profile_activity", peerAccount, headUrl, 100, 100);
                }
            } else {
                // 查看自己的资料
                navigateToChat("/detail/profile_self_activity", myAccount, headUrl, 100, 100);
            }
        }
    }

    @Override
    public void showVipFailed() {
        DialogHelper.showRechargeDialog(this);
    }

    /**
     * Toggles voice-message playback. A playing clip is always stopped and released first; tapping
     * the same uuid ends there, while a different one starts playing. The attachment must be an
     * AudioAttachment or the cast throws. isPlaying becomes true only in onPlay, after
     * audioAnimator exists, so the stop branch never meets a null animator.
     */
    public void playAudio(final MessageViewHolder holder, final IMMessage message) {
        if (isPlaying) {
            AudioPlayer.stop();
            AudioPlayer.release();
            audioAnimator.stop();
            isPlaying = false;
            if (message.getUuid().equals(playingUuid)) {
                playingUuid = "";
                return;
            }
        }
        if (audioAnimator == null) {
            audioAnimator = new ImageAnimator();
        }

        FileAttachment attachment = (AudioAttachment) message.getAttachment();
        if (attachment == null || RandomUtils.isEmpty(attachment.getPath())) {
            return;
        }
        final ImageView imageView = holder.findImageView(R.id.iv_audio_icon);
        final boolean isReceivedMsg = message.getDirect() == MsgDirectionEnum.In;
        AudioPlayer.play(this, attachment.getPath(), new AudioPlayer.PlayListener() {
            @Override
            public void onPlay() {
                isPlaying = true;
                playingUuid = message.getUuid();
                audioAnimator.start(imageView, isReceivedMsg); //同时开启动画和动画回调
            }

            @Override
            public void onComplete() {
                isPlaying = false;
                playingUuid = "";
                audioAnimator.stop(); //停止动画和动画回调
            }

            @Override
            public void onError(String error) {
                isPlaying = false;
                playingUuid = "";
                audioAnimator.stop(); //停止动画和动画回调
                ToastUtils.showLong(error);
            }
        });
    }

    /**
     * Keeps the newest row in view when the keyboard opens.
     */
    @Override
    public void onKeyboardShown() {
        layoutManager.scrollToPosition(messageList.size());
    }

    /**
     * Throttled; a blocked chat shows the blacklist tip, and then all three RECORD_PERMISSIONS
     * must be granted. Here VIP means getVip() == 1, while the send paths test getVip() == 0 for
     * non-VIP, so any other value counts as VIP there but not here. VIP users below 60 diamonds
     * get the intercept dialog; others start a channel prefixed "41_VIDEO" with the same six-digit
     * suffix as voice calls.
     */
    @Override
    public void onVideoClicked() {
        if (!Throttle.checkTime1(1000L)) {
            AnalyticsEvents.reportEvent("MessageCallClick");
            if (blockedState == 1) {
                String toastTip = String.format(getResources().getString(R.string.launch_blacklist_tip), tvTitle.getText().toString());
                ToastUtils.showLong(toastTip);
                return;
            }
            boolean isVideoCall = checkSelfPermission(RECORD_PERMISSIONS[0], 22) &&
                    checkSelfPermission(RECORD_PERMISSIONS[1], 22)
                    && checkSelfPermission(RECORD_PERMISSIONS[2], 22);
            if (isVideoCall) {
                if (UserInfoManager.getInstance().getVip() == 1) {
                    if (diamondNum < 60) {
                        showDiamondInterceptDialog(0, 0, "room_call");
                    } else {
                        AnalyticsEvents.reportEventMethodResult("User_dialing", "1V1_video_call", "6");
                        int randomNum = (int) ((Math.random() * 9.0 + 1.0) * 100000.0);
                        String channel = "41_VIDEO" + myAccount + peerAccount + randomNum;
                        startVideoChatIfAvailable(peerAccount, channel, 0, myAccount, isAllowEdit, "1V1_video_call");
                    }
                } else {
                    if (vipPriceList == null) {
                        DialogHelper.showRechargeDialog(this);
                        if (NetworkUtil.isNetworkAvailable()) {
                            tradePresenter.loadPriceList("1");
                        }
                        AnalyticsEvents.reportEventMethodResult("User_dialing", "1V1_video_call", "5");

                    } else {
                        AnalyticsEvents.reportEventMethodResult("User_dialing", "1V1_video_call", "5");
                        if (vipPriceList != null) {
                            showNewVipDialog(vipPriceList, 2, "room_call");
                        }
                    }

                }
            }
        }
    }

    /**
     * Registers (true) or unregisters (false) the receive and receipt observers together.
     * initViews passes true and onDestroy false.
     */
    public final void registerMessageObservers(boolean register) {
        MsgServiceObserve messageService = NIMClient.getService(MsgServiceObserve.class);
        messageService.observeReceiveMessage(receiveMessageObserver, register);
        messageService.observeMessageReceipt(messageReceiptObserver, register);
    }

    /**
     * With the photo permissions held, the path is throttled, shows the blacklist tip when
     * blocked, gives non-VIP users the photo VIP dialog or recharge, and sends everyone else to
     * requestPermissions, which opens the gallery once granted. Without the permissions it goes
     * straight to requestPermissions, whose grant handler also opens the gallery.
     */
    @Override
    public void onPhotoSelected() {
        Log.d(TAG3, "打开相册");
        if (PermissionHelper.hasPermissions(this, photoPermissions)) {
            if (!Throttle.checkTime1(1000L)) {
                if (blockedState == 1) {
                    String toastTip = String.format(getResources().getString(R.string.launch_blacklist_tip), tvTitle.getText().toString());
                    ToastUtils.showLong(toastTip);
                } else {
                    // 判断钱包情况 有的话能发  没的话 拦截提醒
                    if (UserInfoManager.getInstance().getVip() == 0) {
                        if (vipPriceList == null) {
                            DialogHelper.showRechargeDialog(this);
                            if (NetworkUtil.isNetworkAvailable()) {
                                tradePresenter.loadPriceList("1");
                            }
                        } else if (vipPriceList != null) {
                            showNewVipDialog(vipPriceList, 1, "room_photo");
                        }
                    } else {
                        requestPermissions(photoPermissions);
                    }
                }
            }
        } else {
            requestPermissions(photoPermissions);
        }
    }

    /**
     * RxPermissions emits one boolean, true only when every requested permission is granted. A
     * grant with state 6 opens the gallery. A denial with state 12 or 16 shows a toast and
     * finishes, and any other state does nothing. Errors are only printed.
     */
    public final void requestPermissions(final String... permissions) {
        permissionState = 6;
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        if (permissionState == 6) {
                            PictureConfig.openGallery2(this);
                        }
                    } else {
                        int state = permissionState;
                        if (state != 12) {
                            if (state == 16) {
                                ToastUtils.showLong("Need permissions android.permission.RECORD_AUDIO/android.permission.CAMERA/android.permission.WRITE_EXTERNAL_STORAGE");
                                finish();
                            }
                        } else {
                            ToastUtils.showLong("No permission for android.permission.RECORD_AUDIO");
                            finish();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Appends the message locally, then sends it. A time marker goes in first when the list is
     * empty or the gap to the last row exceeds ten minutes. Example: 5 rows and a 12-minute gap
     * give 7 rows and notifyItemRangeInserted(6, 2). Push info must be attached before
     * sendMessage, and later status changes arrive in msgStatusObserver.
     */
    public final void sendChatMessage(IMMessage message) {
        int start = messageList.size();
        if (!messageList.isEmpty()) {
            long timestamp = (message.getTime() - messageList.get(messageList.size() - 1).getTime());
            if (timestamp > 1000 * 60 * 10) {
                messageList.add(messageHelper.createEmptyMessage(message));
            }
        } else {
            messageList.add(messageHelper.createEmptyMessage(message));
        }
        attachPushInfo(message);
        messageList.add(message);
        messageAdapter.notifyItemRangeInserted(start + 1, messageList.size() - start);
        layoutManager.scrollToPosition(messageList.size());
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    // 录音错误
    @Override
    public void onRecordCancelled(String type) {
        ToastUtils.showLong("Recording error:" + type);
        Log.i("=============", " 录音出错: " + type);
    }

    /**
     * Opens a viewer with the message under "IMMessage" and the URL under "Url".
     */
    public final void startActivityWith(Class<?> clz, IMMessage messages, String s) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("IMMessage", messages);
        intent.putExtra("Url", s);
        startActivity(intent);
    }

    @Override
    public void hideVipLoading() {

    }

    @Override
    public void onStopCall() {
    }

    @Override
    public void onBlacklistFailed() {

    }

    @Override
    public void onRechargeRequired() {

    }

    @Override
    public void onBalanceLoadFailed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onP2PChatLoadEvent(P2PChatLoadEvent event) {
    }

    public void onQaLayoutClosed() {

    }

    /**
     * Hides the input bar's panels on any touch down in the list. Returning false leaves scrolling
     * and clicks to the list.
     */
    public class ChatTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && chatInputLayout != null) {
                chatInputLayout.hidePanels();
            }
            return false;
        }
    }
}
