/*
 * Signs in an existing account with a signed form POST and, when the server answers with code
 * 1000, saves the session, caches ids and flags, starts the heartbeat scheduler and then signs in
 * to the NIM client with the returned accid and token. loginWithAccount builds and sends the
 * request. Its success callback calls loginWithNim, whose NIM callback records the returned login
 * info and calls onLoginSuccess on the AccountLoginView. Server error codes, HTTP errors and NIM
 * failures all reach the view through onLoginError. loginWithNim also starts a login on the
 * session from getAgoraSession for the same account.
 */
package app.login.social;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.entity.login.LoginSuccessBean;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import app.session.BasePresenter;
import app.session.HeartbeatScheduler;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util.AnalyticsEvents;
import app.util.RandomUtils;
import app.util3.ErrorMessages;
import app.util3.SignUtil;
import app.account.GateLoginInfo;
import app.account.UserInfoManager;
import app.im.FriendManager;
import login.contract.AccountLoginView;
import app.lifecycle.Presenter;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class AccountLoginPresenter extends BasePresenter<AccountLoginView> implements Presenter {
    public AccountLoginPresenter(AccountLoginView accountLoginView) {
        super(accountLoginView);
    }

    /**
     * Starts a login for the account on the session from getAgoraSession and returns that call's
     * boolean result.
     */
    public final boolean checkAccountAvailable(final String account) {
        Log.i("LoginActivity  声网登录","");
        return SeeUApplication.getInstance().getAgoraSession().login(account);
    }

    /**
     * Only issues the NIM login and returns. token, channel, originType and loginType are held for
     * the success callback, which forwards them unchanged to onLoginSuccess.
     */
    public final void loginWithNim(String account, String pass, String token, String channel, String originType, int loginType, int sysType) {

        Log.d("LoginActivity","account  " + account);

        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Log.d("LoginActivity","云信登录回调成功");
                        Log.d("LoginActivity","云信登录回调成功" + param.getAccount());
                        Log.d("LoginActivity","云信登录回调成功" + param);
                        UserInfoManager.getInstance().setLoginInfo(param, account, pass);
                        // FriendManager takes the account NIM returned, not the one passed in.
                        FriendManager.getInstance().setAccount(param.getAccount());
                        if (getView() != null) {
                            // Traced from loginWithAccount with type "5": token is "5", channel is
                            // the userToken, originType is the gate "ip:port" string and loginType
                            // is the infoStatus.
                            getView().onLoginSuccess(token, channel, originType, loginType);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.d("LoginActivity","云信登录回调失败");
                        if (getView() != null) {
                            // Every NIM failure code is reported as 1004.
                            getView().onLoginError(1004);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.d("LoginActivity","云信登录回调exception" + exception.getMessage());
                        if (getView() != null) {
                            getView().onLoginError(1004);
                        }
                    }
                };
        final LoginInfo info = new LoginInfo(account, pass);
        AbortableFuture<LoginInfo> loginInfo =NIMClient.getService(AuthService.class).login(info);
        loginInfo.setCallback(callback);

        // Stored right after the login is issued, so the managers hold this account before NIM
        // answers; onSuccess stores again with the returned info.
        UserInfoManager.getInstance().setLoginInfo(info,account,pass);
        FriendManager.getInstance().setAccount(info.getAccount());

        // Starts without waiting for the NIM result.
        checkAccountAvailable(account);
    }


    /**
     * 登录
     */
    public void loginWithAccount(final String type, final String value, final String pwd, final String chanel, String originType) {
        Log.i("TTTT",type + "==" + value);
        String channel;
        // The form's channel comes from the stored "network" value; null or empty falls back to
        // "unnatural". The chanel argument never enters the form and only reaches
        // saveLoginSession.
        String channelStr = SPUtils.getInstance().getString("network");
        // SPUtils reads a missing attribution key as false, which later sends originType "2".
        boolean attribution = SPUtils.getInstance().getBoolean("attribution");
        if (channelStr != null && !channelStr.isEmpty()) {
            channel = channelStr;
        } else {
            channel = "unnatural";
        }
        // A TreeMap keeps the form fields in key order, so SignUtil.sign receives them sorted by
        // name.
        SortedMap<String, String> map = new TreeMap<>();

        map.put("type", type);
        map.put("value", value);
        map.put("pwd", pwd);
        map.put("channel", channel);
        map.put("app", "SeeU");
        map.put("sysType", "2");
        // The form's originType follows the attribution flag (true gives "1", false gives "2"),
        // not the originType argument, which only goes to saveLoginSession.
        map.put("originType", attribution ? "1" : "2");
        map.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());

        WeakHashMap<String, String> header = new WeakHashMap<>();
        header.put("AppId", "SeeU");
        header.put("CurTime", System.currentTimeMillis() + "");
        // The signature covers the form map only, taken after its last put; the header fields are
        // not part of it.
        String sign = SignUtil.sign(map, "YOUR_SIGN_KEY");
        header.put("Sign", sign);

        HttpCallback loginCallback = new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // The cast holds because LoginSuccessBean is the class passed to postFormRequest.
                LoginSuccessBean param = (LoginSuccessBean) result;
                if (param.code == 1000) {
                    // The saved user value is the returned accid when type is "2" and the
                    // submitted value otherwise; the gate address is joined as ip:port.
                    UserInfoManager.getInstance().saveLoginSession(new GateLoginInfo(param.data.info.accid, param.data.info.userToken, param.data.info.yunxinToken,param.data.info.rtmToken,
                                    param.data.info.infoStatus, param.data.info.vip, param.data.info.state,param.data.info.gateInfo.ip+":"+param.data.info.gateInfo.port,param.data.info.sysId, param.data.info.oneClick),
                            type,
                            ("2".equals(type) ? param.data.info.accid : value),
                            pwd,
                            chanel, originType, param.data.info.typeLabelId);
                    SPUtils.getInstance().put("oneClick", param.data.info.oneClick);
                    // Caches the vip value the server returned, alongside sysId, accid, gate
                    // address and state.
                    SPUtils.getInstance().put("vip", param.data.info.vip);
                    SPUtils.getInstance().put("syaId", param.data.info.sysId);
                    SPUtils.getInstance().put("accid", param.data.info.accid);
                    SPUtils.getInstance().put("gateInfo_ip_port", param.data.info.gateInfo.ip+":"+param.data.info.gateInfo.port);
                    SPUtils.getInstance().put("state", param.data.info.state);
                    // regtime is written only when RandomUtils.isEmpty reports a value, so an
                    // empty one leaves any earlier stored regtime in place.
                    if (!RandomUtils.isEmpty(param.data.info.regtime)) {
                        SPUtils.getInstance().put("regtime", param.data.info.regtime);
                    }

                    AnalyticsEvents.initUserId();

                    Log.i("LoginActivity"," 登录操作 " + type);
                    // Types "3", "4" and "5" select the Facebook, Google and account-password
                    // events and loginChannel; any other type is recorded as LoginQuick.
                    if("3".equals(type)){  //Facebook登录
                        Log.i("LoginActivity","使用Facebook登录");
                        AnalyticsEvents.reportEventMethodResult("login_facebook_reg", "FacebookLogin", "FacebookLoginSuccess");
                        SPUtils.getInstance().put("loginChannel", "Facebook");
                    }else if("4".equals(type)){   //Google登录
                        Log.i("LoginActivity","使用Google登录");
                        AnalyticsEvents.reportEventMethodResult("login_google_reg", "GoogleLogin", "GoogleLoginSuccess");
                        SPUtils.getInstance().put("loginChannel", "Google");
                    }else if("5".equals(type)){  //输入账号密码登录
                        Log.i("LoginActivity","输入账号密码登录");
                        AnalyticsEvents.reportEventMethodResult("login_account_reg", "AccountPasswordLogin", "AccountPasswordLoginSuccess");
                        SPUtils.getInstance().put("loginChannel", "AccountPasswordLogin");
                    }else {   //自己id登录
                        Log.i("LoginActivity","使用自己注册的id登录");
                        AnalyticsEvents.reportEventMethodResult("login_fast_reg", "LoginQuick", "LoginQuickSuccess");
                        SPUtils.getInstance().put("loginChannel", "LoginQuick");
                    }

                    // Initialised before the NIM login is issued, so this runs even when the NIM
                    // login later fails.
                    HeartbeatScheduler.getInstance().init();
                    // Argument mapping: yunxinToken is pass, type is token, userToken is channel,
                    // the ip:port string is originType, infoStatus is loginType and vip is
                    // sysType.
                    loginWithNim(param.data.info.accid, param.data.info.yunxinToken, type, param.data.info.userToken,
                            param.data.info.gateInfo.ip + ":" + param.data.info.gateInfo.port, param.data.info.infoStatus, param.data.info.vip);
                } else {
                    // Code 1113 skips only the toast; it still reaches the view and the failure
                    // event like any other code.
                    if (param.code != 1113) {
                        ToastUtils.showShort(ErrorMessages.getErrorMessage(param.code));
                    }
                    getView().onLoginError(param.code);

                    if("3".equals(type)){  //Facvebook登录
                        AnalyticsEvents.reportEventMethodResult("login_facebook_error", "FacebookLogin", "FacebookLoginFail");
                    }else if("4".equals(type)){   //Google登录
                        AnalyticsEvents.reportEventMethodResult("login_google_error", "GoogleLogin", "GoogleLoginFail");
                    }else if("5".equals(type)){  //输入账号密码登录
                        Log.i("LoginActivity","输入账号密码登录");
                        AnalyticsEvents.reportEventMethodResult("login_account_error", "AccountPasswordLogin", "AccountPasswordLoginFail");
                    }else {   //自己id登录
                        AnalyticsEvents.reportEventMethodResult("login_fast_error", "LoginQuick", "LoginQuickFail");
                    }
                }
            }


            @Override
            public void onError() {
                Log.d("LoginActivity","登录失败 ");
                // HTTP-level errors are reported as 1004, the same code used for NIM failures.
                getView().onLoginError(1004);

                if("3".equals(type)){  //Facvebook登录
                    AnalyticsEvents.reportEventMethodResult("login_facebook_error", "FacebookLogin", "FacebookLoginFail");
                }else if("4".equals(type)){   //Google登录
                    AnalyticsEvents.reportEventMethodResult("login_google_error", "GoogleLogin", "GoogleLoginFail");
                }else if("5".equals(type)){  //输入账号密码登录
                    Log.i("LoginActivity","输入账号密码登录");
                    AnalyticsEvents.reportEventMethodResult("login_account_error", "AccountPasswordLogin", "AccountPasswordLoginFail");
                }else {   //自己id登录
                    AnalyticsEvents.reportEventMethodResult("login_fast_error", "LoginQuick", "LoginQuickFail");
                }
            }
        };
        // getView() is cast to LifecycleOwner, so the view behind this presenter must also be one.
        HttpRequests.postFormRequest("https://api.example/app/user/login", header, map, (LifecycleOwner) getView(), LoginSuccessBean.class, loginCallback);
    }
}
