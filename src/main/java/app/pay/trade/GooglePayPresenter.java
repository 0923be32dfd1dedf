/*
 * Runs one in-app purchase through the Play Billing client and then registers it with the app
 * server. startGooglePay stores the order, builds a fresh client through initBilling, connects it,
 * looks up the single SKU and launches the purchase screen from the activity behind the view. The
 * client's purchase listener passes each successful purchase to handlePurchase, which consumes it
 * and sends the token through submitOrder. The server reply decides whether the view is told of
 * success or failure. Cancel, success and failure outcomes also send analytics events named from
 * payType and the sourcePage field.
 */
package app.pay.trade;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.base.BaseActivity;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.detail.profile.ProfileActivity;
import com.ralvadex.seeuchat.list.friend.FriendActivity;
import com.ralvadex.seeuchat.list.shop.DiamondShopActivity;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.ralvadex.seeuchat.main.activity.video.activity.NewRobotVideoActivity;
import com.ralvadex.seeuchat.main.activity.video.activity.NewVideoChatActivity;
import com.ralvadex.seeuchat.main.activity.video.activity.RobotVideoActivity1;
import com.ralvadex.seeuchat.main.fragment.im.fragment.VisitorsListFragment;
import com.ralvadex.seeuchat.main.fragment.match.MatchFragment;
import com.ralvadex.seeuchat.main.fragment.match.activity.MatchEndsActivity;
import com.ralvadex.seeuchat.main.fragment.match.activity.MatchHistoryActivity;
import com.ralvadex.seeuchat.main.fragment.match.activity.MatchSuccessActivity;
import com.ralvadex.seeuchat.main.fragment.newhot.fragments.HotListFragment;
import com.ralvadex.seeuchat.vip.VipActivity;

import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.http.HttpCallback;
import app.http.HttpRequests;
import app.model.ApiResponse;
import app.recharge.contract.PayDetailView;
import app.recharge.contract.PayResultView;
import app.account.UserInfoManager;
import app.util.AnalyticsEvents;
import app.util.RandomUtils;
import app.util3.SignUtil;

import app.storage.SpUtils;
import app.session.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Presenter driving one in-app purchase through the billing library, then reporting the purchase
 * token to the server. Fields hold the current order and are overwritten by each startGooglePay
 * call, so only one order is tracked at a time.
 */
