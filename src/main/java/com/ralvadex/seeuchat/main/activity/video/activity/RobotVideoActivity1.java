/*
 * Shows an incoming-call style screen with a looping ringtone and a 30-second timeout, and turns
 * the answer button and back key into purchase prompts. initViews reads the stored diamond balance
 * and the "account" extra, sets the video-page flag on CallStatus, and sends presenter requests.
 * Their callbacks fill priceList, recommendList, diamondCount and the profile shown in
 * freeAnswerLayout. Users whose loginStatus is 0 get the VIP dialog built from recommendList, and
 * others may get the diamond shop built from priceList. Decline, timeout and payment success all
 * close through finish, which cancels the timer, stops the ringtone and clears the CallStatus
 * flag.
 */
package com.ralvadex.seeuchat.main.activity.video.activity;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.dialog.DiamondShopDialog;
import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.widget.FreeAnswerLayout;
import com.lxj.xpopup.core.BasePopupView;

import app.callback.ActionListener;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import app.storage.SpUtils;
import app.account.UserInfoManager;
import app.util.AnalyticsEvents;
import app.session.FragmentLayout;
import app.chat.contract.GiftPriceView;
import app.chat.contract.GiftVipView;
import app.chat.contract.LoadView;
import app.chat.contract.MessageView;
import app.chat.contract.ProfileMessageView;
import app.chat.contract.RequestView;
import app.call.manager.CallStatus;
import app.chat.presenter.AccountPresenter;
import app.chat.presenter.GiftPresenter;
import app.chat.presenter.ProfilePresenter;
import app.recharge.contract.PayChannelDetailView;
import app.pay.trade.PayChannelPresenter;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import lib.widget.popup.builder.PopupBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

@FragmentLayout(layoutId = R.layout.main_robot_video_activity)
public class RobotVideoActivity1 extends BaseCallActivity implements GiftVipView, ProfileMessageView, VipView, LoadView {

    private FreeAnswerLayout freeAnswerLayout;
    private String account;
    private MessageView callPresenter = new ProfilePresenter(this);
    private VipPresenter balancePresenter = new VipPresenterImpl(this);
    private PayChannelDetailView payPresenter4 = new PayChannelPresenter(this);
    private GiftPriceView chatPresenter = new GiftPresenter(this);
    private RequestView vipPresenter = new AccountPresenter(this);
    /**
     * Filled by showVipList and shown by the diamond shop, which refers to entries by their
     * position in this list.
     */
    private List<VipBean.DataBean.PriceInfoBean> priceList = new ArrayList<>();
    /**
     * Filled by both showVipListByType and showPriceList; both append rather than replace.
     */
    private List<VipBean.DataBean.PriceInfoBean> recommendList = new ArrayList<>();
    /**
     * Starts from the stored "diamond" value and is overwritten by updateBalance once loadBalance
     * answers.
     */
    private int diamondCount;
    private int selectedIndex;
    private int rechargeState;
    private int productId;
    /**
     * Stays -1 until a diamond package is picked; onPayStateChanged checks for 0 to choose what
     * the failure event carries.
     */
    private int payType = -1;
    private String appProductId;
    private String actualAmount;
    private String pendingOrderId;
    private String paySource = "2";
    /**
     * Stays null if MediaPlayer.create fails, which stopRingtone checks.
     */
    private MediaPlayer ringtonePlayer;

    @Override
    public void initViews() {
        setStatusBarTransparent();
        initAnswerLayout();
        diamondCount = SpUtils.getInstance().getInt("diamond");
        account = getIntent().getStringExtra("account");
        // Set here and cleared in finish, so every path that calls finish resets it.
        CallStatus.getInstance().setVideoPageStrategy(true);
        // The profile is requested only when online; offline, freeAnswerLayout gets no page data.
        if (NetworkUtil.isNetworkAvailable()) {
            callPresenter.loadProfileForMessage(null, account, false);
        }
        // The lists start empty and fill only when these requests answer, so a tap before then
        // finds nothing to show.
        balancePresenter.loadPrices(1);
        chatPresenter.loadPriceList("1");
        chatPresenter.loadPriceList("2");
        vipPresenter.loadBalance();
        isRobotPlay = true;
        // Pressing answer does not cancel this countdown, so the screen still closes after 30
        // seconds unless finish ran earlier.
        overtimeTimer.start();
        startRingtone();
        AnalyticsEvents.reportEvent("Policy_call");
    }

    private void initAnswerLayout() {
        freeAnswerLayout = findViewById(R.id.freeAnswer);
        freeAnswerLayout.setFreeAnswerLayoutListener(new FreeAnswerLayout.FreeAnswerLayoutListener() {
            @Override
            public void onSecondaryClick() {
                finish();
                freeAnswerLayout.stopAnimations();
                AnalyticsEvents.reportEvent("Policy_call_refuse");
            }

            @Override
            public void onPrimaryClick() {
                // The purchase prompt runs only when Throttle.checkTime1 returns false for the
                // 1000 ms window, while the log and analytics event below run on every tap.
                if (!Throttle.checkTime1(1000L)) {
                    // A null login result falls through to the diamond branch.
                    if (UserInfoManager.getInstance().getLoginResult() != null && UserInfoManager.getInstance().getLoginResult().loginStatus == 0) {
                        if (recommendList != null && recommendList.size() != 0) {
                            showNewVipDialog(recommendList, 2, "fake_call");
                        } else {
                            // With no offers loaded, the tap only requests prices again; a later
                            // tap is needed to open the dialog.
                            balancePresenter.loadPrices(1);
                        }
                    } else {
                        // Only an empty balance opens the shop; a user with diamonds gets no
                        // prompt here.
                        if (diamondCount == 0) {
                            showDiamondShop();
                        }
                    }
                }
                Log.i("=============", " 点击了接听 ");
                AnalyticsEvents.reportEvent("Policy_call_answer");
            }
        });
    }

