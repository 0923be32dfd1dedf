/*
 * Fetches the list of payment channels from the server and gives it to the view along with the
 * product details the caller passed in.
 */
package app.pay.trade;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.entity.paychannel.PayChannelInfoBean;

import app.http.HttpCallback;
import app.http.HttpRequests;
import app.recharge.contract.PayChannelDetailView;
import app.recharge.contract.PayChannelListView;
import app.account.UserInfoManager;
import app.util3.ErrorMessages;
import app.util3.SignUtil;

import androidx.lifecycle.LifecycleOwner;

import app.session.BasePresenter;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class PayChannelPresenter extends BasePresenter<PayChannelListView>
        implements PayChannelDetailView {


    public PayChannelPresenter(PayChannelListView view) {
        super(view);
    }

    /**
     * None of the arguments are sent. The request has an empty form and the Sign header is
     * computed by SignUtil.sign over a null map. The callback captures the arguments and passes
     * them back unchanged to showChannelList, together with the server's payChannelInfo.
     */
    @Override
    public void loadPayChannels(String productId, String orderTitle,
                                  String currency, String money, int activityType, String source) {
        String purl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort()  + "/app/trade/pay/channel";
        SortedMap<String ,Object> form = new TreeMap();
        WeakHashMap<String,String> headers = new WeakHashMap();
        headers.put("AppId","SeeU");
        headers.put("CurTime",System.currentTimeMillis()+"");
        headers.put("Sign", SignUtil.sign(null,"SIGN_KEY_PLACEHOLDER"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());

        HttpRequests.postFormRequest(purl, headers, form, (LifecycleOwner) getView(),PayChannelInfoBean.class,new HttpCallback() {
            @Override
            public void onSuccess(Object message) {
                PayChannelInfoBean data = (PayChannelInfoBean) message;
                // Code 1000 shows the list and 1102 reports an expired login. Any other code shows
                // the text ErrorMessages gives for that code and hides the list. A transport error
                // hides the list without a toast.
                if (data.code == 1000) {
                    getView().showChannelList(data.data.payChannelInfo, productId, orderTitle, currency, money,activityType,source);
                } else if (data.code == 1102) {

                    getView().onLoginExpired();
                } else {
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(data.code));

                    getView().hideChannelList();
                }
            }

            @Override
            public void onError() {
                getView().hideChannelList();
            }
        });
    }
}
