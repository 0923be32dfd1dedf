/*
 * Reports an activity event of a given type to the gate server and tells an ActivityView whether
 * the call got through. reportActivity puts the type in a sorted parameter map and signs that map
 * into the headers. It then posts the form with the view as lifecycle owner.
 */
package f.o.a.k.g.e.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.session.BasePresenter;
import app.account.UserInfoManager;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.model.ApiResponse;
import app.util3.SignUtil;
import f.o.a.k.g.e.contract.ActivityPresenter;
import f.o.a.k.g.e.contract.ActivityView;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class ActivityPresenterImpl extends BasePresenter<ActivityView> implements ActivityPresenter {

    public ActivityPresenterImpl(ActivityView target) {
        super(target);
    }

    @Override
    public void reportActivity(String type) {
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/activite/inform";

        // A sorted map keeps the parameter order stable, so the signature covers the same order
        // that is sent.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("activiteType", type);

        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", String.valueOf(System.currentTimeMillis()));
        // The signature is computed over the same params that are posted, so adding a parameter
        // after this line would leave it unsigned.
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());

        // The view must also be a LifecycleOwner, or this cast fails.
        HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(),
                ApiResponse.class, new HttpCallback() {
                    @Override
                    public void onError() {
                        getView().onActivityError();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Any parsed response counts as success here. The response code is not
                        // checked.
                        getView().onActivitySuccess();
                    }
                });
    }
}
