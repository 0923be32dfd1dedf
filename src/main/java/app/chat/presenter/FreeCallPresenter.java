/*
 * Asks the gateway to start a free video call with a given interviewee and tells a FreeVideoView
 * the result. requestFreeCall signs a body holding intervieweeId and adds the app id, time,
 * signature and token as headers. It then posts with the view as lifecycle owner. The response
 * code selects playback (1000), a quota notice (1115) or login expiry (1102); other codes and
 * network errors return the view to its start state.
 */
package app.chat.presenter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.ralvadex.seeuchat.entity.im.FreeVideoPathBean;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.chat.contract.FreeVideoView;
import app.chat.contract.HintView;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util3.SignUtil;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class FreeCallPresenter extends BasePresenter<FreeVideoView> implements HintView {
    public FreeCallPresenter(FreeVideoView freeVideoView) {
        super(freeVideoView);
    }

    @Override
    public void requestFreeCall(String id) {
        //免费视频通话
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/operate/free/call";
        SortedMap<String, Object> sortedMap = new TreeMap<>();
        // intervieweeId is the only body field, and it is put into the map before signing so the
        // signature covers it.
        sortedMap.put("intervieweeId", id);
        Map<String, String> map = new WeakHashMap<>();
        map.put("AppId", "YOUR_APP_ID");
        map.put("CurTime", System.currentTimeMillis() + "");
        map.put("sign", SignUtil.sign(sortedMap, "YOUR_SIGN_KEY"));
        map.put("Token", UserInfoManager.getInstance().getUserToken());
        // Both log lines read the clock and compute the signature again instead of reading the
        // headers, so the logged time can differ slightly from the CurTime actually sent.
        Log.d("HTTP  成功 ","CurTime"+System.currentTimeMillis()+"");
        Log.d("HTTP  成功 ","sign"+SignUtil.sign(sortedMap, "YOUR_SIGN_KEY"));
        HttpRequests.postFormRequest(url, map, sortedMap, (LifecycleOwner) getView(), FreeVideoPathBean.class, new HttpCallback() {
            @Override
            public void onError() {
                // A network error ends in the same showFreeVideoStart call as any unrecognised
                // response code.
                getView().showFreeVideoStart();
            }

            @Override
            public void onSuccess(Object result) {
                FreeVideoPathBean response = (FreeVideoPathBean) result;
                int code = response.code;
                if (code == 1000) {
                    getView().playFreeVideo(response);
                } else if (code == 1115) {
                    getView().onFreeVideoQuota();
                } else if (code == 1102) {
                    getView().onLoginExpired();
                } else {
                    getView().showFreeVideoStart();
                }
            }

        });
    }
}
