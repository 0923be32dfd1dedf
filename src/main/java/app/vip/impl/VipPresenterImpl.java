/*
 * Fetches the price list for goods type 1 by posting a signed form to the gate host stored for the
 * current user, then routes the parsed VipBean to the view. Code 1000 with data shows the prices,
 * 1102 reports an expired login, and any other code or a transport error hides the loading state.
 * The from argument is handed back unchanged to showPriceList.
 */
package app.vip.impl;

import android.util.Log;

import com.velvaza.emojilibrary.bean.VipBean;

import androidx.lifecycle.LifecycleOwner;

import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;

import app.account.UserInfoManager;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.util3.SignUtil;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class VipPresenterImpl extends BasePresenter<VipView> implements VipPresenter {

    public VipPresenterImpl(VipView view) {
        super(view);
    }

    @Override
    public void loadPrices(int from) {
        String hostPort = UserInfoManager.getInstance().getGateInfoIpPort();
        String url = "https://" + hostPort + "/app/trade/price/list";

        Log.i("TTT", "=====" + url);
        // The same sorted map is both signed and sent as the form body, so the signature and the
        // request cover the same parameters.
        SortedMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("goodsType", "1");

        WeakHashMap<String, String> headerMap = new WeakHashMap<>();
        headerMap.put("AppId","YOUR_APP_ID");
        // CurTime is the current time in milliseconds, sent as a decimal string.
        headerMap.put("CurTime",System.currentTimeMillis()+"");
        headerMap.put("Sign", SignUtil.sign(treeMap,"YOUR_SIGN_KEY"));
        headerMap.put("Token", UserInfoManager.getInstance().getUserToken());
        // getView() is cast to LifecycleOwner, so the view must implement it or the call throws.
        HttpRequests.postFormRequest(url,headerMap,treeMap,(LifecycleOwner) getView(),
                VipBean.class,new HttpCallback(){
                    @Override
                    public void onError() {
                        getView().hideVipLoading();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        VipBean vipBean = (VipBean) object;
                        int code = vipBean.code;
                        if(code==1000) {
                            if (vipBean.data!=null){
                                getView().showPriceList(vipBean.data.priceInfo, from);
                            }
                        } else if (code==1102){
                            getView().onLoginExpired();

                        }else{
                            getView().hideVipLoading();
                        }

                    }
                }
        );

    }
}
