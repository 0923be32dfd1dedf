/*
 * Registers a new account with a signed form POST and, when the server answers with code 1000,
 * saves the returned session, caches profile fields, records the sign-in channel and then signs in
 * to the NIM client with the returned accid and token. registerUser builds and sends the request.
 * Its success callback calls loginWithNim, whose NIM callback stores the account, pushes the
 * profile through updateUserInfo and only then calls onVerifySuccess on the VerifyView. Server
 * error codes, HTTP errors and NIM failures all reach the view through onVerifyError. loginWithNim
 * also starts a login on the session from getAgoraSession for the same account.
 */
package app.login.register;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.entity.login.RegisterSuccessBean;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util.AnalyticsEvents;
import app.util3.ErrorMessages;
import app.util3.SignUtil;
import app.util3.UserKeyResolver;
import app.account.GateLoginInfo;
import app.account.UserInfoManager;
import app.im.FriendManager;
import login.contract.VerifyView;
import app.lifecycle.Presenter;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class RegisterPresenter extends BasePresenter<VerifyView> implements Presenter {
    public RegisterPresenter(VerifyView view) {
        super(view);
    }

    /**
     * Starts a login for the account on the application-wide session from getAgoraSession and
     * returns that call's boolean result unchanged.
     */
    public final boolean checkAccountAvailable(final String account) {
        Log.i("LoginActivity  声网登录","");
        return SeeUApplication.getInstance().getAgoraSession().login(account);
    }

    /**
     * Only issues the NIM login and returns; the outcome arrives later through the callback built
     * here. headUrl, name, birthday and gender are captured for that callback, which sends them to
     * updateUserInfo once the login succeeds.
     */
    public final void loginWithNim(String account, String pass, String token, String channel,
                              String originType, int loginType, int sysType,
                              String headUrl, String name, String birthday, String gender) {

        Log.d("LoginActivity", "account  " + account);

        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // Stores the LoginInfo that NIM returned with the caller's account and
                        // pass; the locally built info was already stored by the same call right
                        // after the login was issued.
                        UserInfoManager.getInstance().setLoginInfo(param, account, pass);
                        // Falls back to the account passed in when NIM returns no info or an info
                        // without an account.
                        if (param != null && param.getAccount() != null) {
                            FriendManager.getInstance().setAccount(param.getAccount());
                        }else {
                            FriendManager.getInstance().setAccount(account);
                        }
                        Log.d("LoginActivity", "云信登录回调成功");
                        updateUserInfo(headUrl, name, birthday, gender);
                        if (getView() != null) {
                            // onVerifySuccess fires only here, once NIM login has succeeded.
                            getView().onVerifySuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.d("LoginActivity", "云信登录回调失败");
                        if (getView() != null) {
                            // Every NIM failure code is reported as 1004, so the view cannot tell
                            // the codes apart.
                            getView().onVerifyError(1004);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // An exception is reported to the view like a failure.
                        Log.d("LoginActivity", "云信登录回调exception" + exception.getMessage());
                        if (getView() != null) {
                            getView().onVerifyError(1004);
                        }
                    }
                };
        final LoginInfo info = new LoginInfo(account, pass);
        AbortableFuture<LoginInfo> loginInfo = NIMClient.getService(AuthService.class).login(info);
        loginInfo.setCallback(callback);

        // Stored immediately so UserInfoManager and FriendManager hold this account while NIM has
        // not yet answered; the success callback stores again with the returned info.
        UserInfoManager.getInstance().setLoginInfo(info, account, pass);
        FriendManager.getInstance().setAccount(info.getAccount());

        // Starts regardless of how the NIM login ends, because it runs as soon as that login is
        // issued.
        checkAccountAvailable(account);
        // The view is told of the result by the NIM callback.

    }

    /**
     * 登录
     */
    public void registerUser(final String type, final String value, final String pwd, final String chanel,
                             String originType, String url, String headUrl, String name, String birthday, String gender, String birthdayUpdate) {
        Log.i("TTT",type);
        // A TreeMap keeps the form fields in key order, so SignUtil.sign receives them sorted by
        // name.
        SortedMap<String, String> map = new TreeMap<>();
        map.put("type", type);
        map.put("value", value);
        map.put("pwd", pwd);
        map.put("channel", chanel);
        map.put("app", "SeeU");
        map.put("sysType", "2");
        map.put("originType", originType);
        map.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
        map.put("headurl", headUrl);
        map.put("name", name);
        map.put("birthday", birthday);
        map.put("gender", gender);
        map.put("mac", UserKeyResolver.getUserKey());

        WeakHashMap<String, String> header = new WeakHashMap<>();
        header.put("AppId", "SeeU");
        header.put("CurTime", System.currentTimeMillis() + "");
        // The signature is computed over the form map only, after its last put; AppId and CurTime
        // are not part of it, and any field added to map later would be posted unsigned.
        String sign = SignUtil.sign(map, "YOUR_SIGN_KEY");
        header.put("Sign", sign);

        HttpCallback registerCallback = new HttpCallback() {

            @Override
            public void onSuccess(Object result) {
                // The cast holds because RegisterSuccessBean is the class passed to
                // postFormRequest for parsing the reply.
                RegisterSuccessBean param = (RegisterSuccessBean) result;
                // Only code 1000 counts as success; any other code shows the ErrorMessages text
                // and is passed to the view.
                if (param.code == 1000) {
                    // The gate address is joined as ip:port, e.g. ip "gw1" and port 9000 give
                    // "gw1:9000". The saved user value is the returned accid when type is "2" and
                    // the submitted value otherwise.
                    UserInfoManager.getInstance().saveLoginSession(new GateLoginInfo(param.data.info.accid,
                            param.data.info.userToken, param.data.info.yunxinToken, param.data.info.rtmToken,
                            param.data.info.infoStatus, param.data.info.vip, param.data.info.state, param.data.info.gateInfo.ip + ":" + param.data.info.gateInfo.port, param.data.info.sysId, param.data.info.oneClick),
                            type,
                            ("2".equals(type) ? param.data.info.accid : value),
                            pwd,
                            chanel, originType, param.data.info.typeLabelId);
                    SPUtils.getInstance().put("oneClick", param.data.info.oneClick);
                    SPUtils.getInstance().put("headUrl", headUrl);
                    SPUtils.getInstance().put("gender", gender);
                    SPUtils.getInstance().put("nickname", name);
                    SPUtils.getInstance().put("userName", name);
                    SPUtils.getInstance().put("sysId", param.data.info.sysId);
                    // Registration stores vip as 0 here whatever the reply holds.
                    SPUtils.getInstance().put("vip", 0);
                    SPUtils.getInstance().put("accid", param.data.info.accid);

                    AnalyticsEvents.initUserId();

                    // Types "3" and "4" select the Facebook and Google events and loginChannel;
                    // every other type, "2" included, is recorded as LoginQuick.
                    if("3".equals(type)){  //Facebook登录
                        AnalyticsEvents.reportEventMethodResult("login_facebook_reg", "FacebookLogin", "FacebookLoginSuccess");
                        SPUtils.getInstance().put("loginChannel", "Facebook");
                    }else if("4".equals(type)){   //Google登录
                        AnalyticsEvents.reportEventMethodResult("login_google_reg", "GoogleLogin", "GoogleLoginSuccess");
                        SPUtils.getInstance().put("loginChannel", "Google");
                    }else {   //自己用id登录
                        AnalyticsEvents.reportEventMethodResult("login_fast_reg", "LoginQuick", "LoginQuickSuccess");
                        SPUtils.getInstance().put("loginChannel", "LoginQuick");
                    }
                    // Argument mapping: yunxinToken becomes pass, type becomes token, userToken
                    // becomes channel, the ip:port string becomes originType, infoStatus becomes
                    // loginType and vip becomes sysType; birthdayUpdate rather than birthday is
                    // what updateUserInfo later receives.
                    loginWithNim(param.data.info.accid, param.data.info.yunxinToken, type, param.data.info.userToken,
                            param.data.info.gateInfo.ip + ":" + param.data.info.gateInfo.port, param.data.info.infoStatus, param.data.info.vip,
                            headUrl, name, birthdayUpdate, gender);

                    // Written right after loginWithNim returns, which does not wait for the NIM
                    // login to finish.
                    SPUtils.getInstance().put("regtime", param.data.info.regtime);
                } else {
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(param.code));
                    getView().onVerifyError(param.code);

                    if("3".equals(type)){  //Facvebook登录
                        AnalyticsEvents.reportEventMethodResult("login_facebook_error", "FacebookLogin", "FacebookLoginFail");
                    }else if("4".equals(type)){   //Google登录
                        AnalyticsEvents.reportEventMethodResult("login_google_error", "GoogleLogin", "GoogleLoginFail");
                    }else {   //自己id登录
                        AnalyticsEvents.reportEventMethodResult("login_fast_error", "LoginQuick", "LoginQuickFail");
                    }
                }
            }

            @Override
            public void onError() {
                // HTTP-level errors are reported as 1004, the same code used for NIM failures.
                getView().onVerifyError(1004);

                if("3".equals(type)){  //Facvebook登录
                    AnalyticsEvents.reportEventMethodResult("login_facebook_error", "FacebookLogin", "FacebookLoginFail");
                }else if("4".equals(type)){   //Google登录
                    AnalyticsEvents.reportEventMethodResult("login_google_error", "GoogleLogin", "GoogleLoginFail");
                }else {   //自己id登录
                    AnalyticsEvents.reportEventMethodResult("login_fast_error", "LoginQuick", "LoginQuickFail");
                }
            }
        };
        // The view is cast to LifecycleOwner, so it must implement that type.
        HttpRequests.postFormRequest(url, header, map, (LifecycleOwner) getView(), RegisterSuccessBean.class, registerCallback);
    }

    /**
     * Builds a six-field NIM profile update and hands it to FriendManager.pushUserInfo. gender
     * must be a decimal integer string such as "1", parsed to 1; null or non-numeric text throws
     * NumberFormatException before anything is pushed.
     */
    public final void updateUserInfo(String headUrl, String name, String birthday, String gender) {
        //string转int
        int value = Integer.parseInt(gender);

        final Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        Map<String, String> extendMap = new HashMap<>();
        fields.put(UserInfoFieldEnum.Name, name);
        fields.put(UserInfoFieldEnum.AVATAR, headUrl);
        fields.put(UserInfoFieldEnum.BIRTHDAY, birthday);
        fields.put(UserInfoFieldEnum.GENDER, value);
        // The signature field is the stored login result's channelName when a user is logged in,
        // otherwise an empty string.
        String signature = UserInfoManager.getInstance().isLoggedIn() ? UserInfoManager.getInstance().getLoginResult().channelName : "";
        fields.put(UserInfoFieldEnum.SIGNATURE, signature);
        //默认为不是VIP用户 0
        extendMap.put("relation", "Like");
        extendMap.put("friend", "0");
        extendMap.put("vip", "0");
        extendMap.put("Like", "0");
        extendMap.put("Fans", "0");
        extendMap.put("Chum", "0");
        // fastjson turns the extension defaults into one JSON object string such as
        // {"vip":"0","friend":"0",...}; HashMap iteration decides the key order, so it is not
        // fixed.
        String extendStr = com.alibaba.fastjson.JSON.toJSONString(extendMap);
        fields.put(UserInfoFieldEnum.EXTEND, extendStr);

        Log.d("LoginActivity","NAME  " +name+ " headurl " + headUrl +" birthday " + birthday +" gender " + gender);

        FriendManager.getInstance().pushUserInfo(fields);
    }
}
