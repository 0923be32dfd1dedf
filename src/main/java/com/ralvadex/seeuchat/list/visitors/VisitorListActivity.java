/*
 * Shows the signed-in user's visitors grouped under map keys. The LoadSir load service wraps the
 * recycler view and switches between the empty, timeout and content states. loadContent and
 * onLoginSuccess both ask visitorPresenter for visitors, but only while logged in; otherwise
 * resumeOrSplash is called. Taps on a visitor pass network, login and throttle checks. Users who
 * are not VIP get the VIP price dialog, with prices fetched through callPresenter and cached in
 * vipPriceList; everyone else opens the profile screen.
 */
package com.ralvadex.seeuchat.list.visitors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.entity.im.VisitorsBean;

import app.session.FragmentLayout;
import app.chat.adapter.VisitorDateAdapter;
import app.chat.contract.PageView;
import app.chat.contract.VisitorView;
import app.chat.presenter.VisitorsPresenter;
import app.recharge.contract.PayCancelView;
import app.recharge.contract.PayChannelListView;
import app.recharge.contract.PayDetailView;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import app.pay.trade.GooglePayPresenter;
import app.pay.trade.PayChannelPresenter;
import app.pay.trade.PayerMaxPresenter;
import app.account.UserInfoManager;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import app.page.EmptyPlaceholder;
import app.page.TimeoutPlaceholder;
import app.loading.LoadingDialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.kingja.loadsir.callback.SuccessCallback;

@Route(path = "/list/visitors_activity")
@FragmentLayout(layoutId = 2131492924)
public class VisitorListActivity extends BaseCallActivity implements VisitorView, VipView, PayChannelListView, PayCancelView, PayDetailView {

    @BindView(R.id.iv_common_back)
    public ImageView mCommonBackIv;

    @BindView(R.id.tv_common_title)
    public TextView mCommonTitleTv;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Loads VIP prices; the click listener reaches it through the static getter below.
     */
    public VipPresenter callPresenter;
    public PageView visitorPresenter;


    /**
     * Lets the anonymous listener reach the presenter through the outer activity instance.
     */
    public static VipPresenter getCallPresenter(VisitorListActivity activity) {
        return activity.callPresenter;
    }

    /**
     * Each presenter receives this activity as its view before any lifecycle method runs.
     */
    public VisitorListActivity() {
        visitorPresenter = new VisitorsPresenter(this);
        callPresenter = new VipPresenterImpl(this);
        new PayChannelPresenter(this);
        new GooglePayPresenter(this);
        new PayerMaxPresenter(this);
    }

    @Override
    public boolean usesLoadService() {
        return true;
    }

    @Override
    public View getLoadServiceTarget() {
        return this.mRecyclerView;
    }

    @Override
    public void initViews() {
        // Only the layout manager is set here; an adapter is attached when the first non-empty
        // visitor result arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        //back
        mCommonBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCommonTitleTv.setText(2131820957);
    }

    /**
     * The shown callers always pass tag 3.
     */
    public void loadVisitors(int tag) {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            visitorPresenter.loadVisitors(tag);
        } else {
            resumeOrSplash();
        }
    }

    @Override
    public void onLoginSuccess(String type, String id, String ipPort, int mCode) {
        // After a successful login, the visitor list is requested again with tag 3.
        loadVisitors(3);
    }

    @Override
    public void onLoginExpired() {
        resumeOrSplash();
    }

    @Override
    public void onLoginError(int code) {
        super.onLoginError(code);
        // The base error handling runs first, then the list area shows the timeout placeholder.
        loadService.showCallback(TimeoutPlaceholder.class);
    }

    @Override
    public void loadContent() {
        super.loadContent();
        // Reloading from the load service also goes through the login check in loadVisitors.
        loadVisitors(3);
    }

    @Override
    public void onVisitorsLoadFailed(int count) {
        // The count argument is ignored; every failure shows the timeout placeholder.
        loadService.showCallback(TimeoutPlaceholder.class);
    }

    public VisitorDateAdapter adapter;

    @Override
    public void showVisitors(Map<String, ArrayList<VisitorsBean>> visitorRecords, int tag) {
        // A null or empty map shows the empty placeholder and leaves any earlier adapter in place.
        if (visitorRecords == null || visitorRecords.size() == 0) {
            loadService.showCallback(EmptyPlaceholder.class);

        } else {
            // Keys are copied in the map's iteration order, so the order of the groups on screen
            // follows the map type the presenter returns; a LinkedHashMap, for example, keeps
            // insertion order.
            ArrayList<String> keys = new ArrayList<String>();
            Iterator<Map.Entry<String, ArrayList<VisitorsBean>>> iterator = visitorRecords.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<VisitorsBean>> next = iterator.next();
                keys.add(next.getKey());
            }
            // A fresh adapter replaces the previous one on each result; it receives both the key
            // list and the full map.
            adapter = new VisitorDateAdapter(this, 2131493105, keys, visitorRecords);
            mRecyclerView.setAdapter(adapter);
            adapter.setListener(new VisitorDateAdapter.VisitorClickListener() {
                @Override
                public void onVisitorClick(String imId, String nickname, int callType) {
                    // Taps are dropped without feedback when offline or logged out.
                    if (!NetworkUtil.isNetworkAvailable() || !UserInfoManager.getInstance().isLoggedIn()) {
                        return;
                    }
                    // A true result from the 1000 ms throttle drops the tap, so quick repeat taps
                    // don't open several dialogs or screens.
                    if (Throttle.checkTime1(1000L)) {
                        return;
                    }
                    // loginStatus 0 means not VIP: use cached prices if there are any, otherwise
                    // fetch them and show the dialog when showPriceList arrives.
                    if (UserInfoManager.getInstance().getLoginResult() != null && UserInfoManager.getInstance().getLoginResult().loginStatus == 0) {
                        if(vipPriceList!= null && vipPriceList.size()!=0) {
                            showNewVipDialog(vipPriceList, 3, "visitor");
                        } else {
                            LoadingDialogs.show(VisitorListActivity.this);
                            // The loading dialog shown here is dismissed in showPriceList or
                            // hideVipLoading.
                            getCallPresenter(VisitorListActivity.this).loadPrices(3);
                        }
                        return;
                    }
                    // This line is reached when the login result is null or loginStatus is not 0.
                    // Only imId is passed, as "accid"; nickname and callType are not used.
                    ARouter.getInstance().build("/detail/profile_activity").withString("accid", imId).navigation();
                }
            });

            // The content state is revealed only after the adapter and listener are in place.
            loadService.showCallback(SuccessCallback.class);
        }
    }


    @Override
    public void onVisitorsLoginExpired(int tag) {
        resumeOrSplash();
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> mPriceInfoList, int mVipType) {
        // The prices are cached, so later taps by a user who is not VIP show the dialog at once
        // with no request.
        LoadingDialogs.dismiss();
        vipPriceList = mPriceInfoList;
        showNewVipDialog(mPriceInfoList, mVipType, "visitor");
    }


    @Override
    public void hideVipLoading() {
        LoadingDialogs.dismiss();
    }

    @Override
    public void onPaymentCancelled() {
        LoadingDialogs.show(this);
    }

    @Override
    public void onPayStateChanged(String orderNo, boolean isVerifyOrder) {

    }

    @Override
    public void onVipDialogResult(boolean isVip) {

    }
}
