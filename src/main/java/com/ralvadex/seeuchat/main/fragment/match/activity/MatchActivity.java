/*
 * Runs the waiting screen of a random match and turns presenter callbacks into the next screen.
 * initViews binds the views, starts the looping animations, asks the matching presenter to start
 * and starts a main-thread ticker that counts seconds until a result arrives. A match result
 * stores the partner in the rules presenter and sets channelName. The shared CallStatus flags are
 * set as the match moves on. Cancelling through the button or a StopMatchEvent stops the presenter
 * and the timers, and finish also stops the ticker and posts MatchPageClosedEvent.
 */
package com.ralvadex.seeuchat.main.fragment.match.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;
import com.ralvadex.seeuchat.widget.match.JumpingSpan;

import app.storage.SpUtils;
import app.session.FragmentLayout;
import lib.app.core.event.StopMatchEvent;
import lib.app.core.event.MatchPageClosedEvent;
import app.event.BalanceChangedEvent;
import app.chat.contract.CallView;
import app.chat.contract.LoadView;
import app.chat.contract.RequestView;
import app.chat.contract.StatusView;
import app.chat.presenter.RtcPresenter;
import app.chat.presenter.AccountPresenter;
import app.call.manager.CallStatus;
import app.match.view.GoMatchView;
import app.match.view.MatchRulesContract;
import app.match.view.MatchRulesView;
import app.match.view.MatchingView;
import app.match.presenter.MatchingPresenter;
import app.match.presenter.MatchRulesPresenter;
import app.util.AnalyticsEvents;
import app.account.UserInfoManager;
import app.util3.DisplayUtil;
import image.loader.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Waiting screen while a random match runs. Presenter callbacks drive it: success picks a channel,
 * a 3 s timer then asks the RTC presenter to connect, and onRtcTokenReceived hands over to
 * MatchSuccessActivity.
 */
@FragmentLayout(layoutId = R.layout.activity_match)
@Route(path = "/match/match_activity")
public class MatchActivity extends BaseCallActivity implements View.OnClickListener, GoMatchView, CallView, MatchRulesContract, LoadView {
    protected LottieAnimationView matchAnimation, waveAnimation;
    private AnimationDrawable backgroundAnimation;
    private TextView matchingText;
    private ImageView cancelButton;
    private String channelName;
    private String matchingType;



    /**
     * The four presenters are built in field initialisers with this activity as their view, so
     * they exist before initViews runs; userManager holds the partner data, rules and RTC token
     * that onStartSuccess fills and onRtcTokenReceived reads back.
     */
    private MatchingView matchPresenter = new MatchingPresenter(this);
    private StatusView callPresenter = new RtcPresenter(this);
    private MatchRulesView userManager = new MatchRulesPresenter(this);
    private RequestView statusPresenter = new AccountPresenter(this);
    private RelativeLayout bottomPanel;
    private ImageView avatarView;
    private ImageView loadingView;
    private ImageView personView;


