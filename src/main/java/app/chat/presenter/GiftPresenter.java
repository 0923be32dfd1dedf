/*
 * Loads the gift catalogue and VIP price lists from the gateway and reports them to a GiftVipView.
 * Each load builds an https URL from the gateway address held by UserInfoManager and puts the
 * request parameters in a sorted map. It signs that map into a header next to the current time and
 * user token, then posts the form through HttpRequests. The response callback maps the returned
 * code or missing data onto the view's success, login-expired or error callbacks. A failed request
 * goes to the same error callback as a bad response.
 */
package app.chat.presenter;

import android.util.Log;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.chat.contract.GiftPriceView;
import app.chat.contract.GiftVipView;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util3.SignUtil;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.velvaza.emojilibrary.bean.VipBean;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class GiftPresenter extends BasePresenter<GiftVipView> implements GiftPriceView {
    public GiftPresenter(GiftVipView giftSelectDriver) {
        super(giftSelectDriver);
    }

    @Override
    public void loadGiftList() {
        // Host and port are read from UserInfoManager on each call, so a changed gateway takes
        // effect on the next load.
        String localUrl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/trade/gift/list";
        Log.d("HTTP  成功 ", "礼物 " + localUrl);
        // The gift list request sends no parameters, so the signature is computed over this empty
        // sorted map.
        SortedMap<String, Object> Param = new TreeMap<>();
        Map<String, String> headerMap = new WeakHashMap<>();
        headerMap.put("AppId", "YOUR_APP_ID");
        headerMap.put("CurTime", System.currentTimeMillis() + "");
        // The sign header is derived from Param, so every parameter must be in the map before this
        // line; the TreeMap hands the signer its keys in sorted order.
        headerMap.put("sign", SignUtil.sign(Param, "YOUR_APP_SECRET"));
        headerMap.put("Token", UserInfoManager.getInstance().getUserToken());
        Log.d("HTTP  成功 ", "CurTime" + System.currentTimeMillis());
        Log.d("HTTP  成功 ", "sign" + SignUtil.sign(Param, "YOUR_APP_SECRET"));

        // The view is cast to LifecycleOwner for the request helper, so any GiftVipView handed to this
        // presenter must also implement LifecycleOwner or this cast throws.
        HttpRequests.postFormRequest(localUrl, headerMap, Param, (LifecycleOwner) getView(), GiftBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is treated as a GiftBean, matching the class passed to
                // postFormRequest.
                GiftBean responseRegister = (GiftBean) result;
                // Code 1000 shows the list, 1102 goes to onLoginExpired, and any other code, e.g.
                // 1001, falls to showGiftError; data is read only on 1000.
                if (responseRegister.code == 1000) {
                    getView().showGiftList(responseRegister.data.giftInfo);
                } else if (responseRegister.code == 1102) {

                    getView().onLoginExpired();

                } else {
                    getView().showGiftError();
                }
                Log.d("HTTP  成功 ", " getGiftData onSuccess " + responseRegister.code);
            }

            @Override
            public void onError() {
                Log.d("HTTP  失败 ", " onFail ");
                // A failed request ends at the same view callback as an unrecognised code, so the
                // view cannot tell the two apart.
                getView().showGiftError();
            }

        });
    }

    @Override
    public void loadPriceList(String goodsType) {
        String localUrl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/trade/price/list";
        Log.i("TTT", "=====" + localUrl);
        SortedMap<String, Object> Param = new TreeMap<>();
        // Added before the signature is computed, so the signed map and the posted form carry the
        // same single parameter.
        Param.put("goodsType", goodsType);
        Map<String, String> headerMap = new WeakHashMap<>();
        headerMap.put("AppId", "YOUR_APP_ID");
        headerMap.put("CurTime", System.currentTimeMillis() + "");
        headerMap.put("sign", SignUtil.sign(Param, "YOUR_APP_SECRET"));
        headerMap.put("Token", UserInfoManager.getInstance().getUserToken());


        // The LifecycleOwner cast is the same as in loadGiftList; VipBean is the class the result
        // is treated as in onSuccess.
        HttpRequests.postFormRequest(localUrl, headerMap, Param, (LifecycleOwner) getView(), VipBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                VipBean responseRegister = (VipBean) result;
                // For either goods type, 1102 means the token is no longer valid and a response
                // without data is reported through the error callback for that type.
                if (goodsType.equals("1")) {
                    // Code is checked before data, so 1102 counts as expired login whether or not
                    // data is present; unlike the gift list, success here does not require code
                    // 1000.
                    if (responseRegister.code == 1102) {
                        getView().onLoginExpired();
                    } else if (responseRegister.data == null) {
                        getView().showVipLoadError();
                    } else {
                        getView().showVipListByType(responseRegister.data.priceInfo);
                    }
                } else {
                    if (responseRegister.code == 1102) {
                        getView().onLoginExpired();
                    } else if (responseRegister.data == null) {
                        getView().showVipError();
                    } else {
                        // Any other code with data present shows the price list.
                        getView().showVipList(responseRegister.data.priceInfo);
                    }
                }
            }

            @Override
            public void onError() {
                // Mirrors the no-data branch for the same goodsType, e.g. goodsType "2" ends in
                // showVipError.
                if (goodsType.equals("1")) {
                    getView().showVipLoadError();
                } else {
                    getView().showVipError();
                }
            }

        });
    }


}
