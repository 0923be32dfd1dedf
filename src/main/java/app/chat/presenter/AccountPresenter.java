/*
 * Fetches the user's diamond balance from the gateway's /app/user/account endpoint and reports the
 * outcome to a LoadView. loadBalance builds headers holding the app id, the current time, a
 * signature of the body map and the user token, then posts the form through HttpRequests. The
 * callback chooses between a balance update, login expiry and failure, based on the response code.
 */
package app.chat.presenter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.ralvadex.seeuchat.entity.im.AccountBalanceBean;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.chat.contract.LoadView;
import app.chat.contract.RequestView;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util3.SignUtil;
import com.blankj.utilcode.util.SPUtils;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class AccountPresenter extends BasePresenter<LoadView> implements RequestView {
    public AccountPresenter(LoadView loadView) {
        super(loadView);
    }

    @Override
    public void loadBalance() {
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/user/account";
        Log.i("TTT", "=====" + url);
        SortedMap<String, Object> sortedMap = new TreeMap<>();
        Map<String, String> map = new WeakHashMap<>();
        map.put("AppId", "YOUR_APP_ID");
        map.put("CurTime", System.currentTimeMillis() + "");
        // The signature is computed over sortedMap, and that same map is sent as the form body.
        // Here it holds no parameters, so any parameter added later must be put into the map
        // before this call.
        map.put("sign", SignUtil.sign(sortedMap, "YOUR_SIGN_KEY"));
        map.put("Token", UserInfoManager.getInstance().getUserToken());
        // getView() is cast to LifecycleOwner, so the view given to the constructor must implement
        // it or this line throws ClassCastException.
        HttpRequests.postFormRequest(url, map, sortedMap, (LifecycleOwner) getView(), AccountBalanceBean.class, new HttpCallback() {
            @Override
            public void onError() {
                getView().onBalanceLoadFailed();
            }

            @Override
            public void onSuccess(Object result) {
                AccountBalanceBean response = (AccountBalanceBean) result;
                int code = response.code;
                // Any code other than 1000 or 1102 is treated like a network error and calls
                // onBalanceLoadFailed.
                if (code == 1000) {
                    // When a balance arrives, it goes to the view, to the SPUtils.getInstance() store and to the
                    // fallback diamond, in that order.
                    getView().updateBalance(response.data.account.diamond);
                    SPUtils.getInstance().put("diamond", response.data.account.diamond);
                    UserInfoManager.getInstance().setFallbackDiamond(response.data.account.diamond);
                } else if (code == 1102) {
                    getView().onLoginExpired();
                } else {
                    getView().onBalanceLoadFailed();
                }
            }
        });
    }
}
