/*
 * Drives account login in two stages. loginWithPlatform posts signed form parameters to the login
 * service. When the reply's code is 1000, it stores the returned session, mirrors some fields into
 * SPUtils, starts the heartbeat and analytics, then calls loginNim. loginNim signs into the NIM
 * AuthService with the returned accid and yunxin token and, in the same call, triggers
 * checkAccountExists. The view hears of success only after the NIM callback succeeds; a server
 * code other than 1000, a transport error or a NIM failure reaches it as onLoginError.
 */
package app.login.register;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.entity.login.LoginSuccessBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import app.session.BasePresenter;
import app.session.HeartbeatScheduler;
import app.lifecycle.Presenter;

import app.account.GateLoginInfo;
import app.account.UserInfoManager;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.im.FriendManager;
import app.util.AnalyticsEvents;
import app.util.RandomUtils;
import app.util3.ErrorMessages;
import app.util3.SignUtil;

import login.contract.AccountLoginView;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class AccountLoginPresenter extends BasePresenter<AccountLoginView> implements Presenter {
    public AccountLoginPresenter(AccountLoginView loginView) {
        super(loginView);
    }

    /**
     * Returns the Agora session's login result; loginNim ignores the return value.
     */
    public final boolean checkAccountExists(String username) {
        Log.i("LoginActivity  声网登录", "");
        // Delegates to login(username) on the session object held by the SeeUApplication
        // singleton; nothing else is done with the username here.
        return com.ralvadex.seeuchat.base.SeeUApplication.getInstance().getAgoraSession().login(username);
    }

    /**
     * Issues the NIM login asynchronously: the callback built below runs later, so this method
     * returns before the user is signed in. loginType, userToken, gateInfo and infoStatus are only
     * carried through to onLoginSuccess.
     */
    public final void loginNim(String accid, String yunxinToken, String loginType, String userToken, String gateInfo, int infoStatus, int vip) {
        Log.d("LoginActivity", "account  " + accid);
        Log.d("LoginActivity", "pass  ***");
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.d("LoginActivity", "云信登录回调成功");
                Log.d("LoginActivity", "云信登录回调成功" + loginInfo.getAccount());
                Log.d("LoginActivity", "云信登录回调成功" + loginInfo);
                Log.d("LoginActivity", "云信登录回调成功***");
                // The NIM login info and the FriendManager account are both set before the view is
                // notified, so they are in place when onLoginSuccess runs.
                UserInfoManager.getInstance().setLoginInfo(loginInfo, accid, yunxinToken);
                FriendManager.getInstance().setAccount(accid);
                // getView() is checked for null before each call in these NIM callbacks, so a
                // missing view just drops the notification.
                if (getView() != null) {
                    getView().onLoginSuccess(loginType, userToken, gateInfo, infoStatus);
                }
            }

            @Override
            public void onFailed(int i) {
                Log.d("LoginActivity", "云信登录回调失败");
                // A NIM failure reaches the user and the view as code 1004 whatever failure code i
                // carries; onException below sends the same code without a toast.
                ToastUtils.showShort(ErrorMessages.getErrorMessage(1004));
                if (getView() != null) {
                    getView().onLoginError(1004);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                Log.d("LoginActivity", "云信登录回调exception" + throwable.getMessage());
                if (getView() != null) {
                    getView().onLoginError(1004);
                }
            }
        };
        LoginInfo info = new LoginInfo(accid, yunxinToken);
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
        // Called right after the NIM request is sent, not from its callback, so it does not wait
        // for the NIM result.
        checkAccountExists(accid);
    }

    /**
     * type selects the login method: 3, 4 and 5 are counted in analytics as Facebook, Google and
     * account-password, and any other value as quick login. For type 2 the account saved
     * afterwards is the server's accid rather than the account argument.
     */
    public void loginWithPlatform(final String type, String account, String pass, String nickName, String avatar) {
        Log.i("TTT", type + "==" + account);
        String network = SPUtils.getInstance().getString("network");
        boolean isAttribution = SPUtils.getInstance().getBoolean("attribution");
        // A TreeMap keeps keys in ascending order, so the parameters always reach SignUtil.sign in
        // the same order. The Sign header is computed over params as they stand at that point, so
        // any new parameter must be put before it.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("type", type);
        params.put("value", account);
        params.put("pwd", pass);
        params.put("channel", network == null ? "unnatural" : network);
        params.put("app", "YOUR_APP_ID");
        params.put("sysType", "2");
        // A missing attribution flag reads as false, so originType is 1 only when the stored flag
        // is true.
        params.put("originType", isAttribution ? "1" : "2");
        params.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", System.currentTimeMillis() + "");
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_SECRET"));
        // The view must also be an LifecycleOwner for the request to be tied to it.
        LifecycleOwner context = (LifecycleOwner) getView();
        HttpCallback callback = new HttpCallback() {

            @Override
            public void onSuccess(Object o) {
                // The HTTP call below is given LoginSuccessBean.class, which is why the result is
                // cast to that type.
                LoginSuccessBean loginSuccessBean = (LoginSuccessBean) o;
                Log.d("LoginActivity", " 登录信息 " + loginSuccessBean.code);
                Log.i("LoginActivity", " 登录操作 " + type);
                // Only code 1000 counts as success; every other code goes to the else branch and
                // is passed to both the toast and the view.
                if (loginSuccessBean.code == 1000) {
                    // Saves the whole returned session with the gate address joined as ip:port.
                    // When type is 2, the saved account is the returned accid instead of the typed
                    // account.
                    UserInfoManager.getInstance().saveLoginSession(
                            new GateLoginInfo(
                                    loginSuccessBean.data.info.accid, loginSuccessBean.data.info.userToken,
                                    loginSuccessBean.data.info.yunxinToken, loginSuccessBean.data.info.rtmToken,
                                    loginSuccessBean.data.info.infoStatus, loginSuccessBean.data.info.vip,
                                    loginSuccessBean.data.info.state, loginSuccessBean.data.info.gateInfo.ip + ":" + loginSuccessBean.data.info.gateInfo.port,
                                    loginSuccessBean.data.info.sysId, loginSuccessBean.data.info.oneClick),
                            type,
                            "2".equals(type) ? loginSuccessBean.data.info.accid : account,
                            pass, nickName, avatar, loginSuccessBean.data.info.typeLabelId);

                    // Also writes selected fields to SPUtils under fixed keys, including the key
                    // syaId for sysId; readers must use these exact key names.
                    SPUtils.getInstance().put("oneClick", loginSuccessBean.data.info.oneClick);
                    SPUtils.getInstance().put("vip", loginSuccessBean.data.info.vip);
                    SPUtils.getInstance().put("syaId", loginSuccessBean.data.info.sysId);
                    SPUtils.getInstance().put("accid", loginSuccessBean.data.info.accid);
                    SPUtils.getInstance().put("gateInfo_ip_port", loginSuccessBean.data.info.gateInfo.ip + ":" + loginSuccessBean.data.info.gateInfo.port);
                    SPUtils.getInstance().put("state", loginSuccessBean.data.info.state);

                    // regtime is written only when non-empty, so an empty value leaves any earlier
                    // stored regtime in place.
                    if (!RandomUtils.isEmpty(loginSuccessBean.data.info.regtime)) {
                        SPUtils.getInstance().put("regtime", loginSuccessBean.data.info.regtime);
                    }

                    // The heartbeat and the analytics user id are set up only after the session
                    // has been saved above.
                    HeartbeatScheduler.getInstance().init();

                    AnalyticsEvents.initUserId();
                    SPUtils.getInstance().put("state", loginSuccessBean.data.info.state);
                    Log.i("LoginActivity", " 登录操作 " + type);
                    if ("3".equals(type)) {
                        Log.i("LoginActivity", "使用Facebook登录");
                        AnalyticsEvents.reportEventMethodResult("login_facebook_reg", "FacebookLogin", "FacebookLoginSuccess");
                    } else if ("4".equals(type)) {
                        Log.i("LoginActivity", "使用Google登录");
                        AnalyticsEvents.reportEventMethodResult("login_google_reg", "GoogleLogin", "GoogleLoginSuccess");
                    } else if ("5".equals(type)) {
                        Log.i("LoginActivity", "输入账号密码登录");
                        AnalyticsEvents.reportEventMethodResult("login_account_reg", "AccountPasswordLogin", "AccountPasswordLoginSuccess");
                    } else {
                        Log.i("LoginActivity", "使用自己注册的id登录");
                        AnalyticsEvents.reportEventMethodResult("login_fast_reg", "LoginQuick", "LoginQuickSuccess");
                    }
                    // The NIM login uses the accid and yunxin token from this reply; the view is
                    // told of success only from its callback.
                    loginNim(
                            loginSuccessBean.data.info.accid,
                            loginSuccessBean.data.info.yunxinToken,
                            type,
                            loginSuccessBean.data.info.userToken,
                            loginSuccessBean.data.info.gateInfo.ip + ":" + loginSuccessBean.data.info.gateInfo.port,
                            loginSuccessBean.data.info.infoStatus,
                            loginSuccessBean.data.info.vip);
                    Log.d("LoginActivity", " 声网 Token ***");
                } else {
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(loginSuccessBean.code));
                    getView().onLoginError(loginSuccessBean.code);
                    // Failure analytics follow the same type mapping as the success branch, using
                    // the error event names.
                    if ("3".equals(type)) {
                        AnalyticsEvents.reportEventMethodResult("login_facebook_error", "FacebookLogin", "FacebookLoginFail");
                    } else if ("4".equals(type)) {
                        AnalyticsEvents.reportEventMethodResult("login_google_error", "GoogleLogin", "GoogleLoginFail");
                    } else if ("5".equals(type)) {
                        Log.i("LoginActivity", "输入账号密码登录");
                        AnalyticsEvents.reportEventMethodResult("login_account_error", "AccountPasswordLogin", "AccountPasswordLoginFail");
                    } else {
                        AnalyticsEvents.reportEventMethodResult("login_fast_error", "LoginQuick", "LoginQuickFail");
                    }
                }
            }

            @Override
            public void onError() {
                Log.d("LoginActivity", "登录失败 ");
                // A transport-level error has no server code to forward, so it is reported with
                // the same code 1004 as a NIM failure.
                getView().onLoginError(1004);
                ToastUtils.showShort(ErrorMessages.getErrorMessage(1004));
                if ("3".equals(type)) {
                    AnalyticsEvents.reportEventMethodResult("login_facebook_error", "FacebookLogin", "FacebookLoginFail");
                } else if ("4".equals(type)) {
                    AnalyticsEvents.reportEventMethodResult("login_google_error", "GoogleLogin", "GoogleLoginFail");
                } else if ("5".equals(type)) {
                    Log.i("LoginActivity", "输入账号密码登录");
                    AnalyticsEvents.reportEventMethodResult("login_account_error", "AccountPasswordLogin", "AccountPasswordLoginFail");
                } else {
                    AnalyticsEvents.reportEventMethodResult("login_fast_error", "LoginQuick", "LoginQuickFail");
                }
            }
        };


        // Posts params as a form with the signed headers. The view is passed as the
        // LifecycleOwner, and LoginSuccessBean.class as the type the reply is parsed into.
        HttpRequests.postFormRequest("https://login.service.example/app/user/login", headers, params, context, LoginSuccessBean.class, callback);
    }
}
