/*
 * Fetches match data from the gateway for a match result view: a free ticket, the base matching
 * setting with the current day's coupon claims, and a page of recommended anchors. Each method
 * builds its own AppId, CurTime, Sign and Token headers and posts the form through HttpRequests
 * with the view as lifecycle owner. The response code decides the view call: 1000 passes the data
 * on, 1102 reports an expired login, and other codes or transport errors are handled per method.
 * The methods share no state and can be called in any order.
 */
package app.match.presenter;

import android.util.Log;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.match.view.MatchResultView;
import app.match.view.MatchStopView;
import app.util3.SignUtil;

import com.ralvadex.seeuchat.entity.hot.HotBean;
import com.ralvadex.seeuchat.entity.match.MatchClaimBean;
import com.ralvadex.seeuchat.entity.match.MatchCouponsBean;
import com.ralvadex.seeuchat.entity.match.MatchInfoBean;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class MatchInfoPresenter extends BasePresenter<MatchResultView> implements MatchStopView {

    public MatchInfoPresenter(MatchResultView view) {
        super(view);
    }

    @Override
    public void requestFreeTicket(final boolean isFree) {
        String url = "https://"+ UserInfoManager.getInstance().getGateInfoIpPort()+ "/app/matching/free/ticket";
        TreeMap<String, String> params = new TreeMap<>();
        String appId = "YOUR_APP_ID";
        String appKey = "YOUR_APP_KEY";
        String timeStamp = System.currentTimeMillis() + "";
        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("AppId", appId);
        headMap.put("CurTime", timeStamp);
        headMap.put("Sign", SignUtil.sign(null, appKey));
        headMap.put("Token", UserInfoManager.getInstance().getUserToken());
        HttpRequests.postFormSubscribe(url, headMap, params, (LifecycleOwner) getView(), MatchCouponsBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The response is cast to MatchCouponsBean because that class was passed to
                // postFormSubscribe as the parse target.
                MatchCouponsBean matchRecordBean = (MatchCouponsBean) data;
                if (matchRecordBean.code == 1000) {
                    getView().showFreeTicket(matchRecordBean.data,isFree);
                } else if (matchRecordBean.code == 1102) {
                    getView().onLoginExpired();
                }else {
                    getView().showMessage(matchRecordBean.msg);
                }
            }

            @Override
            public void onError() {
                // Transport errors show a fixed message instead of one from the server.
                getView().showMessage("未知原因");
            }
        });

    }

    @Override
    public void loadMatchSetting() {
        String url = "https://"+ UserInfoManager.getInstance().getGateInfoIpPort()+ "/app/matching/base/setting";
        TreeMap<String, String> params = new TreeMap<>();
        String appId = "YOUR_APP_ID";
        String appKey = "YOUR_APP_KEY";
        String timeStamp = System.currentTimeMillis() + "";

        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("AppId", appId);
        headMap.put("CurTime", timeStamp);
        headMap.put("Sign", SignUtil.sign(null, appKey));
        headMap.put("Token", UserInfoManager.getInstance().getUserToken());
        HttpRequests.postFormSubscribe(url, headMap, params, (LifecycleOwner) getView(), MatchInfoBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // claimLists gathers the raw per-claim maps and matchClaimBeans holds them
                // converted; both start empty, so the view gets an empty list when data, info or
                // the coupon map is missing.
                MatchInfoBean matchInfoBean = (MatchInfoBean) data;

                List<Map> claimLists = new ArrayList<>();
                List<MatchClaimBean> matchClaimBeans = new ArrayList<>();
                Map<String, String> claimMap = new HashMap<>();

                if (matchInfoBean.code == 1000) {
                    if (matchInfoBean.data != null) {
                        if (matchInfoBean.data.info != null) {
                            if (matchInfoBean.data.info.receiveCouponMap != null) {
                                // collect the coupon entries stored under the current login day
                                Map<String, Map> receiver = matchInfoBean.data.info.receiveCouponMap;
                                for (Map.Entry<String, Map> entry : receiver.entrySet()) {
                                    // Keys are day numbers held as strings, so loginDays is turned
                                    // into text to compare; with loginDays 3 only the entry under
                                    // key "3" is read, and every value in its inner map is taken.
                                    if (entry.getKey().equals(matchInfoBean.data.info.loginDays + "")) {

                                        for (Map.Entry<String, Map> entry3 : (Set<Map.Entry<String, Map>>) entry.getValue().entrySet()) {
                                            claimLists.add(entry3.getValue());
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // the numbers in the entries arrive as Double
                    for (int i = 0; i < claimLists.size(); i++) {
                        MatchClaimBean matchClaimBean = new MatchClaimBean();
                        // Each value is unboxed from Double and truncated by intValue, e.g. 30.0
                        // becomes 30 and 2.9 becomes 2; a missing key gives null and the unboxing
                        // throws.
                        matchClaimBean.seconds = new Double((double) claimLists.get(i).get("seconds")).intValue();
                        matchClaimBean.status = new Double((double) claimLists.get(i).get("status")).intValue();
                        matchClaimBean.size = new Double((double) claimLists.get(i).get("size")).intValue();
                        matchClaimBeans.add(matchClaimBean);
                    }
                    for (int i = 0; i < matchClaimBeans.size(); i++) {
                        Log.d("TTT", "matchStatus = " + matchClaimBeans.get(i).seconds);
                    }
                    // Called on every code-1000 response, even when no claims were found.
                    getView().showMatchSetting(matchInfoBean, matchClaimBeans);


                } else if (matchInfoBean.code == 1102) {
                    getView().onLoginExpired();
                }
            }

            @Override
            public void onError() {
                getView().onError();
            }

        });

    }

    @Override
    public void loadRecommendList(int incrementId) {
        String url = "https://"+ UserInfoManager.getInstance().getGateInfoIpPort()+ "/app/anchor/recommend/list";
        String appId = "YOUR_APP_ID";
        String appKey = "YOUR_APP_KEY";
        TreeMap<String, Object> params = new TreeMap<>();
        String timeStamp = System.currentTimeMillis() + "";
        // incrementId is sent as the page number in text form, with a fixed page size of 20; all
        // values in this signed map are strings.
        params.put("pageNum", incrementId+"");
        params.put("pageSize", "20");
        params.put("state", "");

        WeakHashMap<String, String> headMap = new WeakHashMap<>();
        headMap.put("AppId", appId);
        headMap.put("CurTime", timeStamp);
        headMap.put("Sign", SignUtil.sign(params, appKey));
        headMap.put("Token", UserInfoManager.getInstance().getUserToken());
        HttpRequests.postFormSubscribe(url, headMap, params, (LifecycleOwner) getView(), HotBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                HotBean hotBean = (HotBean) data;
                if (hotBean.code == 1000) {
                    getView().showRecommendList(hotBean.data.info.records);
                } else if (hotBean.code == 1102) {
                    getView().onLoginExpired();
                } else {
                    // Server codes other than 1000 and 1102 end in the same view call as a
                    // transport error.
                    getView().onRecommendError();
                }
            }

            @Override
            public void onError() {
                getView().onRecommendError();
            }
        });
    }


}
