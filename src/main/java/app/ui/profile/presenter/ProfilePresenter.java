/*
 * Fetches one profile by uid with a signed form POST to /app/anchor/visit/profile, then dispatches
 * on the result code. Code 1000 hands data.profileInfo to onProfileLoaded. Code 1102 reports an
 * expired login, 1109 reports a missing profile, and other codes show a toast before reporting
 * failure. Transport errors are logged and reported as failure.
 */
package app.ui.profile.presenter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.entity.detail.profile.ProfileDetailBean;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.ui.profile.contract.ProfilePresenterContract;
import app.ui.profile.contract.ProfileView;
import app.util3.ErrorMessages;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class ProfilePresenter extends BasePresenter<ProfileView> implements ProfilePresenterContract {

    public ProfilePresenter(ProfileView view) {
        super(view);
    }

    @Override
    public void fetchProfile(String uid) {
        // The server host is read from UserInfoManager on every call, so a host change applies to
        // the next fetch.
        String url = "https://" + UserInfoManager.getInstance().getServerHost() + "/app/anchor/visit/profile";

        SortedMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);

        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "APP_ID_PLACEHOLDER");
        headers.put("CurTime", System.currentTimeMillis() + "");
        // The signature is computed over the same sorted params map that is sent.
        headers.put("Sign", SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER"));
        headers.put("Token", UserInfoManager.getInstance().getToken());

        // The cast requires the view to be a LifecycleOwner.
        HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(), ProfileDetailBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                ProfileDetailBean profileDetailBean = (ProfileDetailBean) obj;

                int code = profileDetailBean.code;
                if (code == 1000) {

                    // data is read only once the code is 1000.
                    ProfileDetailBean.ProfileDetailInfo resultProfile = profileDetailBean.data.profileInfo;
                    getView().onProfileLoaded(resultProfile);
                } else if (code == 1102) {
                    getView().onLoginExpired();
                } else if (code == 1109) {
                    // Gets its own callback and shows no toast, unlike the generic failure branch.
                    getView().onProfileNotFound();
                } else {
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(code));
                    getView().onProfileFailed();
                }
            }

            @Override
            public void onError() {
                // Logs under tag TTT, then reports failure with no toast.
                Log.i("TTT", " onFail 主播详情页接口请求失败 ");
                getView().onProfileFailed();
            }
        });

    }


}
