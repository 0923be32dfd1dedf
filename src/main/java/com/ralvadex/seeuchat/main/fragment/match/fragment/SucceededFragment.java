/*
 * Shows the succeeded-match history as a two-column grid with pull-to-refresh and load-more. Pages
 * come from the presenter through requestData and return to onHistoryLoaded. Requests carry a
 * state code that the callback branches on: 3 for a full reload on first showing or retry, 1 for
 * pull-to-refresh and 2 for load-more. The first load is lazy and runs once, guarded by
 * dataLoaded. The host activity is cast to MatchHistoryActivity for login redirects, profile
 * navigation, calls and starting a match, so the fragment must be hosted there.
 */
package com.ralvadex.seeuchat.main.fragment.match.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.entity.match.MatchHistoryBean;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.ralvadex.seeuchat.main.fragment.match.activity.MatchHistoryActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.match.adapter.MatchHistoryAdapter;
import app.match.presenter.AnchorHistoryPresenter;
import app.match.view.MatchCountView;
import app.match.view.MatchHistoryListView;
import app.account.UserInfoManager;
import app.util.AnalyticsEvents;
import app.page.NewEmptyPlaceholder;
import app.page.WhiteLoadingPlaceholder;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import app.session.FragmentLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import com.kingja.loadsir.callback.SuccessCallback;

@FragmentLayout(layoutId = R.layout.fragment_match_history)
public class SucceededFragment extends BaseFragment implements MatchHistoryListView {

    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public ClassicsFooter footer;
    public MatchHistoryAdapter adapter;
    public LinearLayout emptyView;
    public TextView actionButton;
    /**
     * Presenter that receives this fragment as its view, so results come back through the
     * MatchHistoryListView callbacks.
     */
    public MatchCountView count = new AnchorHistoryPresenter(this);
    /**
     * Backing list shared with the adapter from initView; reload and load-more mutate it in place,
     * pull-to-refresh replaces the reference.
     */
    public List<MatchHistoryBean.DataBean.InfoBean.RecordsBean> records = new ArrayList<>();
    /**
     * Becomes true only when onHistoryLoaded runs, so an offline first showing lets the next
     * visible hint try again.
     */
    public boolean dataLoaded = false;

    /**
     * 在 setUserVisibleHint 中加载数据
     * 加载完毕后将 dataLoaded 设置为 true
     * 可以做到懒加载，并且防止重复加载
     *
     * @param isVisibleToUser isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when visible, not yet loaded and after the view exists; hints that arrive
        // before rootView is set are skipped.
        if (isVisibleToUser && !dataLoaded && rootView != null) {
            if (NetworkUtil.isNetworkAvailable()) {
                statusManager.showCallback(WhiteLoadingPlaceholder.class);
                requestData(3);
            } else {
                // Offline, this empty placeholder is shown and nothing is requested.
                statusManager.showCallback(NewEmptyPlaceholder.class);
            }
        }

        Log.i("TTT", " setUserVisibleHint  SucceededFragment ");
    }

    @Override
    public View getStatusTargetView() {
        return rootView;
    }

    @Override
    public boolean useStatusLayout() {
        return true;
    }


    @Override
    public void onRetry() {
        // After the base retry, a full reload is requested; offline, the in-layout empty view is
        // revealed without a request.
        super.onRetry();
        if (NetworkUtil.isNetworkAvailable()) {
            requestData(3);
            Log.i("TTT", " 有网络 ");
        } else {
            Log.i("TTT", " 无网络 ");
            emptyView.setVisibility(View.VISIBLE);
        }
        Log.i("TTT", " reLoad  SucceededFragment ");

    }

    /**
     * Sends the user through the host's login or splash flow, the same path requestData takes for
     * a logged-out user.
     */
    @Override
    public void onLoginRequired() {
        ((MatchHistoryActivity) getActivity()).resumeOrSplash();
    }

    @Override
    public void showEmptyView() {
        // The content state must be shown first, since emptyView lives inside the content layout.
        statusManager.showCallback(SuccessCallback.class);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * refreshState (1 refresh, 2 load-more, 3 reload) is passed to the presenter along with a
     * second argument fixed at 1.
     */
    public final void requestData(int refreshState) {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            count.loadHistory(refreshState, 1);
        } else {
            ((MatchHistoryActivity) getActivity()).resumeOrSplash();
        }
    }

