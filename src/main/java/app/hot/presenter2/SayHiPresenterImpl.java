/*
 * Posts a greeting for one interviewee to the gateway's sayhi endpoint, using the same signed
 * headers as the list presenters. It then reports the outcome to the view together with the given
 * row position. Success, expired login and failure each map to one view callback.
 */
package app.hot.presenter2;

import com.ralvadex.seeuchat.entity.hot.HotBean;

import androidx.lifecycle.LifecycleOwner;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.hot.contract.SayHiPresenter;
import app.hot.contract.SayHiView;
import app.model.ApiResponse;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class SayHiPresenterImpl extends BasePresenter<SayHiView> implements SayHiPresenter {
    public SayHiPresenterImpl(SayHiView view) {
        super(view);
    }

    @Override
    public void sayHi(String intervieweeId, int position) {
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/operate/sayhi";

        // intervieweeId is the only signed parameter; position is not sent and is only passed back
        // so the view knows which row to update.
        SortedMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("intervieweeId", intervieweeId);

        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("AppId", "YOUR_APP_ID");
        headMap.put("CurTime", System.currentTimeMillis() + "");
        headMap.put("Sign", SignUtil.sign(treeMap, "YOUR_SIGN_KEY"));
        headMap.put("Token", UserInfoManager.getInstance().getUserToken());
        HttpRequests.postFormRequest(url, headMap, treeMap, (LifecycleOwner) getView(), HotBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The response is parsed as HotBean and read through its ApiResponse type, since
                // only code is used.
                ApiResponse bean = (HotBean) obj;
                switch (bean.code) {
                    case 1000:
                        getView().showSayHiSuccess(position);
                        break;
                    // Here 1102 means expired login, while the list presenters treat the same code
                    // as an empty page.
                    case 1102:
                        getView().showLoginExpired();
                        break;
                    default:
                        getView().showSayHiFailed(bean.code, position);
                        break;
                }
            }

            @Override
            public void onError() {
                // A transport error is reported with the fixed code 1004, so the view receives it
                // the same way as a server failure carrying that code.
                getView().showSayHiFailed(1004, position);
            }
        });
    }
}
