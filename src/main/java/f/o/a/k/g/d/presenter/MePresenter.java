/*
 * Loads the current user's home-page info from the gate server and reports the outcome to a
 * MeView. loadMeInfo builds the URL and signed headers, then posts the request with the view as
 * lifecycle owner. The result is dispatched on the response code.
 */
package f.o.a.k.g.d.presenter;

import com.ralvadex.seeuchat.entity.me.MeBean;

import androidx.lifecycle.LifecycleOwner;

import app.session.BasePresenter;
import app.account.UserInfoManager;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util3.SignUtil;
import f.o.a.k.g.d.contract.MeInfoPresenter;
import f.o.a.k.g.d.contract.MeView;

import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * "我"的数据处理
 */
public class MePresenter extends BasePresenter<MeView> implements MeInfoPresenter {

    public MePresenter(MeView target) {
        super(target);
    }

    @Override
    public void loadMeInfo() {
        // The host and port come from the user's stored gate info, so this needs a logged-in
        // session.
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/metab/homepage/info";
        TreeMap<String, String> params = new TreeMap<>();

        // The request sends no form fields, so the signature is computed over no parameters.
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", String.valueOf(System.currentTimeMillis()));
        headers.put("Sign", SignUtil.sign(null, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());

        // The view passed to the constructor must also be a LifecycleOwner, or this cast throws
        // ClassCastException.
        HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(),
                MeBean.class, new HttpCallback() {
                    @Override
                    public void onError() {
                        getView().onError();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        MeBean bean = (MeBean) o;
                        // Codes other than 1000 and 1102 reach no branch, so the view gets no
                        // callback for them.
                        switch (bean.code) {
                            case 1000: //请求成功
                                getView().showMe(bean);
                                break;

                            case 1102: //token 失效
                                getView().onTokenExpired();
                                break;
                        }
                    }
                });
    }
}