    @Override
    public void onPayStateChanged(String message, boolean success) {
        if (success) {
            finish();
        } else {
            if (payType == 0) {
                AnalyticsEvents.reportEventMethodResult("pay_vip_oders", "GooglePayFai-" + actualAmount, paySource);
            } else {
                AnalyticsEvents.reportEventMethodResult("pay_vip_oders", "GooglePayFai-" + pendingOrderId, paySource);
            }
        }
    }

    //设置沉浸式通知栏
    public void setStatusBarTransparent() {
        // Does nothing on API levels below Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Keeps the left, right and bottom insets but sets the top one to 0, so content draws
            // beneath the transparent status bar.
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0, defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
            });
            // Makes the new listener run now rather than at the next inset change.
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    private void showDiamondShop() {
        PopupBuilder popupBuilder = new PopupBuilder(SeeUApplication.getInstance());
        popupBuilder.dismissOnTouchOutside(Boolean.TRUE);
        popupBuilder.isDestroyOnDismiss(true);
        // onSelect receives the chosen position as a decimal string; for example "1" selects
        // priceList.get(1).
        BasePopupView popupView = new DiamondShopDialog(this, priceList, "2", "2", new ActionListener() {
            @Override
            public void onSelect(String s) {
                // Records the choice so onPayStateChanged can label a failure; payType 0 marks a
                // diamond purchase.
                rechargeState = 1;
                payType = 0;
                // Integer.valueOf throws on a non-numeric string, and get throws for a position
                // outside priceList.
                int d = Integer.valueOf(s);
                productId = priceList.get(d).id;
                appProductId = priceList.get(d).appProductId;
                actualAmount = priceList.get(d).actualAmount;
                payPresenter4.loadPayChannels(priceList.get(d).actualAmount, "RechargeDiamond", priceList.get(d).symbol, "2", priceList.get(selectedIndex).giftingDiamond, "RobotVideoPage");
            }

            @Override
            public void onCancel() {

            }
        });
        popupBuilder.asCustom(popupView);
        popupView.show();
    }

    /**
     * 开始播放铃声
     */
    private void startRingtone() {
        try {
            // MediaPlayer.create returns null on failure, so setLooping then throws and the catch
            // below only logs it.
            ringtonePlayer = MediaPlayer.create(this, R.raw.line_bell);
            // Looping keeps the ring going until finish calls stopRingtone.
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("===============", "  播放异常 " + e.getMessage());
        }
    }

    /**
     * 停止播放铃声
     */
    private void stopRingtone() {
        // Skips the null left by a failed create and a player that is no longer playing.
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.stop();
        }
    }

    @Override
    public void showVipList(List<VipBean.DataBean.PriceInfoBean> priceData) {
        priceList.addAll(priceData);
    }

    @Override
    public void showGiftError() {

    }

    @Override
    public void showVipLoadError() {

    }

    @Override
    public void hideChannelList() {

    }


    @Override
    public void showVipListByType(List<VipBean.DataBean.PriceInfoBean> priceData) {
        recommendList.addAll(priceData);
    }

    @Override
    public void onProfileMessage(ProfileInfoBean info, SeeUMessageBean.MsgBean.DataBean dataBean, boolean isLocal, String loadMore) {
        // Only the profile is used; the message data and paging arguments are ignored.
        freeAnswerLayout.setPageData(info);
    }

    @Override
    public void openRechargeScreen() {

    }

    @Override
    public void showEmptyProfile() {

    }

    @Override
    public void onLoginExpired() {
        resumeOrSplash();
    }


    //挂断倒计时
    private CountDownTimer overtimeTimer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("NewRobotVideoActivity", " millisUntilFinished " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            finish();
            //埋点 通知结果
            AnalyticsEvents.reportEvent("Policy_call_overtime");
        }
    };

    @Override
    public void onBackPressed() {
        if (UserInfoManager.getInstance().getLoginResult() != null && UserInfoManager.getInstance().getLoginResult().loginStatus == 0) {
            if (recommendList != null && recommendList.size() != 0) {
                showNewVipDialog(recommendList, 2, "fake_call");
            } else {
                balancePresenter.loadPrices(1);
            }
        } else {
            if (diamondCount != 0) {
                showDiamondShop();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the layout animations on every destroy, including exits that never went through
        // the decline button.
        super.onDestroy();
        if (freeAnswerLayout != null) {
            freeAnswerLayout.stopAnimations();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // Decline, timeout and payment success all end here, so the timer, ringtone and CallStatus
        // flag are reset in one place.
        super.finish();
        overtimeTimer.cancel();
        stopRingtone();
        CallStatus.getInstance().setVideoPageStrategy(false);
    }

    @Override
    public void updateBalance(int diamondBalance) {
        // Replaces the stored starting value with the balance reported by loadBalance.
        diamondCount = diamondBalance;
    }

    @Override
    public void hideVipLoading() {

    }

    @Override
    public void showVipError() {

    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceData, int priceType) {
        // Appends to the same list as showVipListByType, so both sources feed the VIP dialog.
        recommendList.addAll(priceData);
    }

    @Override
    public void showGiftList(List<GiftBean.DataBean.GiftInfoBean> data) {

    }
}
