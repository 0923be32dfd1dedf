/*
 * Asks the server for the status of one order and passes the outcome to the view through one of
 * three callbacks.
 */
package app.pay.trade;

import com.ralvadex.seeuchat.entity.pay.OrderStatusBean;

import app.http.HttpCallback;
import app.http.HttpRequests;
import app.recharge.contract.OrderStatusView;
import app.recharge.contract.PayMessageView;
import app.account.UserInfoManager;
import app.util3.SignUtil;

import androidx.lifecycle.LifecycleOwner;

import app.session.BasePresenter;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class OrderQueryPresenter extends BasePresenter<OrderStatusView>
        implements PayMessageView
{


    public OrderQueryPresenter(OrderStatusView view) {
        super(view);
    }

    /**
     * Sends orderId as the only signed form field. Code 1000 passes the status data to
     * showOrderStatus and 1102 calls onLoginExpired. Every other code, and a transport error,
     * calls onOrderTimeout, so the view cannot tell a server rejection from a network failure.
     */
    @Override
    public void queryOrder(String orderId) {
        String purl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort()  + "/app/trade/query/order";
        SortedMap<String ,Object> form = new TreeMap();
        form.put("orderId",orderId);
        WeakHashMap<String,String> headers = new WeakHashMap();
        headers.put("AppId","SeeU");
        headers.put("CurTime", System.currentTimeMillis()+"");
        headers.put("Sign", SignUtil.sign(form,"SIGN_KEY_PLACEHOLDER"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());

        // The view is cast to LifecycleOwner to scope the request, so it must be one.
        HttpRequests.postFormRequest(purl, headers, form, (LifecycleOwner) getView(),OrderStatusBean.class,new HttpCallback() {
            @Override
            public void onSuccess(Object message) {
                OrderStatusBean data = (OrderStatusBean) message;
                if (data.code == 1000) {
                    getView().showOrderStatus(data.data);
                } else if (data.code == 1102) {

                    getView().onLoginExpired();
                } else {
                    getView().onOrderTimeout();
                }
            }

            @Override
            public void onError() {
                getView().onOrderTimeout();
            }
        });
    }


}
