/*
 * Loads a payment page URL from the Intent into an SPWebView and shows the order result. It
 * watches the page's requests for one containing seeuOrder. When that request appears, the web
 * view is hidden, the toolbar is shown, a loading dialog appears, and the URL is split at its
 * first '=' and logged. onTextReceived hands text to OrderQueryPresenter.queryOrder, which answers
 * through showOrderStatus or onOrderTimeout. Both of those dismiss the loading dialog. Status "1"
 * runs onPaySuccess, and status "0" clears stored payer info and reports a failure event.
 */
package com.ralvadex.seeuchat.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseActivity;
import com.ralvadex.seeuchat.entity.pay.OrderStatusBean;
import com.kochava.base.Tracker;
import com.talnero.easysdk.entry.SPEasySDK;
import com.talnero.easysdk.web.util.SPWebHelper;
import com.talnero.easysdk.web.view.SPWebView;

import app.session.FragmentLayout;
import app.event.PayPageClosedEvent;
import app.recharge.contract.PayMessageView;
import app.recharge.contract.OrderStatusView;
import app.pay.trade.OrderQueryPresenter;
import app.util.AnalyticsEvents;
import app.account.UserInfoManager;
import app.loading.LoadingDialogs;

/**
 * Implements OrderStatusView so the presenter built in the constructor can call back
 * showOrderStatus and onOrderTimeout.
 */
@FragmentLayout(layoutId = R.layout.activity_payermax_result)
@Route(path = "/webview/payermax_activity")
public class PayermayResultWebviewActivity extends BaseActivity implements OrderStatusView {

    /**
     * Assigned by PayermayResultWebviewActivity_ViewBinding together with the other three bound
     * views.
     */
    @BindView(R.id.webView)
    public SPWebView webView;
    public SPWebHelper webHelper;
    public String url;
    public String method;
    public double price;//支付金额
    public String currency;//支付货币
    public String channel;//充值通道，OpenVip 为会员充值
    public AlertDialog dialog;
    /**
     * Null until showOrderStatus runs. onPaySuccess and the failure events read it.
     */
    public String orderChannel;//订单的支付渠道
    public String payChannelName;//选择的支付渠道的名称
    public int diamondNumber;//钻石数量
    public PayMessageView presenter;
    public static String URL_EXTRA = "url";
    public static String METHOD_EXTRA = "method";
    public static String PRICE_EXTRA = "price";
    public static String CURRENCY_EXTRA = "currency";
    public static String CHANNEL_EXTRA = "channel";
    public static String PAY_CHANNEL_NAME_EXTRA = "payChannelName";
    public static String DIAMOND_NUMBER_EXTRA = "diamondNumber";
    @BindView(R.id.activity_pay_result_tv)
    public TextView mPayResultTv;
    @BindView(R.id.rank_list_layout)
    public LinearLayout mRankListToolbarLl;
    @BindView(R.id.about_us_back_iv)
    public ImageView mAboutUsBackIv;

    /**
     * The presenter is created with this activity as its view, so it exists before initViews and
     * onTextReceived.
     */
    public PayermayResultWebviewActivity() {
        presenter = new OrderQueryPresenter(this);
    }

