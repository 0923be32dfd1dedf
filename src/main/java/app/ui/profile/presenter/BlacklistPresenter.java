/*
 * Sends a signed form POST that adds a uid to the blacklist or removes it, then reports the
 * server's result code to the BlacklistView. Headers carry an app id, the current time, a
 * signature over the sorted params, and the session token. Code 1000 reports success, 1102 reports
 * an expired login, and other codes show a toast and report failure. Transport errors report
 * failure without a toast.
 */
package app.ui.profile.presenter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.ui.profile.contract.BlacklistPresenterContract;
import app.ui.profile.contract.BlacklistView;
import app.model.ApiResponse;
import app.util3.ErrorMessages;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class BlacklistPresenter extends BasePresenter<BlacklistView> implements BlacklistPresenterContract {

    public BlacklistPresenter(BlacklistView view) {
        super(view);
    }

    @Override
    public void updateBlacklist(final String uid, final int state) {
        String url;
        // Example: state -1 posts to /app/anchor/to/blacklist. State 0, 1 or any other value posts
        // to /app/anchor/leave/blacklist.
        if (-1 == state) {
            url = "https://" + UserInfoManager.getInstance().getServerHost() + "/app/anchor/to/blacklist";
        } else {
            url = "https://" + UserInfoManager.getInstance().getServerHost() + "/app/anchor/leave/blacklist";
        }

        Log.i("TTT", url + "===" + uid);


        // The same map is signed and then sent, so the Sign header covers exactly these params. A
        // param added after signing would not be covered.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);

        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "APP_ID_PLACEHOLDER");
        // Milliseconds since the epoch, taken when the request is built.
        headers.put("CurTime", System.currentTimeMillis() + "");
        headers.put("Sign", SignUtil.sign(params, "SIGN_KEY_PLACEHOLDER"));
        headers.put("Token", UserInfoManager.getInstance().getToken());

        // The view must also be a LifecycleOwner, or this cast throws ClassCastException.
        HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(), ApiResponse.class,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        ApiResponse response = (ApiResponse) obj;

                        int code = response.code;
                        if (code == 1000) {
                            // The request's state and uid are passed back unchanged.
                            getView().onBlacklistSuccess(state, uid);
                        } else if (code == 1102) {
                            getView().onLoginExpired();
                        } else {
                            ToastUtils.showShort(ErrorMessages.getErrorMessage(code));
                            getView().onBlacklistFailed();
                        }
                    }

                    @Override
                    public void onError() {
                        getView().onBlacklistFailed();
                    }
                });

    }

}
