/*
 * Splash screen that decides where the app goes at launch and then closes itself. A user who is
 * already logged in goes straight on. Otherwise, outside a Chinese locale, saved credentials start
 * an automatic login with a countdown running alongside, and the login result picks the next
 * screen. onCountdownFinished is the exit point for most paths: it routes to registration, to a
 * chat opened from a notification, to the main screen or to the login screen, then finishes. The
 * login fields are shared state, filled by initViews and onLoginSuccess and read by that exit
 * method.
 */
package com.ralvadex.seeuchat.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import app.storage.SpUtils;
import app.session.AnalyticsInitializer;
import app.session.FragmentLayout;
import app.countdown.CountdownPresenter;
import app.countdown.CountdownPresenterImpl;
import app.countdown.CountdownView;
import app.util.AnalyticsEvents;
import app.util.CollectionUtils;
import app.util.SystemBarUtils;
import app.loading.LoadingDialogs;
import app.util3.NetworkUtil;
import app.login.social.AccountLoginPresenter;
import login.contract.AccountLoginView;
import app.account.UserInfoManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * app开启页面（用于自动登陆）
 */
@FragmentLayout(layoutId = 2131492935)
@Route(path = "/splash/splash_activity")
public class SplashActivity extends BaseCallActivity implements CountdownView, AccountLoginView {
    /**
     * Created only when an automatic login starts; both login callbacks call onDestroy on it.
     */
    public CountdownPresenter splashPresenter;
    /**
     * Reports back through onLoginSuccess or onLoginError, because this activity is its
     * AccountLoginView.
     */
    public AccountLoginPresenter loginPresenter = new AccountLoginPresenter(this);

    /**
     * Filled from saved preferences in initViews and overwritten by onLoginSuccess;
     * onCountdownFinished hands them to the registration screen.
     */
    public String loginType,userToken,nickname,headerImage,ipPort;
    /**
     * Stays 0 until onLoginSuccess copies the returned value; a 0 together with a known loginType
     * sends the user to registration.
     */
    public int loginMode=0;

    /**
     * Empty hook, called at the end of initViews.
     */
    public final void initExtras() {
    }

    @Override
    public void initViews() {


        if (!UserInfoManager.getInstance().isLoggedIn()){

            // In a Chinese locale no auto-login is tried: loginType is still null, so
            // onCountdownFinished(false) sends the user to the login screen.
            boolean isChinese= SystemBarUtils.isChineseLocale(this);
            if (!isChinese){
                loginType = SpUtils.getInstance().getString("type");
                // Auto-login needs both a saved login type and a network; otherwise the login
                // screen opens at once and no countdown runs.
                if (!TextUtils.isEmpty(loginType) && NetworkUtil.isNetworkAvailable()) {
                    // The saved login fields are passed on unchanged; an empty value is not
                    // checked here.
                    String value = SpUtils.getInstance().getString("value");
                    String pwd = SpUtils.getInstance().getString("pwd");
                    String loginChannel = SpUtils.getInstance().getString("channel");
                    String loginOriginType = SpUtils.getInstance().getString("originType");
                    loginPresenter.loginWithAccount(loginType, value, pwd, loginChannel, loginOriginType);
                    // The countdown starts after the login request is sent, and the login
                    // callbacks stop it through splashPresenter.
                    startSplashPresenter();
                } else {
                    ARouter.getInstance().build("/login/new_login_activity").navigation();
                    finish();
                }
            }else {
                onCountdownFinished(false);
            }

        }else {
            onCountdownFinished(true);
        }

        // Still runs when a branch above has already called finish(), because finish() does not
        // end this method.
        initRefreshLayout();

        initExtras();

    }



