/*
 * Loads a paged list of match history records from the gateway's anchor history endpoint and hands
 * them to the view. One presenter instance keeps the current page in pageNum. loadHistory moves
 * pageNum before each request and moves it back when a next-page request fails. The request is
 * signed over the sorted form parameters and sent with the view as lifecycle owner, so the view
 * must also be a LifecycleOwner.
 */
package app.match.presenter;

import android.util.Log;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.match.view.MatchCountView;
import app.match.view.MatchHistoryListView;
import app.util3.SignUtil;

import com.ralvadex.seeuchat.entity.match.MatchHistoryBean;

import androidx.lifecycle.LifecycleOwner;

import java.util.TreeMap;
import java.util.WeakHashMap;

public class AnchorHistoryPresenter extends BasePresenter<MatchHistoryListView> implements MatchCountView {
    /**
     * Page sent in the most recent request; a failed type-2 load steps it back so the next try
     * asks for the same page.
     */
    public int pageNum = 1;

    public AnchorHistoryPresenter(MatchHistoryListView view) {
        super(view);
    }

    @Override
    public void loadHistory(final int loadType ,int searchType) {
        String token = "";
        String url = "";
        if (UserInfoManager.getInstance().getLoginResult() != null) {
            token = UserInfoManager.getInstance().getUserToken();
            url = "https://"+ UserInfoManager.getInstance().getGateInfoIpPort()+ "/app/matching/search/anchor/history";
        }
        // types 1 and 3 start again from the first page, type 2 loads the next page
        if (loadType == 1 || loadType == 3) {
            pageNum = 1;
        } else if (loadType == 2) {
            pageNum++;
        }
        String appId = "YOUR_APP_ID";
        String appKey = "YOUR_APP_KEY";
        // The TreeMap keeps the map that SignUtil.sign receives in key order: pageNum, pageSize,
        // searchType.
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        String timeStamp = System.currentTimeMillis() + "";
        params.put("searchType",searchType);
        params.put("pageNum",pageNum);
        params.put("pageSize",20);

        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("AppId", appId);
        headMap.put("CurTime", timeStamp);
        headMap.put("Sign", SignUtil.sign(params, appKey));
        headMap.put("Token", token);

        Log.i("TTT", " request  ");
        HttpRequests.postFormSubscribe(url, headMap, params, (LifecycleOwner) getView(), MatchHistoryBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                MatchHistoryBean matchHistoryBean = (MatchHistoryBean) data;
                if (matchHistoryBean.code == 1000) {
                    getView().onHistoryLoaded(matchHistoryBean.data.info.records,loadType);
                } else if (matchHistoryBean.code == 1102) {
                    // Undoes the increment from a next-page load so a retry asks for the same
                    // page, e.g. page 3 fails and pageNum returns to 2.
                    if (loadType == 2) pageNum--;
                    getView().onLoginRequired();
                } else {
                    if (loadType == 2) pageNum--;
                    getView().showEmptyView();
                    Log.i("TTT", " onFail  ");
                }
            }

            @Override
            public void onError() {
                if (loadType == 2) pageNum--;
                getView().showEmptyView();
                Log.i("TTT", " onFail  ");
            }
        });

    }
}
