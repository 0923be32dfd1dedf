/*
 * Submits a profile edit (avatar URL, name, birthday, gender) as a signed form POST. When the
 * server accepts it, the same fields are mirrored into the NIM user profile and saved preferences.
 * submitProfile builds the sorted parameters, signs them into the headers and posts them with the
 * view as the request context. Its callback maps response codes onto the view's quick-login start,
 * success or failure. updateNimUserInfo then pushes the name, avatar, birthday, gender, current
 * signature and a fixed extension JSON through FriendManager.
 */
package app.login.social;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import compat.lifecycle.RequestContext;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.im.FriendManager;
import app.model.ApiResponse;
import app.util3.ErrorMessages;
import app.util3.SignUtil;
import app.json.JsonUtil;
import app.lifecycle.Presenter;
import app.storage.SpUtils;
import login.contract.QuickLoginView;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class ProfileEditPresenter extends BasePresenter<QuickLoginView> implements Presenter{

    public ProfileEditPresenter(QuickLoginView view){
        super(view);
    }

    public void submitProfile(final String url, String token, final String headUrl, final String name, final String birthday, final String gender, final String birthdayValue) {
        // A TreeMap keeps the keys sorted (birthday, gender, headurl, name), so the signature
        // below is computed over a fixed order. The Token header is not part of the signed map.
        SortedMap<String, Object> params = new TreeMap<String, Object>() ;
        params.put("headurl", headUrl);
        params.put("name", name);
        params.put("birthday", birthday);
        params.put("gender", gender);
        WeakHashMap<String, Object> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", "" + System.currentTimeMillis());
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        headers.put("Token", token);
        HttpCallback callback = new HttpCallback(){
            @Override
            public void onSuccess(Object object) {
                ApiResponse response = (ApiResponse)object;
                // Codes 1000 and 1102 lead to different view callbacks. Any other code shows its
                // mapped error text as a toast and reports failure.
                switch (response.code) {
                    case 1000:
                        getView().onQuickLoginStart();
                        break;
                    case 1102:
                        getView().onQuickLoginSuccess();
                        break;
                    default:
                        ToastUtils.showShort(ErrorMessages.getErrorMessage(response.code));
                        getView().onQuickLoginFail();
                        return;
                }
                // Runs only for the accepted response codes, so the SDK profile is not pushed
                // when the server rejected the edit; a network error skips it.
                updateNimUserInfo(headUrl, name, birthdayValue, gender);
            }

            @Override
            public void onError() {
                getView().onQuickLoginFail();
            }
        };

        HttpRequests.postFormRequest(url, headers, params, (RequestContext)getView(),
                ApiResponse.class, callback);
    }

    public final void updateNimUserInfo(String headUrl, String name, String birthday, String gender) {
        // gender must be a decimal integer string such as "1"; anything else throws
        // NumberFormatException before any field is pushed.
        int app_gender=Integer.parseInt(gender);
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        Map info = new HashMap<String, Object>();
        fields.put(UserInfoFieldEnum.Name, name);
        fields.put(UserInfoFieldEnum.AVATAR, headUrl);
        // The birthday pushed here is the birthdayValue passed to submitProfile, not the birthday
        // form field sent to the server.
        fields.put(UserInfoFieldEnum.BIRTHDAY, birthday);
        fields.put(UserInfoFieldEnum.GENDER,app_gender);
        String sign="";
        // The stored signature is resent unchanged; without stored user info an empty string is
        // sent instead.
        if(UserInfoManager.getInstance().hasUserInfo())
            sign=UserInfoManager.getInstance().getUserInfo().getSignature();
        fields.put(UserInfoFieldEnum.SIGNATURE, sign);

        info.put("relation","Like");
        info.put("friend","0");
        info.put("vip","0");
        info.put("Like","0");
        info.put("Fans","0");
        info.put("Chum","0");
        String json = JsonUtil.toJson(info);

        fields.put(UserInfoFieldEnum.EXTEND,json);
        Log.d("LoginActivity", "NAME  " + name+" headurl "+headUrl+" birthday "+birthday + " gender "+gender);
        FriendManager.getInstance().pushUserInfo(fields);
        SpUtils.getInstance().put("userName", name);
    }
}
