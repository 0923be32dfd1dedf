/*
 * Shows the missed-match history as a two-column grid with pull-to-refresh and load-more. Rows are
 * fetched through the presenter and come back through onHistoryLoaded. Every fetch goes through
 * requestData with a state code: 3 is a full reload (first showing and retry), 1 is
 * pull-to-refresh and 2 is load-more. onHistoryLoaded branches on that code to replace, reset or
 * append the records list. Loading is lazy and runs once, guarded by dataLoaded. Row taps and the
 * empty-state button go to the host, cast to MatchHistoryActivity, so the fragment must live in
 * that activity.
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
import app.page.TimeoutPlaceholder;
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
public class MissedFragment extends BaseFragment implements MatchHistoryListView {

    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public ClassicsFooter footer;
    public MatchHistoryAdapter adapter;
    public LinearLayout emptyView;
    public TextView actionButton;


    /**
     * Backing list given to the adapter in initView; reload and load-more change it in place so
     * the adapter sees the rows, while pull-to-refresh swaps the reference.
     */
    public List<MatchHistoryBean.DataBean.InfoBean.RecordsBean> records = new ArrayList<>();
    /**
     * Receives this fragment as its view, so results return through the MatchHistoryListView
     * callbacks.
     */
    public MatchCountView presenter = new AnchorHistoryPresenter(this);

    /**
     * Set only in onHistoryLoaded, so a first showing without network leaves it false and the next
     * visible hint tries again.
     */
    public boolean dataLoaded = false;

    /**
     * Retry restarts with a full reload (state 3); offline it sends nothing and just reveals the
     * in-layout empty view.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        if (NetworkUtil.isNetworkAvailable()) {
            requestData(3);
            Log.i("TTT", " 有网络 ");
        } else {
            Log.i("TTT", " 无网络 ");
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The status layout is switched to the content state first, because emptyView belongs to the
     * content layout rather than to a placeholder.
     */
    @Override
    public void showEmptyView() {
        statusManager.showCallback(SuccessCallback.class);
        emptyView.setVisibility(View.VISIBLE);
    }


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
        // rootView != null skips hints that arrive before the view exists; the load then waits for
        // a later visible hint.
        if (isVisibleToUser && !dataLoaded && rootView != null) {
            if (NetworkUtil.isNetworkAvailable()) {
                statusManager.showCallback(WhiteLoadingPlaceholder.class);
                requestData(3);
            } else {
                // Offline, no request is made and dataLoaded stays false.
                statusManager.showCallback(TimeoutPlaceholder.class);
            }
        }

        Log.i("TTT", " setUserVisibleHint  ");
    }

    @Override
    public View getStatusTargetView() {
        return rootView;
    }

    @Override
    public boolean useStatusLayout() {
        return true;
    }

    /**
     * Left empty; login is instead checked on every fetch in requestData.
     */
    @Override
    public void onLoginRequired() {
    }

    /**
     * refreshState (1 refresh, 2 load-more, 3 reload) goes to the presenter unchanged, with the
     * second argument fixed at 0; logged-out users are sent back through the host activity.
     */
    public final void requestData(int refreshState) {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadHistory(refreshState, 0);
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

        footer.setAccentColor(context.getResources().getColor(R.color.colorEEEEEE));

        refreshLayout.setReboundDuration(100);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtil.isNetworkAvailable()) {

                    requestData(1);

                } else {
                    // No request is sent offline, so the spinner is stopped here; the outer field
                    // is named because the listener parameter shadows it.
                    MissedFragment.this.refreshLayout.finishRefresh();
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
                    MissedFragment.this.refreshLayout.finishLoadMore();
                    ToastUtils.showShort(getString(R.string.no_network));
                }
            }
        });
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built on the current records object, which is why reload and load-more
        // edit that same list.
        adapter = new MatchHistoryAdapter(R.layout.item_match_history, records, context);
        // This replaces the linear manager set just above, so the two-column grid is the layout in
        // effect.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // checkTime1 returning true means the last tap was under 1000 ms ago; only taps
                // outside that window open the profile route with the row's accid and headUrl.
                if (!Throttle.checkTime1(1000L)) {
                    ((MatchHistoryActivity) getActivity()).navigateToChat("/detail/profile_activity", ((MatchHistoryBean.DataBean.InfoBean.RecordsBean) adapter.getData().get(position)).accid, ((MatchHistoryBean.DataBean.InfoBean.RecordsBean) adapter.getData().get(position)).headUrl, 0, position);
                }

            }
        });
        // Child views must be registered or the child click listener below never fires for them.
        adapter.addChildClickViewIds(R.id.iv_message);
        adapter.addChildClickViewIds(R.id.iv_video);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_message:
                        Intent intent = new Intent(getContext(), P2PChatActivity.class);
                        // Uses the outer, typed adapter field, so no cast is needed; FLAG sayHi is
                        // passed to the chat screen.
                        intent.putExtra("account", MissedFragment.this.adapter.getData().get(position).accid);
                        intent.putExtra("FLAG", "sayHi");
                        startActivity(intent);
                        break;
                    case R.id.iv_video:
                        // 只有在网络可用且用户已登录时才执行视频通话操作
                        if (NetworkUtil.isNetworkAvailable() && UserInfoManager.getInstance().isLoggedIn()) {
                            // 快速双击 return
                            if (Throttle.checkTime1(1000L)) return;

                            // Both events fire once per accepted tap, just before the host starts
                            // the call.
                            AnalyticsEvents.reportEvent("Match_Missed_Video_Click");
                            AnalyticsEvents.reportEvent("Match_Missed_dialing");
                            ((MatchHistoryActivity) getActivity()).startCallWithDiamondCheck(UserInfoManager.getInstance().getAccid(), ((MatchHistoryBean.DataBean.InfoBean.RecordsBean) adapter.getData().get(position)).accid);
                        }
                        break;
                }
            }
        });

        actionButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MatchHistoryActivity) getActivity()).startMatch();
            }
        });
    }

    /**
     * dataLoaded is set first, so any response, even an empty one, ends the lazy first load.
     */
    @Override
    public void onHistoryLoaded(List<MatchHistoryBean.DataBean.InfoBean.RecordsBean> records, int refresh_state) {
        dataLoaded = true;
        Log.i("TTT", " refresh_state  " + refresh_state);
        if (refresh_state == 1) {
            Log.i("TTT", " REFRESH_STATE_REFRESH  ");
            // Pull-to-refresh takes the incoming list as the new field value and lets the adapter
            // diff old rows against it.
            this.records = records;
            adapter.setDiffNewData(records);
            refreshLayout.finishRefresh();
        } else if (refresh_state == 3) {
            Log.i("TTT", " REFRESH_STATE_RELOAD  " + records.size());
            // Reload clears and refills the existing list; for example 4 rows then 0 returned
            // leaves an empty grid and shows emptyView.
            this.records.clear();
            this.records.addAll(records);
            adapter.notifyDataSetChanged();
            if (records == null || records.size() == 0) {
                statusManager.showCallback(SuccessCallback.class);
                //代表没有新的
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                statusManager.showCallback(SuccessCallback.class);
            }

        } else if (refresh_state == 2) {

            Log.i("TTT", " REFRESH_STATE_LOADMORE  ");

            refreshLayout.finishLoadMore();
            // An empty load-more page triggers requestData(3), a full reload; if that is empty
            // too, the state-3 branch shows emptyView.
            if (records.size() != 0) {
                this.records.addAll(records);
                adapter.notifyDataSetChanged();
            } else {

                requestData(3);
            }

        }
    }
}
