/*
 * Requests the daily charm ranking from the gateway as a signed form POST and reports the outcome
 * to a RankView. loadRank builds the URL from the current gateway address, fills fixed parameters,
 * signs them into the headers and then posts; the response code picks which view callback runs.
 */
package app.ranklist.presenter;

import com.ralvadex.seeuchat.entity.rich.RichBean;

import androidx.lifecycle.LifecycleOwner;

import app.account.UserInfoManager;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.ranklist.view.RankPresenter;
import app.ranklist.view.RankView;
import app.util3.SignUtil;

import app.session.BasePresenter;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class CharmDayPresenter extends BasePresenter<RankView> implements RankPresenter  {

    public CharmDayPresenter(RankView presenterView) {
        super(presenterView);
    }

    @Override
    public void loadRank(int rankType){
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort()
                + "/app/user/ranklist/info";


        // TreeMap keeps keys sorted, so SignUtil sees dateType before rankType whatever order they
        // are put in.
        SortedMap<String, String> params = new TreeMap<String, String>();//请求参数
        WeakHashMap<String, String> header = new WeakHashMap<String, String>();//请求Header

        params.put("rankType", "1");
        //当天
        params.put("dateType", "1");

        header.put("AppId", "YOUR_APP_ID");
        header.put("CurTime", System.currentTimeMillis() + "");
        // Signed only after both parameters are added; a parameter put after this line would be
        // sent but left out of Sign.
        header.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        header.put("Token", UserInfoManager.getInstance().getUserToken());



        // getView() must also be a LifecycleOwner, otherwise the cast throws ClassCastException.
        HttpRequests.postFormRequest(url, header, params, (LifecycleOwner) getView(),RichBean.class, new HttpCallback<RichBean>() {
            @Override
            public void onSuccess(RichBean result) {

                if (result.code == 1000) {

                    getView().showRankList(result.data.info.randlist,rankType,result.data.info.refrushSeconds);
                } else if (result.code == 1102) {
                    getView().showLoginRequired(rankType);
                } else {
                    getView().showLoadError(rankType);
                }
            }

            @Override
            public void onError() {
                getView().showLoadError(rankType);


            }
        });

    }
}