public class GooglePayPresenter
        extends BasePresenter<PayDetailView>
        implements PayResultView
{


    /**
     * Current order, written by startGooglePay and read later from the billing and HTTP callbacks,
     * so starting a second order before the first finishes replaces the values the first one's
     * callbacks report. productId and channelId go to the server; price, orderTitle, currency and
     * extraInfo are only passed back to the view.
     */
    public double price;
    public String productId = "";
    public String channelId = "";
    public String payType = "";
    public String currency = "";
    public String sourcePage = "";
    public String orderTitle = "";
    public String extraInfo = "";

    /**
     * Replaced by every initBilling call; the listener installed there is the only route by which
     * purchase results reach handlePurchase.
     */
    public BillingClient billingClient;

    /**
     * Guards handlePurchase so a purchase is processed once per order; cleared only at the start
     * of startGooglePay.
     */
    public boolean purchasePending = false;

    /**
     * The view is also cast to LifecycleOwner for HTTP requests and, depending on sourcePage, to
     * the Activity or Fragment that launches the billing screen, so it must be one of those types.
     */
    public GooglePayPresenter(PayDetailView view) {
        super(view);
    }



    /**
     * Registers a consumed purchase with the server. Code 1000 counts as success. Any other code
     * shows the server message and reports failure to the view. The Purchase argument is only
     * logged and handed to the success callback.
     */
    public final void submitOrder(String purchaseToken,Purchase purchase){
        String purl = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/trade/user/order";

        Log.i("TTT","2222====success===biubiub ");
        Log.i("TTT"," 订单Json " + purchase.getOriginalJson());

        // TreeMap keeps the keys in alphabetical order, so the map given to SignUtil.sign iterates
        // channelId, productId, purchaseToken; CurTime is the send time in milliseconds.
        SortedMap<String,Object> param = new TreeMap();
        param.put("productId",productId);
        param.put("channelId",channelId);
        param.put("purchaseToken",purchaseToken);
        WeakHashMap<String ,String > headers = new WeakHashMap<>();
        headers.put("AppId","SeeU");
        headers.put("CurTime",System.currentTimeMillis()+"");
        headers.put("Sign", SignUtil.sign(param,"SIGN_KEY_PLACEHOLDER"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());
        HttpRequests.postFormRequest(purl,headers,param,(LifecycleOwner) getView(),ApiResponse.class, new HttpCallback() {
            @Override
            public void onSuccess(Object message) {

                ApiResponse response = (ApiResponse) message;

                if (response.code == 1000) {
                    // payType is initialised to an empty string and only set from startGooglePay,
                    // so this check passes unless a caller passed null there.
                    if(payType != null) {
                        reportSuccess();
                    }
                    // Set on every 1000 reply and never cleared here.
                    SpUtils.getInstance().putBoolean("FirstPaymentSuccess", true);
                    getView().onGooglePaySuccess(purchase,price,orderTitle,currency,extraInfo);
                } else {
                    ToastUtils.showShort(response.msg);
                    getView().onGooglePayFailed(price,orderTitle,currency,extraInfo);
                }

            }

            // A transport error gives the view the same failure callback as a rejected order, but
            // only this path sends the failure analytics event; a non-1000 reply shows a toast
            // instead.
            @Override
            public void onError() {

                if (payType != null) {
                    reportPayFailure();
                }
                getView().onGooglePayFailed(price,orderTitle,currency,extraInfo);
            }
        });

    }
    /**
     * Returns at once while purchasePending is set, and ignores any purchase not in the PURCHASED
     * state, such as PENDING. For a purchase not yet acknowledged it consumes it asynchronously
     * and calls submitOrder from the consume callback with the token returned there, whatever the
     * consume result code. An already acknowledged purchase sets the guard but is not sent to the
     * server.
     */
    public void handlePurchase(Purchase purchase) {
        if(purchasePending) {
            return;
        }
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if(getView() != null) {
                getView().onPaymentCancelled();
            }
            Log.i("TTT","tracer====quuquuququq===");
            // Set before consumeAsync returns, so a second purchase in the same listener batch, or
            // a later update, is dropped until the next startGooglePay.
            purchasePending = true;
            if (!purchase.isAcknowledged()) {
                // Consuming also acknowledges the purchase in the billing library and lets the
                // same in-app product be bought again.
                ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                ConsumeParams consumeParams = builder.build();
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, final String outToken) {
                        Log.i("TTT","111====success===biubiub"+billingResult.getResponseCode());
                        submitOrder(outToken,purchase);
                    }
                });
            }



        }

    }

    /**
     * Builds a new client on the application context with the listener below and replaces any
     * earlier one in billingClient. The client is not connected here; startGooglePay does that.
     */
    public final void initBilling() {

        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
                // An OK result with a non-null list sends every purchase to handlePurchase. Any
                // code other than OK and USER_CANCELED falls through with no view callback and no
                // event.
                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        //支付流程成功回调接口
                        handlePurchase(purchase);
                    }
                }
                else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    ToastUtils.showShort("User cancel");

                    // The view can be gone by the time the billing screen returns, so the failure
                    // callback is skipped then, while the cancel event is still sent.
                    if(getView() != null) {
                        getView().onGooglePayFailed(price,orderTitle,currency,extraInfo);
                    }

                    //取消支付
                    reportCancel();
                }
            }
        };

        BillingClient.Builder builder = BillingClient.newBuilder(SeeUApplication.getInstance());
        builder.setListener(purchasesUpdatedListener);
        // Allows purchases in the PENDING state; handlePurchase ignores those, as it acts only on
        // PURCHASED.
        builder.enablePendingPurchases();
        billingClient = builder.build();

    }

    /**
     * Resets the guard, stores the order and builds a fresh client. Once the connection succeeds
     * it queries the single sku as an in-app product and launches the billing flow. The sourcePage
     * argument picks the launching activity. Activity names cast the view directly. Fragment names
     * cast the view to that fragment and use its host, which must be a MainActivity. A sourcePage
     * with no case launches nothing.
     */
    @Override
    public void startGooglePay(String productId, String channelId, String sku,
                              String sourcePage, String payType,double price,
                              String orderTitle,String currency,String extraInfo) {
        // Cleared first so handlePurchase accepts the purchase this call produces.
        purchasePending = false;
        this.productId = productId;
        this.channelId = channelId;
        this.currency = currency;
        this.payType = payType;
        this.price = price;
        this.orderTitle = orderTitle;
        this.extraInfo = extraInfo;
        Log.i("TTT",productId+"==="+channelId+"==="+sku);
        // A newly built client is not connected, so isReady below is false and a connection is
        // started for this call.
        initBilling();

        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    Log.i("TTT",billingResult.getDebugMessage()+"===bbbbb==="+billingResult.getResponseCode()+"===");
                    // Only an OK setup goes on to the product query. BILLING_UNAVAILABLE shows a
                    // string resource as a toast, looked up through the view as an activity or a
                    // fragment.
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        List<String> skuList = new ArrayList<>();
                        skuList.add(sku);
                        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                        //通过sku去获取商品详情，拿到SkuDetails
                        Log.i("TTT","vvvvkkk");
                        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Only one sku was queried, so element 0 is taken as its details;
                                // a non-empty list is expected here.
                                Log.i("TTT","vvvv"+skuDetailsList.get(0));
                                Log.i("TTT","vvvv=="+skuDetailsList.size());
                                BillingFlowParams.Builder build = BillingFlowParams.newBuilder();
                                build.setSkuDetails(skuDetailsList.get(0));
                                BillingFlowParams billingFlowParams = build.build();

                                // Example: "HotListFragment" casts the view to HotListFragment and
                                // launches from its getActivity() cast to MainActivity, while
                                // "VipActivity" launches from the view itself. The result of
                                // launchBillingFlow is not used; the outcome arrives through the
                                // purchase listener.
                                switch (sourcePage) {
                                    case "BaseActivity":
                                        billingClient.launchBillingFlow((BaseActivity)getView(), billingFlowParams).getResponseCode();
                                        break;
                                    case "VipActivity":
                                        billingClient.launchBillingFlow((VipActivity)getView(), billingFlowParams).getResponseCode();
                                        break;
                                    case "MainActivity":
                                        billingClient.launchBillingFlow((MainActivity)getView(), billingFlowParams).getResponseCode();
                                        break;
                                    case "ProfileActivity":
                                        billingClient.launchBillingFlow((ProfileActivity)getView(), billingFlowParams).getResponseCode();
                                        break;
                                    case "HotListFragment":
                                    case "HotListFragment_vip_n_Days":
                                        billingClient.launchBillingFlow( (MainActivity)((HotListFragment)getView()).getActivity(), billingFlowParams).getResponseCode();
                                        break;
                                    case "MatchFragment":
                                        billingClient.launchBillingFlow( (MainActivity)((MatchFragment)getView()).getActivity(), billingFlowParams).getResponseCode();
                                        break;
                                    case "VisitorsListFragment":
                                        billingClient.launchBillingFlow( (MainActivity)((VisitorsListFragment)getView()).getActivity(), billingFlowParams).getResponseCode();
                                        break;
                                    case "FriendActivity":
                                        billingClient.launchBillingFlow(((FriendActivity)getView()), billingFlowParams).getResponseCode();
                                        break;
                                    case "DiamondShopActivity":
                                        billingClient.launchBillingFlow((DiamondShopActivity)getView(), billingFlowParams).getResponseCode();
                                        break;
                                    case "P2PChatActivity":
                                        billingClient.launchBillingFlow((P2PChatActivity)getView(), billingFlowParams).getResponseCode();
                                        break;
                                    case "NewVideoChatActivity":
                                        billingClient.launchBillingFlow((NewVideoChatActivity)getView(), billingFlowParams).getResponseCode();
                                        break;
                                    case "NewRobotVideoActivity":
                                        billingClient.launchBillingFlow((NewRobotVideoActivity)getView(), billingFlowParams).getResponseCode();
                                        break;
                                    case "RobotVideoActivity1":
                                        billingClient.launchBillingFlow((RobotVideoActivity1)getView(), billingFlowParams).getResponseCode();
                                        break;
                                    case "MatchHistoryActivity":
                                        billingClient.launchBillingFlow((MatchHistoryActivity)getView(), billingFlowParams).getResponseCode();
                                        break;
                                    case "MatchSuccessActivity":
                                        billingClient.launchBillingFlow((MatchSuccessActivity)getView(), billingFlowParams).getResponseCode();
                                        break;
                                    case "MatchEndsActivity":
                                        billingClient.launchBillingFlow((MatchEndsActivity)getView(), billingFlowParams).getResponseCode();
                                        break;
                                }
                                //拉取google支付界面
                            }
                        });
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                        if(getView() instanceof BaseActivity) {
                            ToastUtils.showShort(((BaseActivity)getView()).getResources().getString(2131821146));
                        } else if (getView() instanceof BaseFragment){
                            ToastUtils.showShort(((BaseFragment) getView()).getResources().getString(2131821146));
                        }

                    }else {
                        if(RandomUtils.isEmpty(billingResult.getDebugMessage())) {
                            ToastUtils.showShort(billingResult.getDebugMessage());
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.i("TTT","bbbbbbb");
                }
            });
        }

    }

    /**
     * Maps the sourcePage field to an event name built around payType. With payType "30",
     * "DiamondShopActivity" gives "Dimond30CancelGoogle" and "VipActivity" gives
     * "30DaysCancelGoogle". A page with no case, including an empty sourcePage, sends nothing.
     */
    public void reportCancel() {
        switch (sourcePage) {
            case "HotListFragment_vip_n_Days":
            case "VipActivity":
            case "ProfileActivity":
            case "FriendActivity":
            case "VisitorsListFragment":
            case "MainActivity":
                AnalyticsEvents.reportEvent(payType + "DaysCancelGoogle");
                break;
            case "DiamondShopActivity":
                AnalyticsEvents.reportEvent("Dimond" + payType + "CancelGoogle");
                break;
            case "P2PChatActivity":
                AnalyticsEvents.reportEvent("IMRecharge" + payType + "CancelGoogle");
                break;
            case "CallVideoActivity":
                AnalyticsEvents.reportEvent("LiveRecharge" + payType + "CancelGoogle");
                break;
            case "NewVideoChatActivity":
                AnalyticsEvents.reportEvent("LiveRecharge" + payType + "CancelGoogle");
                break;
            case "RobotVideoActivity1":
                AnalyticsEvents.reportEvent("RobotVideoRecharge" + payType + "CancelGoogle");
                break;
            default:
                break;
        }
    }



    /**
     * Same mapping with the SusGoogle suffix, called from submitOrder on a 1000 reply.
     * "HotListFragment" has its own case that sends nothing, whereas "HotListFragment_vip_n_Days"
     * sends the Days event.
     */
    public void reportSuccess() {

        switch (sourcePage) {
            case "HotListFragment":
                break;
            case "VipActivity":
            case "MainActivity":
            case "FriendActivity":
            case "ProfileActivity":
            case "VisitorsListFragment":
            case "HotListFragment_vip_n_Days":
                AnalyticsEvents.reportEvent(payType+"DaysSusGoogle");
                break;
            case "DiamondShopActivity":
                AnalyticsEvents.reportEvent("Dimond"+payType+"SusGoogle");
                break;
            case "P2PChatActivity":
                AnalyticsEvents.reportEvent("IMRecharge"+payType+"SusGoogle");
                break;
            case "CallVideoActivity":
                AnalyticsEvents.reportEvent("LiveRecharge"+payType+"SusGoogle");
                break;
            case "NewVideoChatActivity":
                AnalyticsEvents.reportEvent("LiveRecharge"+payType+"SusGoogle");
                break;
            case "RobotVideoActivity1":
                AnalyticsEvents.reportEvent("RobotVideoRecharge"+payType+"SusGoogle");
                break;
            default:
                break;
        }
    }

    /**
     * Same mapping with the FailGoogle suffix, called only from submitOrder's transport-error
     * path. For example, payType "7" from "P2PChatActivity" gives "IMRecharge7FailGoogle".
     */
    public final void reportPayFailure() {

        switch (sourcePage) {
            case "HotListFragment_vip_n_Days":
            case "VipActivity":
            case "ProfileActivity":
            case "MainActivity":
            case "FriendActivity":
            case "VisitorsListFragment":
                AnalyticsEvents.reportEvent(payType + "DaysFailGoogle");
                break;
            case "DiamondShopActivity":
                AnalyticsEvents.reportEvent("Dimond" + payType + "FailGoogle");
                break;
            case "CallVideoActivity":
                AnalyticsEvents.reportEvent("LiveRecharge" + payType + "FailGoogle");
                break;
            case "NewVideoChatActivity":
                AnalyticsEvents.reportEvent("LiveRecharge" + payType + "FailGoogle");
                break;
            case "RobotVideoActivity1":
                AnalyticsEvents.reportEvent("RobotVideoRecharge" + payType + "FailGoogle");
                break;
            case "P2PChatActivity":
                AnalyticsEvents.reportEvent("IMRecharge" + payType + "FailGoogle");
                break;
            default:
                break;
        }
    }

}
