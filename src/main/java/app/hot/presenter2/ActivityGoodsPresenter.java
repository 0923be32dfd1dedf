/*
 * Requests the activity goods offer from the gateway and passes the outcome to the VIP view. The
 * body parameters sit in a sorted map that is both signed and posted, with the app id, time,
 * signature and token sent alongside. The raw JSON reply is parsed twice: first for its code and
 * show flag, then, only when the offer is shown, as the full goods bean.
 */
package app.hot.presenter2;

import com.google.gson.Gson;
import com.ralvadex.seeuchat.entity.pay.BaseSmallVipBean;
import com.ralvadex.seeuchat.entity.pay.SmallVipBean;

import androidx.lifecycle.LifecycleOwner;

import app.account.NewUserBagManager;
import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.hot.contract.VipPresenter;
import app.hot.contract.VipView;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class ActivityGoodsPresenter extends BasePresenter<VipView>
        implements VipPresenter {

    public ActivityGoodsPresenter(VipView view) {
        super(view);
    }

    @Override
    public void loadActivityGoods(boolean isVip) {
        String api = "https://" + UserInfoManager.getInstance().getGateInfoIpPort()
                + "/app/trade/activite/goods";
        // A TreeMap keeps the parameters in key order when they are signed.
        SortedMap<String, Object> sortedMap = new TreeMap<>();
        sortedMap.put("goodsType", "1");
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("AppId", "APP_ID_PLACEHOLDER");
        weakHashMap.put("CurTime", System.currentTimeMillis() + "");
        weakHashMap.put("Sign", SignUtil.sign(sortedMap, "SIGN_KEY_PLACEHOLDER"));
        weakHashMap.put("Token", UserInfoManager.getInstance().getUserToken());
        // getView() is cast to LifecycleOwner, so the view must be one, such as an activity or
        // fragment.
        HttpRequests.postFormString(api, weakHashMap, sortedMap, (LifecycleOwner) getView(),
                new HttpCallback() {
                    @Override
                    public void onError() {
                        getView().hideVipLoading();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        Gson gson = new Gson();
                        String json = (String) data;
                        BaseSmallVipBean baseData = gson.fromJson(json, BaseSmallVipBean.class);

                        if (baseData.code == 1000) {
                            // The show flag is stored before it is checked, so the bag state
                            // follows every 1000 reply, whether goods are shown or not.
                            NewUserBagManager.getInstance().setBagState(baseData.data.showFlag);
                            if (baseData.data.showFlag == 1) {
                                SmallVipBean smallVipBean = gson.fromJson(json, SmallVipBean.class);
                                getView().showVipInfo(smallVipBean.data.activiteGoodsIn, isVip);
                            } else {
                                getView().showVipFailed();
                            }
                        } else if (baseData.code == 1102) {
                            // 1102 is treated as an expired login; any other code only hides the
                            // loading state.
                            getView().onLoginExpired();
                        } else {
                            getView().hideVipLoading();
                        }
                    }
                });
    }
}
