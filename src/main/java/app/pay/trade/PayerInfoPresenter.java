/*
 * Fetches payer payment details from the server and passes them to a PayerPaymentsView.
 * requestPayerInfo posts a signed request with the same header set used for orders, bound to the
 * view's lifecycle. On result code 1000 the view receives payerPayments together with the caller's
 * own arguments, and on 1102 it is told the login expired.
 */
package app.pay.trade;

import com.ralvadex.seeuchat.entity.pay.PayerInfoBean;

import androidx.lifecycle.LifecycleOwner;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.recharge.contract.PayerInfoView;
import app.recharge.contract.PayerPaymentsView;
import app.util3.SignUtil;

import java.util.TreeMap;
import java.util.WeakHashMap;

public class PayerInfoPresenter extends BasePresenter<PayerPaymentsView> implements PayerInfoView {

    public PayerInfoPresenter(PayerPaymentsView view) {
        super(view);
    }

    @Override
    public void requestPayerInfo(int productId, int channelId, Double price, String currency, String orderTitle, String sourcePage, String payType) {
        String url = "https://" + UserInfoManager.getInstance().getHost() + "/app/trade/dlocal/payerInfo";
        // The map stays empty: productId, channelId and the other arguments are never sent, only
        // carried into the callback.
        TreeMap<String, Object> params = new TreeMap<>();

        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", System.currentTimeMillis() + "");
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getToken());
        HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(), PayerInfoBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                PayerInfoBean bean = (PayerInfoBean) response;
                // Any code other than 1000 and 1102 is dropped without a message, unlike the order
                // request, which toasts it.
                int errorCode = bean.code;
                if (errorCode == 1000) {
                    if (getView() != null) {
                        getView().showPayerInfo(bean.data.payerPayments, productId, channelId, price, currency, orderTitle, sourcePage, payType);
                    }
                } else if (errorCode == 1102) {
                    getView().onLoginExpired();
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
