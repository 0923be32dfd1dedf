/*
 * Runs the diamond purchase screen. loadContent calls loadPriceInfo, which asks VipPresenter for
 * price tiers when the user is logged in. showPriceList fills the two-column grid, then
 * fetchAccount posts a signed request for the balance, and its reply decides which load
 * placeholder covers the grid. Tapping a tier records it and asks PayChannelPresenter for payment
 * channels. The balance is fetched again after a successful payment and on PayPageClosedEvent, and
 * the back icon and back key both go through the retain dialog.
 */
package com.ralvadex.seeuchat.list.shop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.page.EmptyPlaceholder;
import app.page.TimeoutPlaceholder;
import app.util3.NetworkUtil;
import app.util3.SignUtil;
import app.util3.Throttle;
import app.loading.LoadingDialogs;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.analytics.UMPostUtils;
import app.session.FragmentLayout;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import app.diff.vip.VipPriceDiff;
import com.ralvadex.seeuchat.entity.diamond.DiamondTotalBean;
import app.event.BalanceChangedEvent;
import app.event.PayPageClosedEvent;
import app.vip.adapter2.VipPriceAdapter;
import app.pay.contract.VipLoadView;
import app.pay.contract.VipView;
import app.pay.impl.VipPresenter;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.recharge.contract.PayChannelDetailView;
import app.pay.trade.PayChannelPresenter;
import app.account.UserInfoManager;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kochava.base.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/list/diamond_activity")
@FragmentLayout(layoutId = R.layout.entry_main_diamond)
public class DiamondShopActivity extends BaseCallActivity implements VipView {

    /**
     * Created in initViews, so showPriceList must not run before initViews.
     */
    public BaseQuickAdapter adapter;
    public VipLoadView presenter = new VipPresenter(this);
    public int selectedPosition;
    public String selectedAmount;
    public PayChannelDetailView payment = new PayChannelPresenter(this);
    /**
     * Collects every list given to showPriceList; fetchAccount checks its size to choose between
     * the empty placeholder and the content.
     */
    public List<VipBean.DataBean.PriceInfoBean> priceInfoList = new ArrayList<>();

    @BindView(R.id.rv_diamond_vip_price)
    public RecyclerView mRecyclerView;
    @BindView(R.id.diamond_shop_back_iv)
    public ImageView mDiamondShopBackIv;
    @BindView(R.id.diamond_shop_tv)
    public TextView mDiamondShopTv;

    /**
     * Filled by the autowired injector from the "source" extra and sent with the analytics events.
     */
    @Autowired(name = "source")
    public String source;

    @Override
    public View getLoadServiceTarget() {
        return mRecyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra("source");
        Log.i("TTT", " source 11 " + source);
        UMPostUtils.onSourceEvent("dmd_Page", source);
        UMPostUtils.onSourceEvent("Diamonds_intercept", source);
    }

    @Override
    public void initViews() {
        Log.i("TTT", " source " + source);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new VipPriceAdapter(R.layout.item_vip_price, null, this);
        adapter.setDiffCallback(new VipPriceDiff());
        mRecyclerView.setAdapter(adapter);

        mDiamondShopBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as onBackPressed: payInProgress is cleared, then an open retain popup
                // is dismissed, or else the retain dialog is shown.
                payInProgress = false;
                if (newDiamondDetainPopup != null && newDiamondDetainPopup.isShow()) {
                    newDiamondDetainPopup.dismiss();
                } else {
                    showDiamondRetainDialog("diamond_shop", 0);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The tap is logged and reported before the checks below, so taps rejected for no
                // network or a repeated click are still counted.
                Log.i("===============", " 选中钻石档位 " + ((VipBean.DataBean.PriceInfoBean) baseQuickAdapter.getData().get(i)).actualAmount);
                UMPostUtils.onValueEvent("dmd_Page_Click", ((VipBean.DataBean.PriceInfoBean) baseQuickAdapter.getData().get(i)).actualAmount, source);
                if (!NetworkUtil.isNetworkAvailable() || Throttle.isFastClick(1000L)) {
                    return;
                }
                LoadingDialogs.show(DiamondShopActivity.this);
                selectedPosition = i;
                selectedDiamondIndex = i;
                selectedAmount = ((VipBean.DataBean.PriceInfoBean) baseQuickAdapter.getData().get(i)).actualAmount;
                // label is parsed with Integer.valueOf, so a non-numeric label throws
                // NumberFormatException and no channel request is made.
                payment.loadPayChannels(((VipBean.DataBean.PriceInfoBean) baseQuickAdapter.getData().get(i)).actualAmount, "RechargeDiamond",
                        ((VipBean.DataBean.PriceInfoBean) baseQuickAdapter.getData().get(i)).symbol, "0",
                        Integer.valueOf(((VipBean.DataBean.PriceInfoBean) baseQuickAdapter.getData().get(i)).label), "DiamondShopPage");

                // The event name holds the amount, so an amount of "100" gives "Dimond100Click".
                UMPostUtils.onEvent("Dimond" + ((VipBean.DataBean.PriceInfoBean) baseQuickAdapter.getData().get(i)).actualAmount + "Click");
            }
        });

        UMPostUtils.onEvent("DimondView");

        if (UserInfoManager.getInstance().isLoggedIn())
            sendPageTrack("me_diamond_shop");
    }

    @Override
    public boolean usesLoadService() {
        // Returning true turns on loadService, which the methods here switch between timeout,
        // empty and success placeholders.
        return true;
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> list) {
        // The grid is updated here, but the placeholder is not changed; fetchAccount's reply
        // decides what covers the grid.
        LoadingDialogs.dismissAll();
        this.diamondPriceList = list;
        adapter.setDiffNewData(list);
        priceInfoList.addAll(list);

        fetchAccount();
    }
