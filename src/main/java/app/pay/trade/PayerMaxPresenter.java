/*
 * Creates a server order for a product and channel, then opens the payment page whose URL the
 * server returns.
 */
package app.pay.trade;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.entity.pay.PayerMaxUrlBean;

import app.http.HttpCallback;
import app.http.HttpRequests;
import app.recharge.contract.PayCancelView;
import app.recharge.contract.PayProductView;
import app.account.UserInfoManager;
import app.util3.SignUtil;

import androidx.lifecycle.LifecycleOwner;

import app.session.BasePresenter;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class PayerMaxPresenter
        extends BasePresenter<PayCancelView>
        implements PayProductView {



    public PayerMaxPresenter(PayCancelView view) {
        super(view);
    }

    /**
     * Posts productId and channelId, signed over the sorted form, to the same order endpoint
     * GooglePayPresenter uses, but without a purchase token. On code 1000 the view gets
     * data.payUrl along with price, currency, productName, channel and sourcePage, none of which
     * are sent to the server. Code 1102 reports an expired login; other codes only show the server
     * message.
     */
    @Override
    public void createPayerMaxOrder(int productId, int channelId, String productInfo, String userEmail, double price, String currency, String productName, String channel, String sourcePage) {

        Log.i("TTT",productId+"---"+channelId);

        String purl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort()  + "/app/trade/user/order";
        SortedMap<String ,Object> form = new TreeMap();
        form.put("productId",productId);
        form.put("channelId",channelId);
        WeakHashMap<String,String> headers = new WeakHashMap();
        headers.put("AppId","SeeU");
        headers.put("CurTime", System.currentTimeMillis()+"");
        headers.put("Sign", SignUtil.sign(form,"SIGN_KEY_PLACEHOLDER"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());


        HttpRequests.postFormRequest(purl, headers, form, (LifecycleOwner) getView(),PayerMaxUrlBean.class,new HttpCallback() {
            @Override
            public void onSuccess(Object message) {
                PayerMaxUrlBean data = (PayerMaxUrlBean) message;
                if (data.code == 1000) {
                    getView().openPayerMaxPage(data.data.payUrl,price,currency,productName,channel,sourcePage);
                } else if (data.code == 1102) {
                    getView().onLoginExpired();
                } else {
                    ToastUtils.showShort(data.msg);
                }

            }

            // A transport error produces no toast and no view callback.
            @Override
            public void onError() {

            }
        });
    }
}