    @Override
    public void initViews() {
        // Must run before loadPayUrl, which reads url.
        parseIntent(getIntent());
        webHelper = new SPWebHelper();
        webHelper.initWebView(getApplication(), this, webView);
        loadPayUrl();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.d("TTT"," 支付回调  "+url);
                if (!TextUtils.isEmpty(url)) {
                    // Matches seeuOrder anywhere in the URL, whether in the path or the query.
                    if (url.contains("seeuOrder")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.setVisibility(View.GONE);
                                }
                                if (mRankListToolbarLl != null) {
                                    mRankListToolbarLl.setVisibility(View.VISIBLE);
                                }
                                LoadingDialogs.show(PayermayResultWebviewActivity.this);
                                // orderId is the text before the first '=' and status is
                                // everything after it. For example, "x?seeuOrder=1" gives orderId
                                // "x?seeuOrder" and status "1". A URL without '=' gives a null
                                // orderId and an empty status.
                                int eqIndex = url.indexOf("=");
                                String orderId = eqIndex >= 0 ? url.substring(0, eqIndex) : null;
                                String status = "";
                                if (orderId != null) {
                                    status = url.substring(orderId.length() + 1, url.length());
                                }
                                Log.d("TTT"," 支付回调 11 "+orderId);
                                Log.d("TTT"," 支付回调 22 "+status);
                            }
                        });
                    }
                }
                // Every request, matched or not, goes on to the default handling, so the page
                // keeps loading.
                return super.shouldInterceptRequest(view, url);
            }
        });


        mAboutUsBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onTextReceived(String txt) {
        presenter.queryOrder(txt);
    }


    @Override
    public void onPayChannelCancelled(String pay_from, boolean pay_state) {

    }

    @Override
    public void onPayStateChanged(String pay_from, boolean finished) {

    }

    @Override
    public void openDiamondRechargeFlow() {
        finish();
    }

    @Override
    public void openRechargeScreen() {
    }

    @Override
    public void onVipDialogResult(boolean ok) {

    }

    public final void loadPayUrl() {
        // A null or empty url is only logged, so the web view stays blank.
        if (!TextUtils.isEmpty(url)) {
            Log.i("TTT", url + "=====");
            webView.loadUrl(url);
        }else{
            Log.i("TTT", "kkkk" + "=====");

        }
    }

    /**
     * 初始化页面需要的数据
     */
    public final void parseIntent(Intent intent) {
        // With a null intent, the fields keep their Java defaults: price 0.0, diamondNumber 0 and
        // null strings, not the -1 defaults used below.
        if (intent != null) {
            url = intent.getStringExtra(URL_EXTRA);
            method = intent.getStringExtra(METHOD_EXTRA);
            price = intent.getDoubleExtra(PRICE_EXTRA, -1);
            currency = intent.getStringExtra(CURRENCY_EXTRA);
            channel = intent.getStringExtra(CHANNEL_EXTRA);
            payChannelName = intent.getStringExtra(PAY_CHANNEL_NAME_EXTRA);
            diamondNumber = intent.getIntExtra(DIAMOND_NUMBER_EXTRA, -1);
        }
    }

    /**
     * Sets the success text, sends a Tracker event with price, orderChannel and currency, and
     * posts PayPageClosedEvent. It then branches on channel. For "OpenVip" it shows the VIP dialog
     * and marks the user as VIP. For any other channel it shows the diamond dialog and reloads the
     * balance. Event labels join orderChannel, method and an outcome; for example, "X", "card" and
     * "Success" become "X_card_Success".
     */
    public final void onPaySuccess() {
        mPayResultTv.setText(getResources().getString(R.string.pay_success));
        Tracker.sendEvent(new Tracker.Event(6)
                .setPrice(price)
                .setName(orderChannel)
                .setCurrency(currency));//订单币种
        org.greenrobot.eventbus.EventBus.getDefault().post(new PayPageClosedEvent());

        if (channel.equals("OpenVip")) {
            showVipInterceptDialog(1, method);
            AnalyticsEvents.reportEventMethodResult("new_vip_yes", orderChannel + "_" + method + "_Success", payChannelName);
            UserInfoManager.getInstance().setVip(1);
        } else {
            AnalyticsEvents.reportEventMethodResult("new_diamonds_yes", orderChannel + "_" + method + "_Success", payChannelName);
            showDiamondInterceptDialog(1, diamondNumber, method);
            messageService.loadBalance();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TTT", requestCode + "===" + resultCode);
        if (webHelper != null) {
            // Forwards results to the web helper so the pages it manages receive them.
            webHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Web contents debugging is turned on only on API 19 and above, and only when
            // SPEasySDK reports a non-production environment.
            if (!SPEasySDK.isProd()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the web helper so pages that requested permissions get
        // the answer.
        if (webHelper != null) {
            webHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onOrderTimeout() {
        // A timeout only removes the loading dialog, so the result text stays as it was.
        LoadingDialogs.dismiss();
    }

    @Override
    public void showOrderStatus(OrderStatusBean.OrderData data) {
        LoadingDialogs.dismiss();
        // Stored before the status branches because both the success and failure events use it.
        orderChannel = data.channel;
        if (mPayResultTv != null) {
            // The result view is made visible for any status, but its text is set only on success.
            mPayResultTv.setVisibility(View.VISIBLE);
        }
        //订单支付状态 1支付成功 0支付失败
        if (data.orderStatus.equals("1")) {
            //支付成功逻辑处理
            onPaySuccess();
        } else if (data.orderStatus.equals("0")) {
            //支付失败逻辑处理
            UserInfoManager.getInstance().clearPayerInfo();
            // On failure, the event name depends on channel. For example, "OpenVip" with status
            // "0" reports new_vip_yes with an "_Fail" suffix. Any status other than "1" or "0"
            // triggers no event.
            if (channel.equals("OpenVip")) {
                AnalyticsEvents.reportEventMethodResult("new_vip_yes", orderChannel + "_" + method + "_Fail", payChannelName);
            } else {
                AnalyticsEvents.reportEventMethodResult("new_diamonds_yes", orderChannel + "_" + method + "_Fail", payChannelName);
            }
        }
    }
}