//        获取账户信息
    public final void fetchAccount() {

        // The account endpoint is reached over HTTPS on the gateway host and port kept by
        // UserInfoManager.
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/user/account";
        String horseTime = "" + System.currentTimeMillis();

        // The form body is empty, and this same empty map is signed, so Sign depends only on the
        // map and the sign key.
        TreeMap paramsAmount = new TreeMap<>();

        WeakHashMap headerMap = new WeakHashMap<>();
        headerMap.put("AppId", "YOUR_APP_ID");
        headerMap.put("CurTime", horseTime);
        headerMap.put("Sign", SignUtil.sign(paramsAmount, "YOUR_SIGN_KEY"));
        headerMap.put("Token", UserInfoManager.getInstance().getUserToken());

        HttpRequests.postFormRequest(url, headerMap, paramsAmount, this, DiamondTotalBean.class, new HttpCallback() {
            @Override
            public void onError() {
                loadService.showCallback(TimeoutPlaceholder.class);
            }

            @Override
            public void onSuccess(Object data) {
                DiamondTotalBean diamondTotalBean = (DiamondTotalBean) data;
                // Only code 1000 counts as success: the balance is shown, posted as a
                // BalanceChangedEvent and cached under "diamond". Any other code shows the timeout
                // placeholder.
                if (diamondTotalBean.code == 1000) {
                    mDiamondShopTv.setText("" + diamondTotalBean.data.account.diamond);
                    EventBus.getDefault().post(new BalanceChangedEvent(diamondTotalBean.data.account.diamond));
                    SPUtils.getInstance().put("diamond", diamondTotalBean.data.account.diamond);

                    // An empty priceInfoList shows the empty placeholder; any tiers reveal the
                    // grid.
                    if (priceInfoList == null || priceInfoList.size() == 0) {
                        loadService.showCallback(EmptyPlaceholder.class);
                    } else {
                        loadService.showCallback(SuccessCallback.class);
                    }

                } else {
                    loadService.showCallback(TimeoutPlaceholder.class);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly.
        payInProgress = false;
        if (newDiamondDetainPopup != null && newDiamondDetainPopup.isShow()) {
            newDiamondDetainPopup.dismiss();
        } else {
            showDiamondRetainDialog("diamond_shop", 0);
        }
    }

    @Override
    public void onLoadError() {
        loadService.showCallback(TimeoutPlaceholder.class);
    }

    @Override
    public void onLoginError(int type) {
        super.onLoginError(type);
        loadService.showCallback(TimeoutPlaceholder.class);
    }

    @Override
    public void onLoginExpired() {
        resumeOrSplash();
    }

    @Override
    public void onLoginSuccess(String s, String s1, String s2, int i) {
        // A successful login reloads the tiers, which leads to another balance fetch.
        loadPriceInfo();
    }

    @Override
    public void onPayStateChanged(String s, boolean b) {
        // Only a successful payment state refreshes the balance.
        if (b) {
            fetchAccount();
        }
    }

    @Override
    public void onVipDialogResult(boolean b) {
        if (!b) {
            finish();
        }
    }

    @Override
    public void loadContent() {
        super.loadContent();
        loadPriceInfo();
    }

    public void loadPriceInfo() {
        // A logged-out user never reaches the presenter and is sent to resumeOrSplash instead.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadPriceList();
        } else {
            resumeOrSplash();
        }
    }

    public final void sendPageTrack(String pageSource) {
        Tracker.Event event = (new Tracker.Event("Client_Diamond")).setName("Client_Diamond").setUserId(UserInfoManager.getInstance().getAccid()).addCustom("diamond_page_source", pageSource);
        Tracker.sendEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, PayPageClosedEvent events no longer reach this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(PayPageClosedEvent event) {
        // The balance refresh is skipped when no network is available.
        if (NetworkUtil.isNetworkAvailable()) {
            fetchAccount();
        }
    }
}
