/*
 * Places a trade order over HTTP and hands the resulting payment URL to a PayUrlView.
 * requestPayOrder builds a sorted form map and signs it. It puts the signature in the headers with
 * the app id, the current time and the user token. It then posts the request bound to the view's
 * lifecycle. The callback branches on the result code: code 1000 sends the pay URL and the
 * caller's order details to showPayUrl, 1102 calls onLoginExpired, and any other code is shown as
 * a toast.
 */
package app.pay.trade;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.entity.pay.PayerInfoBean;
import com.ralvadex.seeuchat.entity.pay.PayerMaxUrlBean;

import androidx.lifecycle.LifecycleOwner;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.recharge.contract.PayOrderView;
import app.recharge.contract.PayUrlView;
import app.util3.SignUtil;

import com.blankj.utilcode.util.GsonUtils;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class PayOrderPresenter extends BasePresenter<PayUrlView> implements PayOrderView {

    public PayOrderPresenter(PayUrlView view) {
        super(view);
    }

    @Override
    public void requestPayOrder(int productId, int channelId, PayerInfoBean.PayerInfoData.PayerPaymentsData payerPayments, double price, String currency, String orderTitle, String sourcePage, int payType, String extraInfo) {

        Log.i("TTT", productId + "---" + channelId);

        String url = "https://" + UserInfoManager.getInstance().getHost() + "/app/trade/user/order";

        // A TreeMap keeps the keys sorted (channelId, payerPayments, productId), so SignUtil.sign
        // sees them in key order whatever order they are put in.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("productId", productId);
        params.put("channelId", channelId);
        // payerPayments goes into the form as one JSON string from Gson, not as separate fields.
        params.put("payerPayments", GsonUtils.toJson(payerPayments));

        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", System.currentTimeMillis() + "");
        // The signature is taken from params as they stand at this point, so a parameter added
        // after this line would be sent without being covered by it.
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getToken());
        // The view is cast to LifecycleOwner, so every PayUrlView passed in must also be an LifecycleOwner.
        HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(), PayerMaxUrlBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                PayerMaxUrlBean bean = (PayerMaxUrlBean) response;
                int errorCode = bean.code;
                if (errorCode == 1000) {
                    // The server gets none of price, currency, orderTitle, sourcePage, payType or
                    // extraInfo; the callback captures them and passes them on unchanged.
                    getView().showPayUrl(bean.data.payUrl, price, currency, orderTitle, sourcePage, payType, extraInfo);
                } else if (errorCode == 1102) {
                    getView().onLoginExpired();
                } else {
                    ToastUtils.showShort(bean.msg);
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
