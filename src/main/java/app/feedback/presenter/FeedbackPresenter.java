/*
 * Sends user feedback to the server as a signed form POST and routes the reply to a
 * FeedbackResultView. submitFeedback builds the form fields and adds AppId, CurTime, Sign and
 * Token headers. It passes everything to HttpRequests.postFormRequest with the view cast to
 * RequestContext, so the view must implement that type too. The asynchronous callback maps the
 * response code onto exactly one view method.
 */
package app.feedback.presenter;

import android.util.Log;

import compat.lifecycle.RequestContext;

import app.session.BasePresenter;
import app.http.HttpRequests;
import app.http.HttpCallback;
import app.account.UserInfoManager;
import app.model.ApiResponse;
import app.util3.SignUtil;
import app.feedback.contract.FeedbackResultView;
import app.feedback.contract.FeedbackView;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class FeedbackPresenter extends BasePresenter<FeedbackResultView> implements FeedbackView {
    public FeedbackPresenter(FeedbackResultView view) {
        super(view);
    }

    @Override
    public void submitFeedback(String score, String advice) {
        String url = "https://" + UserInfoManager.getInstance().getHost() + "/app/feedback/add";

        Log.i("TTT", "=====" + url);
        // TreeMap keeps the fields ordered by key, matching the SortedMap that SignUtil.sign
        // takes. The Sign header is computed over these same fields, so any new field must be put
        // here before the signature is built.
        SortedMap<String, String> map = new TreeMap<>();
        map.put("score", score);
        map.put("advice", advice);

        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("AppId", "YOUR_APP_ID");
        headMap.put("CurTime", "" + System.currentTimeMillis());
        headMap.put("Sign", SignUtil.sign(map, "YOUR_SIGN_KEY"));
        headMap.put("Token", UserInfoManager.getInstance().getToken());

        HttpRequests.postFormRequest(url, headMap, map, (RequestContext) getView(), ApiResponse.class,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        ApiResponse apiResponse = (ApiResponse) response;
                        // Code 1000 goes to onFeedbackSuccess and 1102 to onNotLoggedIn. Any other
                        // code is passed to onError unchanged.
                        if (apiResponse.code == 1000) {
                            getView().onFeedbackSuccess();
                        } else if (apiResponse.code == 1102) {
                            getView().onNotLoggedIn();
                        } else {
                            getView().onError(apiResponse.code);
                        }
                    }

                    @Override
                    public void onError() {
                        // A transport failure has no server code, so the fixed code 1004 is
                        // reported through the same onError path.
                        getView().onError(1004);
                    }
                });
    }
}