    //全局初始化SmartRefreshLayout 底部
    public void initRefreshLayout(){
        // These assignments write static fields, so the footer texts apply to every ClassicsFooter
        // the process creates afterwards.
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(2131820891);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(2131820893);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(2131820892);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(2131820889);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(2131820888);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(2131820887);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(2131820890);
        //全局设置主题颜色
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                MaterialHeader header =  new MaterialHeader(context); header.setColorSchemeResources(2131099763);
                return header;
            }
        });
        //全局设置主题颜色
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setSpinnerStyle(SpinnerStyle.Translate);
                footer.setAccentColor(-7132417);
                return footer;
            }
        });
    }


    public final void startSplashPresenter() {
        // Replaces any earlier presenter; the 3 is handed to CountdownPresenterImpl as its count.
        splashPresenter = new CountdownPresenterImpl(this,3);
        splashPresenter.startCountdown();
    }





    /**
     * 从 json 串打开会话窗口
     */
    public final void openSessionFromJson(String json) {
        // fastjson parses the payload into a raw Map, and both keys are cast to String, so a value
        // of another type makes the cast fail.
        Map map = JSON.parseObject(json, Map.class);
        String sessionID = (String) map.get("sessionID");
        String sessionType = (String) map.get("sessionType");

        IMMessage message = null;
        // sessionType must be a numeric string: "1" becomes SessionTypeEnum.typeOfValue(1), while
        // a non-numeric value makes Integer.valueOf throw. The empty message carries only the
        // session and its type, with time 0, for the main screen to open.
        if (sessionID != null && sessionType != null) {
            message = MessageBuilder.createEmptyMessage(sessionID, SessionTypeEnum.typeOfValue(Integer.valueOf(sessionType)), 0L);
            ARouter.getInstance().build("/ui/main_activity")
                    .withSerializable("com.netease.nim.EXTRA.NOTIFY_CONTENT", message)
                    .navigation();
        } else {
            // Without both keys the main screen opens with no session.
            ARouter.getInstance().build("/ui/main_activity").navigation();
        }
    }


    /**
     * Opens a chat only when the notification carries exactly one message; an empty list, two or
     * more messages, or any exception leads to the main screen instead.
     */
    public final void handleNotifyIntent(Intent intent) {
        IMMessage message = null;
        String sessionId = null;
        long time = 0;
        try {
            if(intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")){
                ArrayList<IMMessage> notifyMessages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                // Together the two checks mean exactly one item: a list of 2 leaves message null.
                if(!CollectionUtils.isCollectionEmpty(notifyMessages) && notifyMessages.size() <= 1){
                    message = notifyMessages.get(0);
                    sessionId = message.getSessionId();
                }
            }else if(intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT")){
                String notifyMessages =  intent.getStringExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT");
                // The JSON form is checked the same way, and only an array of length 1 is used.
                JSONArray notifyJsonArray = new JSONArray(notifyMessages);
                if(notifyJsonArray.length() > 0 && notifyJsonArray.length() < 2){
                    JSONObject jsonObject = notifyJsonArray.optJSONObject(0);
                    jsonObject.optString("uuid");
                    sessionId = jsonObject.optString("sessionId");
                    time = jsonObject.optLong("time");
                    int sessionType = jsonObject.optInt("sessionType");
                    // Builds a placeholder message from the JSON fields; optString, optLong and
                    // optInt give an empty string or 0 when a key is missing.
                    message = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), time);
                }
            }
        } catch (Throwable e){

        } finally {
            if(message != null) {
                // The chat opens for sessionId with fixed extras: the sayHi flag, with isFree and
                // isVideo both false.
                Intent intent1 = new Intent(this, P2PChatActivity.class);
                intent1.putExtra("account", sessionId);
                intent1.putExtra("FLAG", "sayHi");
                intent1.putExtra("isFree",false);
                intent1.putExtra("isVideo",false);
                startActivity(intent1);

            } else {
                ARouter.getInstance().build("/ui/main_activity").navigation();
            }
        }

    }

    // 账号密码登录成功的回调
    @Override
    public void onLoginSuccess(String loginType, String userToken, String ipPort,int loginMode) {
        this.loginType = loginType;
        this.ipPort = ipPort;
        this.userToken = userToken;
        this.loginMode = loginMode;

        // For login types "3" and "4" the saved profile name and picture are loaded so that they
        // reach the registration screen.
        if ("3".equals(loginType)||"4".equals(loginType)){
            nickname = SpUtils.getInstance().getString("mNickname");
            headerImage = SpUtils.getInstance().getString("mHeaderImage");
        }

        // 停止计时器
        splashPresenter.onDestroy();

        // Passing true routes the user as logged in.
        onCountdownFinished(true);
        Log.i("TTT","=="+"kkk====="+loginMode);
    }

    // 账号密码登录失败的回调
    @Override
    public void onLoginError(int errorCode) {
        // The loading dialog, the countdown and the splash are all closed before the login screen
        // opens.
        LoadingDialogs.dismiss();
        splashPresenter.onDestroy();
        ARouter.getInstance().build("/login/new_login_activity").navigation();
        finish();
    }


    // 倒计时结束回调
    @Override
    public void onCountdownFinished(boolean isLoggedIn) {
        Log.i("WWW",isLoggedIn+"----"+loginType);
        if (isLoggedIn) {
            // loginMode stays 0 unless a login succeeded; a user already logged in when the
            // splash opens has no loginType here and goes on to the main screen.
            if (loginMode==0 && !TextUtils.isEmpty(loginType)){


                // The registration screen gets the login details collected above, plus mBack set
                // to true.
                ARouter.getInstance().build("/login/register_activity")
                        .withString("ipPort", this.ipPort)
                        .withString("type", this.loginType)
                        .withString("userToken",this.userToken)
                        .withString("mNickname",nickname)
                        .withString("mHeaderImage",headerImage)
                        .withBoolean("mBack",true)
                        .navigation();
            }else {
                //从通知栏点击进入 不重新进入主页
                Intent intent = getIntent();
                if (intent != null) {
                    // Notification extras are checked before an FCM payload.
                    if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") ||
                            intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT") ) {
                        handleNotifyIntent(intent);
                        // Returning here skips the main-screen navigation, the finish() and the
                        // transition at the end of this method.
                        return;
                    } else if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
                        // After the session opens, control still reaches the main-screen
                        // navigation below.
                        openSessionFromJson(NIMClient.getService(MixPushService.class).parseFCMPayload(intent));
                    }
                }

                // 普通的跳转到 MainActivity 的逻辑
                ARouter.getInstance().build("/ui/main_activity").withBoolean("isLogin",true).navigation();

            }
        } else {
            // With no login, a saved loginType sends the user to the main screen, and no saved
            // type sends them to the login screen.
            if (!TextUtils.isEmpty(loginType)){
                ARouter.getInstance().build("/ui/main_activity").navigation();
            }else {
                ARouter.getInstance().build("/login/new_login_activity").navigation();
            }

        }

        // 结束启动页面
        finish();
        // Called right after finish() so that the closing uses these animations instead of the
        // default ones.
        overridePendingTransition(2130771982, 2130772000);
    }

    // 显示倒计时的回调
    @Override
    public void showCountdownText(String text) {
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clearing the window background drops the drawable the theme would draw behind the
        // layout.
        getWindow().setBackgroundDrawable(null); //背景图
        // The user manager is set up before the base activity's onCreate runs.
        UserInfoManager.getInstance().setLevel(1);
        UserInfoManager.getInstance().init();
        super.onCreate(savedInstanceState);

        // Analytics are initialised first, then the user id is set before the install and start
        // events are reported.
        new AnalyticsInitializer().initAnalytics(getApplicationContext());

        AnalyticsEvents.initUserId();
        AnalyticsEvents.reportAppInstall();
        AnalyticsEvents.reportAppStart();
    }

}
