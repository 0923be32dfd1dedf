/*
 * Calls the login and gate servers with signed form POSTs. Each request puts its parameters in a
 * key-sorted TreeMap and signs them with SignUtil.sign. It sends AppId, the current time in
 * milliseconds and that signature as headers, and the gate calls also send the user token. login
 * reads saved credentials; on code 1000 it saves the session and settings, starts the heartbeat
 * and calls changeStatus. changeStatus calls login again when the gate answers 1102, so the status
 * is resent after a fresh login.
 */
package app.util;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.entity.login.LoginSuccessBean;

import app.account.GateLoginInfo;
import app.account.UserInfoManager;
import app.session.HeartbeatScheduler;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.json.JsonUtil;
import app.model.ApiResponse;
import app.storage.AppInfo;
import app.storage.SpUtils;
import app.util3.ErrorMessages;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class UserApi {

    public static void notifyChannelChange(int operateType, String channelName) {
        // The host is the gate ip:port read from UserInfoManager; login passes that address to
        // saveLoginSession.
        String url = "https://" +UserInfoManager.getInstance().getGateInfoIpPort() +"/app/room/channel" ;

        // Key-sorted, and this same map is both signed and sent.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("channelName", channelName);
        params.put("operateType", operateType);

        WeakHashMap<String, String> headerss = new WeakHashMap<>();
        headerss.put("AppId", "YOUR_APP_ID" );
        headerss.put("CurTime",  ""+System.currentTimeMillis());
        String sign = SignUtil.sign(params, "YOUR_APP_SECRET");
        headerss.put("sign",sign);
        headerss.put("Token", UserInfoManager.getInstance().getUserToken() );
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onError() {
                Log.i("ttt","通知用户加入离开 onFail ");
            }

            @Override
            public void onSuccess(Object response) {
                ApiResponse data = (ApiResponse)response;
                // Only code 1000 is logged as success; other codes pass without any action.
                if(data.code == 1000) {
                    Log.i("ttt","通知用户加入离开 onSuccess " + data.code);
                }
            }
        };
        HttpRequests.postFormSubscribe(url,headerss,params, ApiResponse.class,httpCallback);
    }

    public static void login(int loginType) {
        String type = SpUtils.getInstance().getString("type");
        String value = SpUtils.getInstance().getString("value");
        String pwd = SpUtils.getInstance().getString("pwd");
        // The stored network value is sent as the channel parameter.
        String channel = SpUtils.getInstance().getString("network");
        String originType = SpUtils.getInstance().getString( "originType");
        // attribution decides the originType parameter that is sent ("1" if true, otherwise "2").
        // The stored originType string is what saveLoginSession receives.
        boolean attribution = SpUtils.getInstance().getBoolean("attribution");

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("type", type);
        params.put("value", value);
        params.put("pwd", pwd);
        params.put("channel", channel);
        params.put("app", "YOUR_APP_ID");
        params.put("sysType", "2");
        params.put("originType", attribution ? "1" : "2" );
        params.put("appVersion", AppInfo.getAppVersionName());

        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId","YOUR_APP_ID");
        headers.put("CurTime",  ""+System.currentTimeMillis());
        String sign = SignUtil.sign(params, "YOUR_APP_SECRET");
        headers.put("Sign", sign);
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The response arrives already parsed as LoginSuccessBean, the class given to
                // postFormSubscribe.
                LoginSuccessBean loginSuccess = (LoginSuccessBean)data;
                Log.d("LoginActivity"," 登录信息 " + loginSuccess.code);

                // The session is saved and the status change below runs only when the code is 1000.
                if(loginSuccess.code == 1000) {
                    // 登录成功 保存 信息
                    UserInfoManager.getInstance().saveLoginSession(new GateLoginInfo( loginSuccess.data.info.accid,
                            loginSuccess.data.info.userToken,loginSuccess.data.info.yunxinToken,
                            loginSuccess.data.info.rtmToken, loginSuccess.data.info.infoStatus,
                            loginSuccess.data.info.vip, loginSuccess.data.info.state,
                            loginSuccess.data.info.gateInfo.ip+":"+loginSuccess.data.info.gateInfo.port,
                            loginSuccess.data.info.sysId, loginSuccess.data.info.oneClick), type, "2".equals(type) ? loginSuccess.data.info.accid : value, pwd,channel,originType,loginSuccess.data.info.typeLabelId);

                    // When type is "2", the session saved above stores the returned accid as the
                    // account value; otherwise it stores the saved value. The gate address is
                    // joined as ip:port.
                    SpUtils.getInstance().put("oneClick", loginSuccess.data.info.oneClick);
                    // The heartbeat starts only after the session is saved.
                    HeartbeatScheduler.getInstance().init();
                    SpUtils.getInstance().put("vip", loginSuccess.data.info.vip );
                    // Stored under the key "syaId"; readers must use that exact key.
                    SpUtils.getInstance().putString("syaId", loginSuccess.data.info.sysId );
                    SpUtils.getInstance().putString("accid", loginSuccess.data.info.accid );
                    SpUtils.getInstance().putString("gateInfo_ip_port", loginSuccess.data.info.gateInfo.ip+":"+loginSuccess.data.info.gateInfo.port );
                    SpUtils.getInstance().putString("state", loginSuccess.data.info.state);
                    // regtime is written only when it is non-empty, so an earlier stored value
                    // survives a response without it.
                    if(!RandomUtils.isEmpty(loginSuccess.data.info.regtime)) {
                        SpUtils.getInstance().putString("regtime", loginSuccess.data.info.regtime);
                    }
                    // Runs last, after the session is saved, because changeStatus builds its URL
                    // and Token header from UserInfoManager.
                    changeStatus(loginType);
                }
            }

            @Override
            public void onError() {
            }
        };
        // Unlike the other calls, this one goes to a fixed login host and sends no Token header.
        HttpRequests.postFormSubscribe("https://login.server.example/app/user/login", headers, params, LoginSuccessBean.class, httpCallback);
    }

    public static void changeStatus(int loginType) {
        String url = "https://" +UserInfoManager.getInstance().getGateInfoIpPort() +"/app/user/change/status" ;

        SortedMap<String, Object> params = new TreeMap<>();
        // statusValue is the same loginType that was passed to login, so a re-login resends the
        // same status.
        params.put("statusValue", loginType);

        WeakHashMap<String, String> headerss = new WeakHashMap<>();
        headerss.put("AppId", "YOUR_APP_ID" );
        headerss.put("CurTime",  ""+System.currentTimeMillis());
        String sign = SignUtil.sign(params, "YOUR_APP_SECRET");
        headerss.put("Sign",sign);
        headerss.put("Token", UserInfoManager.getInstance().getUserToken());
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onError() {
                Log.i("ttt","应用切换状态 onFail ");
            }

            @Override
            public void onSuccess(Object response) {
                ApiResponse data = (ApiResponse)response;
                Log.i("ttt","应用切换状态 onSuccess " + data.code);
                // Code 1000 needs no action. Code 1102 starts login with the same loginType, and a
                // successful login calls changeStatus again. Any other code shows the
                // ErrorMessages text for it as a toast.
                if(data.code == 1000) {
                    // 成功时不处理
                } else if (1102 == data.code ) {
                    // 重新登录
                    login(loginType);
                } else {
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(data.code));
                }
            }
        };
        HttpRequests.postFormSubscribe(url,headerss,params, ApiResponse.class,httpCallback);
    }
}
