/*
 * Provides a pull-to-refresh list screen for activities. setupRecyclerView wires the RecyclerView
 * with a layout manager, decoration, animator and a diff-enabled adapter. It then maps
 * SmartRefreshLayout's pull-down to loadPage(1) and pull-up to loadPage(2). The subclass's
 * loadPage fetches data and reports back with the same mode: handleListResult on success,
 * onRequestFailed on error. Mode 3, the first load, drives the inherited loadService placeholders
 * instead of a refresh animation. dataList follows the adapter's contents.
 */
package com.ralvadex.seeuchat.base;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.R;
import com.kingja.loadsir.callback.SuccessCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.page.EmptyPlaceholder;
import app.page.TimeoutPlaceholder;
import app.util3.NetworkUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public abstract class BaseListActivity<T> extends BaseCallActivity {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.my_recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Replaced by the incoming list on refresh or first load and extended on load more.
     */
    public ArrayList<T> dataList;

    public BaseQuickAdapter adapter;

    public abstract BaseQuickAdapter createAdapter();

    /**
     * Returning null skips decoration; the method is called twice in setupRecyclerView, so an
     * override builds two instances and adds only the second.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    // mode: 1 refresh, 2 load more, 3 first load
    public abstract void loadPage(int mode);

    /**
     * Passed to adapter.setDiffCallback so that setDiffNewData can work out which rows changed.
     */
    public abstract androidx.recyclerview.widget.DiffUtil.ItemCallback getItemListener();

    @Override
    public void initViews() {
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        mRecyclerView.setLayoutManager(getLayoutManager());
        if (getItemDecoration() != null)
            mRecyclerView.addItemDecoration(getItemDecoration());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // createAdapter may return null, in which case no diff callback or adapter is attached.
        adapter = createAdapter();
        if (adapter != null) {
            adapter.setDiffCallback(getItemListener());
            mRecyclerView.setAdapter(adapter);
        }
        // 添加下拉刷新监听
        mRefreshLayout.setReboundDuration(100);
        mRefreshLayout.setScrollBarFadeDuration(100);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline, the header is closed at once and a toast is shown instead of calling
                // loadPage, so the spinner never hangs.
                if(NetworkUtil.isNetworkAvailable())
                    loadPage(1);
                else {
                    mRefreshLayout.finishRefresh();
                    ToastUtils.showShort(getString(R.string.hint_failed_to_get_content));
                }
            }
        });
        // 添加上拉加载更多监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(NetworkUtil.isNetworkAvailable())
                    loadPage(2);
                else {
                    mRefreshLayout.finishLoadMore();
                    ToastUtils.showShort(getString(R.string.hint_failed_to_get_content));
                }
            }
        });
    }

    /**
     * Every mode ends with the failure toast. Mode 1 or 2 stops the matching animation, and mode 3
     * switches the page to TimeoutPlaceholder because no animation is running then. Any other
     * value only shows the toast.
     */
    public void onRequestFailed(int mode) {
        if (mode == 1)
            mRefreshLayout.finishRefresh();
        else if (mode == 3)
            loadService.showCallback(TimeoutPlaceholder.class);
        else if (mode == 2)
            mRefreshLayout.finishLoadMore();
        ToastUtils.showShort(getString(R.string.hint_failed_to_get_content));
    }

    /**
     * Modes 1 and 3 replace the adapter data by diffing and mode 2 appends; for example, 20 rows
     * plus a 10-item page gives 30. Only mode 3 changes the placeholder, choosing EmptyPlaceholder
     * for a null or size-0 list and SuccessCallback otherwise.
     */
    public void handleListResult(ArrayList<T> list, int mode) {
        if (mode == 1) {
            adapter.setDiffNewData(list);
            mRefreshLayout.finishRefresh();
            dataList=list;
        } else if(mode == 3) {
            adapter.setDiffNewData(list);
            dataList = list;
            if (list == null || list.size() == 0)
                loadService.showCallback(EmptyPlaceholder.class);

            else
                loadService.showCallback(SuccessCallback.class);
        } else if (mode == 2) {
            adapter.addData(list);
            mRefreshLayout.finishLoadMore();
            dataList.addAll(list);
        }
    }
}