    /**
     * Fires once, 3000 ms after start, and does nothing on ticks; onFinish reads channelName only
     * at that moment, so the channel must be assigned before start is called, as showMatchedUser
     * and onStartSuccess both do.
     */
    private CountDownTimer matchTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            callPresenter.requestRtcToken(channelName, 0);
        }
    };

    /**
     * Bound to the main looper, so elapsedTicker and its counter run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Closes the activity 1000 ms after it is started.
     */
    private CountDownTimer finishTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            finish();
        }
    };
    /**
     * After five seconds restarts matching with the stored matchingType and logs the same start
     * event as readIntentAndStart; onMatchStopped cancels it.
     */
    private CountDownTimer randomRequestTimer = new CountDownTimer(5 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            matchPresenter.startMatching(matchingType);
            AnalyticsEvents.reportEventMethodResult("start_match_random_request", "go_match", "start");
        }
    };

    /**
     * Seconds counted while matching, reported as duration in the random_receive event on both
     * success and network error.
     */
    private int elapsedSeconds = 0;
    private Runnable elapsedTicker = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before incrementing, so it keeps running every 1000 ms until
            // removeCallbacks; the first run happens right after the post in readIntentAndStart,
            // so after about 3 s the count is 4.
            mainHandler.postDelayed(this, 1000);
            elapsedSeconds++;
        }
    };

    /**
     * 初始化布局和数据
     */
    @Override
    public void initViews() {
        // Views must be bound first because setupClickListeners and readIntentAndStart use them;
        // the invited flag set here is reset to false by onStartSuccess and by finish.
        initView();
        setupClickListeners();
        readIntentAndStart();
        CallStatus.getInstance().setInvited(true);
    }


    private void setupClickListeners() {
        cancelButton.setOnClickListener(this);
        matchAnimation.playAnimation();
        // A repeat count of -1 is Lottie's infinite value, so the animation loops until the screen
        // closes.
        matchAnimation.setRepeatCount(-1);
        // An empty listener still makes loadingView clickable, so taps on it are consumed instead
        // of passing to views underneath.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Copies the current text so each character can carry its own span; the builder must be
        // set back on the TextView for the spans to show.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(matchingText.getText());
        createJumpingSpans(spannableStringBuilder, matchingText); // 这里加匹配文字的动画，可以自己加 样式
        matchingText.setText(spannableStringBuilder);
    }


    /**
     * 创建跳跃动画的Span
     *
     * @param spannableStringBuilder SpannableStringBuilder
     * @param textView               TextView
     * @return JumpingSpan数组
     */
    private JumpingSpan[] createJumpingSpans(SpannableStringBuilder spannableStringBuilder, TextView textView) {
        int textLength = textView.getText().length();
        int totalChars = 0 + textLength;
        // Spreads the start delays over a third of the 1300 ms cycle with integer division: 10
        // characters give 1300 / 30 = 43 ms each. The text must not be empty, since 0 characters
        // would divide by zero.
        int delayPerChar = 1300 / (totalChars * 3);
        JumpingSpan[] jumpingSpans = new JumpingSpan[totalChars];
        for (int i = 0; i < textLength; i++) {
            int index = i + 0;
            JumpingSpan jumpingSpan = new JumpingSpan(textView, 1300, index, delayPerChar, 0.65F);
            // Each span covers exactly one character, from i to i + 1, and gets its index to
            // offset its jump; EXCLUSIVE_EXCLUSIVE keeps a span from growing over text inserted at
            // its edges.
            spannableStringBuilder.setSpan(jumpingSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            jumpingSpans[index] = jumpingSpan;
        }
        return jumpingSpans;
    }

    /**
     * 读取Intent数据，并处理开始匹配逻辑
     */
    private void readIntentAndStart() {
        Intent intent = getIntent();
        matchingType = intent.getStringExtra("matchingType");
        intent.getIntExtra("matchTime", 0);
        // The ticker starts before the match request so the reported duration covers the whole
        // wait.
        mainHandler.post(elapsedTicker);
        matchPresenter.startMatching(matchingType);
        matchPresenter.initMatching(this);
        AnalyticsEvents.reportEventMethodResult("start_match_random_request", "go_match", "start");
    }


    /**
     * 初始化视图
     */
    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 禁止截屏
        matchAnimation = findViewById(R.id.matchAnimation);
        matchingText = findViewById(R.id.matchingText);
        avatarView = findViewById(R.id.avatarView);
        loadingView = findViewById(R.id.loadingView);
        personView = findViewById(R.id.personView);
        bottomPanel = findViewById(R.id.bottomPanel);
        waveAnimation = findViewById(R.id.waveAnimation);
        cancelButton = findViewById(R.id.cancelButton);
        // The cast requires loadingView's background to be an AnimationDrawable, or initView
        // throws ClassCastException; onDestroy stops it.
        backgroundAnimation = (AnimationDrawable) loadingView.getBackground();
        backgroundAnimation.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("============", "MatchActivity  onActivityResult  requestCode " + requestCode + " resultCode " + resultCode);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cancelButton) {
            // Tells the presenter to stop, then onMatchStopped(0) tears down locally; reason 0
            // skips the cancel toast, which only reason 1 shows.
            matchPresenter.stopMatching(0);
            matchPresenter.cancelCountdown();
            onMatchStopped(0);
        }
    }

    /**
     * 拿到匹配对象信息后显示动画并开始计时
     *
     * @param userInfo UserInfoBean
     */

    @Override
    public void showMatchedUser(GoMatchInfoBean.DataBean.UserInfoBean userInfo) {
        SpUtils.getInstance().putBoolean("FirstMatch", true);
        // Passes a fixed 20 where onStartSuccess passes judgeAccountBalanceSeconds, and takes the
        // channel from userInfo.channel instead of building one.
        userManager.setUserInfo(userInfo, 20);
        showMatchAnimation();
        statusPresenter.loadBalance();
        channelName = userInfo.channel;
        matchTimer.start();
        Log.d("TTT", " 获取个人信息 accid " + userInfo.accid);
        Log.d("TTT", " 获取个人信息 name " + userInfo.name);
        Log.d("TTT", " 获取个人信息 state " + userInfo.state);
        Log.d("TTT", " 获取个人信息 headUrl " + userInfo.headUrl);
    }

    /**
     * 跳转匹配成功，2部手机互相匹配，
     * @param dataBean 信息
     */
    @Override
    public void onStartSuccess(GoMatchInfoBean.DataBean dataBean) {
        SpUtils.getInstance().putBoolean("FirstMatch", true);
        userManager.setUserInfo(dataBean.userInfo, dataBean.judgeAccountBalanceSeconds);
        ImageLoader.getInstance().loadCirclePlaceholder(avatarView, dataBean.userInfo.headUrl, R.drawable.default_head);
        showMatchAnimation();
        CallStatus.getInstance().setInvited(false);
        CallStatus.getInstance().setInCall(true);
        CallStatus.getInstance().setReady(true);
        // Math.random() lies in [0, 1), so (x * 9 + 1) * 100000 is a six-digit number from 100000
        // to 999999; x = 0.5 gives 5.5 * 100000 = 550000.
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        Log.d("TTT", " 随机数 " + random);
        // Types 2 and 3 join the two accids in opposite order: type 2 puts the partner first,
        // stores the channel on the user info and sends it with sendMatchSuccess, type 3 puts the
        // own accid first and sends nothing. Any other type leaves channelName as it was and
        // starts no timer.
        if (dataBean.userInfo.type == 2) {
            channelName = "42_VIDEO" + userManager.getUserInfo().accid + UserInfoManager.getInstance().getAccid() + random;
            dataBean.userInfo.channel = channelName;
            userManager.buildMatchRules(dataBean);
            userManager.setUserInfo(dataBean.userInfo, dataBean.judgeAccountBalanceSeconds);
            matchPresenter.sendMatchSuccess(dataBean.userInfo.accid, channelName);
            matchTimer.start();
        } else if (dataBean.userInfo.type == 3) {
            userManager.buildMatchRules(dataBean);
            channelName = "42_VIDEO" + UserInfoManager.getInstance().getAccid() + userManager.getUserInfo().accid + random;
            matchTimer.start();

        }
        Log.d("TTT", " 房间号 " + channelName);
        // Stopping the ticker freezes elapsedSeconds at the value reported below.
        mainHandler.removeCallbacks(elapsedTicker);
        Bundle bundle = new Bundle();
        bundle.putString("duration", elapsedSeconds + "");
        bundle.putString("to_uid", UserInfoManager.getInstance().getAccid());
        bundle.putString("to_userType", dataBean.userInfo.type + ""); // 对接收方用户类型
        bundle.putString("is_real_person", dataBean.userInfo.type == 3?"false":"true");// true/false
        bundle.putString("matching_results", "1");// 1:成功 2:失败
        AnalyticsEvents.reportEventBundle("random_receive", bundle);
        AnalyticsEvents.reportEventMethodResult("match_random_request", "match", "success");
        statusPresenter.loadBalance();
    }

    /**
     * 3秒匹配后，2部手机点对点连接回调
     */
    @Override
    public void onRtcTokenReceived(String token, String info) {
        // The token is stored first so the rules presenter holds it; type 2 partners go out with
        // MatchType true and no rules, all others with MatchType false plus the built rules.
        userManager.setRtcToken(token, info);
        Intent intent = new Intent(MatchActivity.this, MatchSuccessActivity.class);
        Log.d("TTT", "  匹配对象类型 " + userManager.getUserInfo().type);
        if (userManager.getUserInfo().type == 2) {
            intent.putExtra("MatchType", true);
        } else {
            intent.putExtra("MatchType", false);
            intent.putExtra("MatchRules", userManager.getMatchRules());
        }
        intent.putExtra("MatchUserData", userManager.getUserInfo());
        startActivity(intent);
        // Closing after startActivity keeps back navigation from returning here.
        finish();
    }

    /**
     * 切换到成功页面
     */
    private void showMatchAnimation() {
        // The panel slides down 280 dp while the person image rises 30 dp, both over 500 ms;
        // fillAfter with fillEnabled keeps the end offset instead of snapping back.
        bottomPanel.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, DisplayUtil.dpToPx(280));
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        bottomPanel.startAnimation(translateAnimation);
        TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, DisplayUtil.dpToPx(-30));
        translateAnimation1.setDuration(500);
        translateAnimation1.setRepeatCount(0);
        translateAnimation1.setRepeatMode(Animation.RESTART);
        translateAnimation1.setFillAfter(true);
        translateAnimation1.setFillEnabled(true);
        personView.startAnimation(translateAnimation1);
        waveAnimation.playAnimation();
    }

    @Override
    public void showError(int matchRate) {

    }

    /**
     * 匹配失败，上报统计
     */
    @Override
    public void onNetworkError() {
        // Reports the same event as success but with matching_results 2 and null partner fields;
        // the activity stays open.
        mainHandler.removeCallbacks(elapsedTicker);
        Bundle bundle = new Bundle();
        bundle.putString("duration", elapsedSeconds + "");
        bundle.putString("to_uid", UserInfoManager.getInstance().getAccid());
        bundle.putString("to_userType", "null");
        bundle.putString("is_real_person", "null");
        bundle.putString("matching_results", "2");
        AnalyticsEvents.reportEventBundle("random_receive", bundle);
        AnalyticsEvents.reportEventMethodResult("match_random_request", "match", "fail");
    }


    @Override
    public void updateBalance(int balance) {
        // Broadcasts the new balance and caches it under the diamond key.
        EventBus.getDefault().post(new BalanceChangedEvent(balance));
        SpUtils.getInstance().putInt("diamond", balance);
    }

    @Override
    public void onLoginExpired() {
        resumeOrSplash();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backgroundAnimation != null && backgroundAnimation.isRunning()) {
            backgroundAnimation.stop();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (mainHandler != null) {
            // Removing the ticker here covers every exit path, including the hand-off in
            // onRtcTokenReceived.
            mainHandler.removeCallbacks(elapsedTicker);
        }
        // Cancelling matchTimer keeps a token request from firing after the page closes; invited
        // is reset for the next screen.
        matchTimer.cancel();
        EventBus.getDefault().post(new MatchPageClosedEvent());
        CallStatus.getInstance().setInvited(false);
    }


    /**
     * 弹窗的点击事件2 取消匹配
     *
     * @param stopMatchEvent StopMatchEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopMatchEvent(StopMatchEvent stopMatchEvent) {
        // Same teardown as the cancel button, delivered on the main thread by ThreadMode.MAIN.
        matchPresenter.stopMatching(0);
        matchPresenter.cancelCountdown();
        onMatchStopped(0);
    }

    /**
     * 取消页面
     *
     * @param reason int
     */
    @Override
    public void onMatchStopped(int reason) {
        // Both timers are cancelled before clearing the inCall and ready flags set by
        // onStartSuccess, then the page closes.
        if (randomRequestTimer != null) {
            randomRequestTimer.cancel();
        }
        if (matchTimer != null) {
            matchTimer.cancel();
        }
        if (reason == 1) { // 取消匹配
            ToastUtils.showLong(R.string.matchCanceled);
        }
        CallStatus.getInstance().setInCall(false);
        CallStatus.getInstance().setReady(false);
        finish();
    }

    /**
     * No action is taken for these presenter results.
     */
    @Override
    public void onBalanceLoadFailed() {

    }

    @Override
    public void onChannelReportFailed() {

    }

    @Override
    public void onRtcTokenFailed() {

    }

    @Override
    public void onChannelReported() {

    }

    @Override
    public void onVipDialogResult(boolean isVip) {

    }
}
