/*
 * Reports a user's actions during a match to the gateway: answers to match questions, a triggered
 * scenario, and the like result for a streamer. Each method signs its sorted form parameters,
 * posts them with the view as lifecycle owner, and tells the view the outcome. The callbacks
 * capture the values passed in and hand them back, so the view can tell which request finished. No
 * state is kept between calls.
 */
package app.match.presenter;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.match.view.MatchHistoryView;
import app.match.view.MatchSuccessView;
import app.model.ApiResponse;
import app.util3.SignUtil;

import androidx.lifecycle.LifecycleOwner;

import java.util.TreeMap;
import java.util.WeakHashMap;

public class MatchPresenter extends BasePresenter<MatchHistoryView> implements MatchSuccessView {

    public MatchPresenter(MatchHistoryView view) {
        super(view);
    }

    @Override
    public void uploadAnswer(String triggerType,String targetId, int sid, int qIndex, int aIndex) {
        String url = "https://"+ UserInfoManager.getInstance().getGateInfoIpPort()+ "/app/matching/user/select";
        String appId = "YOUR_APP_ID";
        String appKey = "YOUR_APP_KEY";
        // In the TreeMap the keys sort as aIndex, qIndex, sid, targetId, triggerType, which is the
        // order the map handed to SignUtil.sign iterates.
        TreeMap<String, Object> params = new TreeMap<>();
        // CurTime carries the wall-clock time in milliseconds, taken just before the parameters
        // are filled.
        String timeStamp = System.currentTimeMillis() + "";

        params.put("triggerType",triggerType);
        params.put("targetId",targetId);
        params.put("sid",sid);
        params.put("qIndex",qIndex);
        // -1 leaves the answer index out of the request
        if(aIndex!=-1) {
            params.put("aIndex", aIndex);
        }

        // Sign is computed after aIndex has or has not been added, so it covers exactly the
        // parameters that are sent.
        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("AppId", appId);
        headMap.put("CurTime", timeStamp);
        headMap.put("Sign", SignUtil.sign(params, appKey));
        headMap.put("Token", UserInfoManager.getInstance().getUserToken());

        // The view is cast to LifecycleOwner for this call, so any view given to this presenter must also be
        // an LifecycleOwner or the cast throws.
        HttpRequests.postFormSubscribe(url, headMap, params, (LifecycleOwner) getView(), ApiResponse.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiResponse apiResponse = (ApiResponse) data;
                // Only code 1000 counts as started; any other code, like a transport error, goes
                // to onAnswerUploadFailed.
                if (apiResponse.code == 1000) {
                    // The view is checked for null before every callback in this class, so a
                    // response that arrives while getView() returns null reaches no view.
                    if (getView() != null) {
                        getView().onAnswerUploadSuccess();
                    }
                } else {
                    if (getView() != null) {
                        getView().onAnswerUploadFailed();
                    }
                }
            }

            @Override
            public void onError() {
                if (getView() != null) {
                    getView().onAnswerUploadFailed();
                }
            }
        });

    }

    @Override
    public void executeScenario(int triggerType,String targetId) {
        String url = "https://"+ UserInfoManager.getInstance().getGateInfoIpPort()+ "/app/matching/execute/scenario";
        TreeMap<String, Object> params = new TreeMap<>();
        String timeStamp = System.currentTimeMillis() + "";
        // triggerType is an int here, unlike the String taken by uploadAnswer, and is echoed back
        // to onScenarioUploadSuccess.
        params.put("triggerType", triggerType);
        params.put("targetId", targetId);

        String appId = "YOUR_APP_ID";
        String appKey = "YOUR_APP_KEY";

        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("AppId", appId);
        headMap.put("CurTime", timeStamp);
        // The signature covers only triggerType and targetId.
        headMap.put("Sign", SignUtil.sign(params, appKey));
        headMap.put("Token", UserInfoManager.getInstance().getUserToken());
        HttpRequests.postFormSubscribe(url, headMap, params, (LifecycleOwner) getView(), ApiResponse.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiResponse apiResponse = (ApiResponse) data;
                // Only code 1000 reaches the view; other codes and transport errors end silently,
                // since onError is empty.
                if (apiResponse.code == 1000) {
                    if (getView() != null) {
                        getView().onScenarioUploadSuccess(triggerType);
                    }
                }
            }

            @Override
            public void onError() {
            }
        });

    }

    @Override
    public void uploadLoveResult(int loveStatus, String streamerId) {
        String url = "https://"+ UserInfoManager.getInstance().getGateInfoIpPort()+ "/app/matching/both/love/notify";
        TreeMap<String, Object> params = new TreeMap<>();
        String timeStamp = System.currentTimeMillis() + "";

        params.put("loveStaus", loveStatus);
        params.put("streamerId", streamerId);

        String appId = "YOUR_APP_ID";
        String appKey = "YOUR_APP_KEY";

        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("AppId", appId);
        headMap.put("CurTime", timeStamp);
        headMap.put("Sign", SignUtil.sign(params, appKey));
        headMap.put("Token", UserInfoManager.getInstance().getUserToken());
        HttpRequests.postFormSubscribe(url, headMap, params, (LifecycleOwner) getView(), ApiResponse.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiResponse apiResponse = (ApiResponse) data;
                // Any code other than 1000 is treated like a transport error and reported as
                // failed with the same status.
                if (apiResponse.code == 1000) {
                    if (getView() != null) {
                        getView().onNotifyLikeSuccess(loveStatus);
                    }
                } else {
                    if (getView() != null) {
                        getView().onNotifyLikeFailed(loveStatus);
                    }
                }

            }

            @Override
            public void onError() {
                if (getView() != null) {
                    getView().onNotifyLikeFailed(loveStatus);
                }
            }
        });

    }
}
