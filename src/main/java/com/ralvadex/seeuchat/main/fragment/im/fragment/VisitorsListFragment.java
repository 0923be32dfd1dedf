/*
 * Shows the user's visitors grouped under title keys, with loading, empty and timeout placeholders
 * managed by statusManager. Loading starts when the fragment becomes visible, on retry, or on a
 * ListPageEvent whose start is 26. Each path checks the network, and loadVisitors checks the login
 * state, falling back to a timeout placeholder or to MainActivity.updateTabState.
 * VisitorsPresenter reports back through the VisitorView callbacks, and showVisitors builds a
 * fresh adapter for each result. A tap on a visitor opens the VIP dialog when loginStatus is 0,
 * fetching prices through VipPresenterImpl once and caching them in priceList; otherwise it opens
 * the profile screen.
 */
package com.ralvadex.seeuchat.main.fragment.im.fragment;

import android.text.format.DateUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.entity.im.VisitorsBean;
import com.ralvadex.seeuchat.main.MainActivity;

import app.session.FragmentLayout;
import app.event.ListPageEvent;
import app.chat.adapter.VisitorDateAdapter;
import app.chat.contract.PageView;
import app.chat.contract.VisitorView;
import app.chat.presenter.VisitorsPresenter;
import app.account.UserInfoManager;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import app.loading.LoadingDialogs;
import app.page.EmptyPlaceholder;
import app.page.LoadingPlaceholder;
import app.page.TimeoutPlaceholder;
import app.util3.NetworkUtil;
import app.util3.Throttle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.kingja.loadsir.callback.SuccessCallback;

@FragmentLayout(layoutId = R.layout.fragment_visitor_list)
public class VisitorsListFragment extends BaseFragment implements VisitorView, VipView {
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    public VisitorDateAdapter mAdapter;
    /**
     * Price cache, empty until showPriceList fills it; once it has entries, later taps reuse it
     * instead of loading again.
     */
    public List<VipBean.DataBean.PriceInfoBean> priceList = new ArrayList<>();
    /**
     * Both presenters get this fragment as their view at construction, so their results arrive
     * through the callbacks below.
     */
    public PageView mPresnter = new VisitorsPresenter(this);
    public VipPresenter visitorPresenter = new VipPresenterImpl(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null rootView means the view is not yet created, so visibility changes before then
        // trigger no load.
        if (isVisibleToUser && rootView != null){
            if (NetworkUtil.isNetworkAvailable()){
                statusManager.showCallback(LoadingPlaceholder.class);
                loadVisitors(3);
            }else {
                statusManager.showCallback(TimeoutPlaceholder.class);
            }
        }
    }

    @Override
    public View getStatusTargetView() {
        return rootView;
    }

    /**
     * A logged-out user gets no request; MainActivity is told instead, with 26 and the page index.
     */
    public void loadVisitors(int pageIndex){
        if (UserInfoManager.getInstance().isLoggedIn()){
            mPresnter.loadVisitors(pageIndex);
        }else {
            ((MainActivity) getActivity()).updateTabState(26, pageIndex);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Uses the same network check as the visibility path, reloading with index 3 or showing
        // the timeout placeholder.
        if (NetworkUtil.isNetworkAvailable()){
            loadVisitors(3);
        }else {
            statusManager.showCallback(TimeoutPlaceholder.class);
        }
    }

    @Override
    public void onLoginExpired() {
        ((MainActivity) getActivity()).updateTabState(26, 3);
    }

    @Override
    public void onVisitorsLoadFailed(int number) {
        statusManager.showCallback(TimeoutPlaceholder.class);
    }

    @Override
    public void onVisitorsLoginExpired(int pageIndex) {
        ((MainActivity) getActivity()).updateTabState(26, pageIndex);
    }

    @Override
    public void showVisitors(Map<String, ArrayList<VisitorsBean>> map, int pageIndex) {
        // A null or empty map shows the empty placeholder rather than an empty list.
        if (map != null && map.size() != 0){

            ArrayList<String> titles = new ArrayList<>();
            // Titles follow the map's own entry order, so the section order depends on the map
            // type the presenter supplies.
            for (Map.Entry<String, ArrayList<VisitorsBean>> entry : map.entrySet()){
                titles.add(entry.getKey());
            }
            mAdapter = new VisitorDateAdapter(context,R.layout.fragment_visitor_item,titles,map);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setListener(new VisitorDateAdapter.VisitorClickListener() {
                @Override
                public void onVisitorClick(String account, String avatarUrl, int position) {
                    // The tap is ignored while throttled, offline or logged out.
                    if (Throttle.checkTime1(DateUtils.SECOND_IN_MILLIS)||!NetworkUtil.isNetworkAvailable()||!UserInfoManager.getInstance().isLoggedIn()){
                        // do nothing
                    }else {
                        // A null login result skips the VIP branch and opens the profile directly.
                        if (UserInfoManager.getInstance().getLoginResult()
                            !=null&&
                            UserInfoManager.getInstance().getLoginResult().loginStatus==0){
                            if (priceList!=null && priceList.size()!=0){
                                ((MainActivity)getActivity()).showNewVipDialog(priceList,3,"visitor");
                            }else {
                                LoadingDialogs.show(context);
                                // The loading dialog stays up until showPriceList or
                                // hideVipLoading dismisses it.
                                visitorPresenter.loadPrices(5);
                            }
                        }else {
                            ((MainActivity) getActivity()).
                                    navigateToChat("/detail/profile_activity",
                                            account,
                                            avatarUrl,
                                            26,
                                            position);
                        }
                    }

                }
            });
            statusManager.showCallback(SuccessCallback.class);
        }else {

            statusManager.showCallback(EmptyPlaceholder.class);
        }
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceInfo, int pageIndex) {
        LoadingDialogs.dismiss();
        // Caches the prices for later taps, then shows the dialog with this response.
        priceList.addAll(priceInfo);
        ((MainActivity)getActivity()).showNewVipDialog(priceInfo,3,"visitor");
    }

    @Override
    public void hideVipLoading() {
        LoadingDialogs.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ListPageEvent event){
        // Only events whose start is 26 apply here; end supplies the page index to load.
        if (event.start == 26){
            if (event.enabled){
                loadVisitors(event.end);
            }else {
                statusManager.showCallback(TimeoutPlaceholder.class);
            }
        }
    }

    @Override
    public boolean useStatusLayout() {
        // Returns true, so statusManager's placeholders are used on this screen.
        return true;
    }

    @Override
    public void initView() {
        // The adapter is attached later, in showVisitors, once data arrives.
        isInitialized = true;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