    @Override
    public void initView() {
        refreshLayout = rootView.findViewById(R.id.refresh_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        footer = rootView.findViewById(R.id.classicrs_footer);
        emptyView = rootView.findViewById(R.id.ll_empty);
        actionButton = rootView.findViewById(R.id.tv_empty_button);

        refreshLayout.setReboundDuration(100);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtil.isNetworkAvailable()) {

                    requestData(1);

                } else {
                    // Without network no request is made, so the refresh spinner is finished here;
                    // the outer field is used because the parameter shadows it.
                    SucceededFragment.this.refreshLayout.finishRefresh();
                    ToastUtils.showShort(getString(R.string.no_network));
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtil.isNetworkAvailable()) {
                    requestData(2);
                } else {
                    // Same rule for load-more: stop the footer animation when nothing was sent.
                    SucceededFragment.this.refreshLayout.finishLoadMore();
                    ToastUtils.showShort(getString(R.string.no_network));
                }
            }
        });
        footer.setAccentColor(context.getResources().getColor(R.color.colorEEEEEE));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MatchHistoryAdapter(R.layout.item_match_history, records, context);
        // Replaces the linear manager set on the line above; the two-column grid is what takes
        // effect.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        // Gives the RecyclerView an explicit default animator, so changes the adapter reports on
        // refresh are animated.
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // checkTime1 returns true when the previous tap was less than 1000 ms ago, so only
                // taps outside that window open the profile with the row's accid and headUrl.
                if (!Throttle.checkTime1(1000L)) {
                    ((MatchHistoryActivity) getActivity()).navigateToChat("/detail/profile_activity", ((MatchHistoryBean.DataBean.InfoBean.RecordsBean) adapter.getData().get(position)).accid, ((MatchHistoryBean.DataBean.InfoBean.RecordsBean) adapter.getData().get(position)).headUrl, 0, position);
                }

            }
        });
        //打招呼的short_greet
        adapter.addChildClickViewIds(R.id.iv_message);
        //视频通话
        adapter.addChildClickViewIds(R.id.iv_video);
        // Fires only for iv_message and iv_video, the two child ids registered above.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_message:
                        Intent intent = new Intent(getContext(), P2PChatActivity.class);
                        // The outer typed adapter field gives the row without a cast; the chat
                        // screen receives the account and FLAG sayHi.
                        intent.putExtra("account", SucceededFragment.this.adapter.getData().get(position).accid);
                        intent.putExtra("FLAG", "sayHi");
                        startActivity(intent);
                        break;
                    case R.id.iv_video:
                        // 只有在网络可用且用户已登录时才执行视频通话操作
                        if (NetworkUtil.isNetworkAvailable() && UserInfoManager.getInstance().isLoggedIn()) {
                            // 快速双击 return
                            if (Throttle.checkTime1(1000L)) return;

                            // These event names are reported from this tab as written; they fire
                            // once per accepted tap, before the call check.
                            AnalyticsEvents.reportEvent("Match_Missed_Video_Click");
                            AnalyticsEvents.reportEvent("Match_Missed_dialing");
                            ((MatchHistoryActivity) getActivity()).startCallWithDiamondCheck(UserInfoManager.getInstance().getAccid(), ((MatchHistoryBean.DataBean.InfoBean.RecordsBean) adapter.getData().get(position)).accid);
                        }
                        break;
                }
            }
        });

        // The empty-state button asks the host activity to start a new match.
        actionButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MatchHistoryActivity) getActivity()).startMatch();
            }
        });
    }

    @Override
    public void onHistoryLoaded(List<MatchHistoryBean.DataBean.InfoBean.RecordsBean> records, int refresh_state) {
        // Set before branching, so even an empty result ends the lazy first load.
        dataLoaded = true;
        Log.i("TTT", " refresh_state  " + refresh_state);

        if (refresh_state == 1) {
            Log.i("TTT", " REFRESH_STATE_REFRESH  ");
            // Pull-to-refresh takes the incoming list as the field and lets the adapter diff it
            // against the rows on screen.
            this.records = records;
            this.adapter.setDiffNewData(records);
            refreshLayout.finishRefresh();
        } else if (refresh_state == 3) {
            Log.i("TTT", " REFRESH_STATE_RELOAD  " + records.size());
            // Reload clears and refills the same list object, then redraws everything; for example
            // 6 rows then 0 returned gives an empty grid plus the empty view.
            this.records.clear();
            this.records.addAll(records);
            this.adapter.notifyDataSetChanged();
            if (records == null || records.size() == 0) {
                //代表没有新的
                statusManager.showCallback(SuccessCallback.class);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                statusManager.showCallback(SuccessCallback.class);
            }

        } else if (refresh_state == 2) {

            Log.i("TTT", " REFRESH_STATE_LOADMORE  ");

            refreshLayout.finishLoadMore();
            // A non-empty page is appended; an empty page calls requestData(3), a full reload,
            // which comes back through the state-3 branch and shows the empty view if still
            // nothing.
            if (records.size() != 0) {
                this.records.addAll(records);
                adapter.notifyDataSetChanged();
            } else {
                requestData(3);
            }

        }
    }


}
