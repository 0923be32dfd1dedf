/*
 * Fetches VIP price options with a signed form POST and routes the result to a VipView.
 * loadPriceList builds the address from the stored gateway host and port, signs the form
 * parameters and sends app, time, signature and user token headers. The response code picks
 * showPriceList, onLoginExpired or an error toast followed by onLoadError; network errors go
 * straight to onLoadError.
 */
package app.pay.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.velvaza.emojilibrary.bean.VipBean;

import androidx.lifecycle.LifecycleOwner;

import app.session.BasePresenter;
import app.http.HttpRequests;
import app.http.HttpCallback;
import app.pay.contract.VipLoadView;
import app.pay.contract.VipView;
import app.account.UserInfoManager;
import app.util3.ErrorMessages;
import app.util3.SignUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class VipPresenter extends BasePresenter<VipView> implements VipLoadView {
    private List<VipBean.DataBean.PriceInfoBean> priceInfos = new ArrayList<>();

    public VipPresenter(VipView host) {
        super(host);
    }


    @Override
    public void loadPriceList() {
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/trade/price/list";
        // A TreeMap supplies the SortedMap that SignUtil.sign takes, so parameters are iterated in
        // key order.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("goodsType", "2");
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        // CurTime is the current time in milliseconds, as a string.
        headers.put("CurTime", "" + System.currentTimeMillis());
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());
        HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(), VipBean.class, new HttpCallback() {


            @Override
            public void onError() {
                getView().onLoadError();
            }

            @Override
            public void onSuccess(Object result) {
                VipBean data2 = (VipBean) result;
                int code = data2.code;
                // 1000 delivers the price list and 1102 reports an expired login. Any other code,
                // such as 1001, shows its mapped message and then the generic failure callback.
                if (code == 1000) {
                    getView().showPriceList(data2.data.priceInfo);
                } else if (code == 1102) {
                    getView().onLoginExpired();
                } else {
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(code));
                    getView().onLoadError();
                }
            }
        });
    }
}
