/*
 * Provides the fragment version of the pull-to-refresh list. initView, which
 * BaseFragment.onCreateView calls after binding, builds the RecyclerView and maps pull-down and
 * pull-up to loadPage modes 1 and 2. Results come back through handleListResult and failures
 * through onRequestFailed, both with the same mode. Mode 3 goes through BaseFragment's
 * statusManager, which exists only when the subclass enables useStatusLayout. sendMessage2
 * separately builds a one-to-one custom text message with ChatMessageSender and sends it through
 * the NIM MsgService.
 */
package com.ralvadex.seeuchat.base;

import android.util.Log;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import app.im.FriendManager;
import app.chat.message.ChatMessageSender;
import app.chat.message.SessionInfo;
import com.ralvadex.seeuchat.R;
import com.kingja.loadsir.callback.SuccessCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.page.EmptyPlaceholder;
import app.page.TimeoutPlaceholder;
import app.util3.NetworkUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public abstract class BaseListFragment<T> extends BaseFragment {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.my_recycler_view)
    public RecyclerView mRecyclerView;

    public ArrayList<T> dataList;

    public BaseQuickAdapter adapter;

    public abstract BaseQuickAdapter createAdapter();

    public RecyclerView.ItemDecoration getItemDecoration() {
        // context is set in onAttach, which runs before onCreateView, so it is available by the
        // time initView reaches here.
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    // mode: 1 refresh, 2 load more, 3 first load
    public abstract void loadPage(int mode);

    public abstract androidx.recyclerview.widget.DiffUtil.ItemCallback getItemListener();

    @Override
    public void initView() {
        // Runs inside onCreateView after ButterKnife binding and before setupStatusView, so the
        // bound fields are set but statusManager is not yet.
        setupRecyclerView();
    }

    public final void setupRecyclerView() {

        // The fixed header and footer heights set how far a pull must travel; a drag rate of 1
        // moves the content by the full finger distance.
        mRefreshLayout.setHeaderHeight(50);

        mRecyclerView.setLayoutManager(getLayoutManager());
        if (getItemDecoration() != null)
            mRecyclerView.addItemDecoration(getItemDecoration());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = createAdapter();
        if (adapter != null) {
            adapter.setDiffCallback(getItemListener());
            mRecyclerView.setAdapter(adapter);
        }
        // 添加下拉刷新监听
        mRefreshLayout.setReboundDuration(100);
        mRefreshLayout.setScrollBarFadeDuration(100);

        mRefreshLayout.setFooterHeight(50);
        // Like the activity version, an offline pull is closed at once with a toast instead of
        // calling loadPage.
        mRefreshLayout.setDragRate(1);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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
     * Unlike the activity version, no toast is shown here and values other than 1, 2 and 3 do
     * nothing. Mode 3 needs statusManager, so it requires useStatusLayout to be true.
     */
    public void onRequestFailed(int mode) {
        if (mode == 1)
            mRefreshLayout.finishRefresh();
        else if (mode == 3)
            statusManager.showCallback(TimeoutPlaceholder.class);
        else if (mode == 2)
            mRefreshLayout.finishLoadMore();
    }


    /**
     * name serves as both the session id and the display name, and the current user's account goes
     * into the description. The user info from FriendManager is dereferenced, so it must be
     * non-null when this runs.
     */
    public void sendMessage2(String name, String content) {
        NimUserInfo userInfo = FriendManager.getInstance().getUserInfo2();
        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setSessionId(name);
        sessionInfo.setSessionType(SessionTypeEnum.P2P);
        sessionInfo.setName(name);
        sessionInfo.setDescription(userInfo.getAccount());
        sessionInfo.setUserInfo(userInfo);
        ChatMessageSender sender = new ChatMessageSender(context, sessionInfo);

        IMMessage message = sender.createTextCustomMessage(content);

        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * Modes 1 and 3 replace both the adapter data and dataList. In mode 2 only the adapter grows;
     * for example, a 15-item refresh followed by a 10-item page leaves the adapter at 25 while
     * dataList is not appended to here. Mode 3 shows EmptyPlaceholder for a null or size-0 list
     * and SuccessCallback otherwise.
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
                statusManager.showCallback(EmptyPlaceholder.class);
            else
                statusManager.showCallback(SuccessCallback.class);
        } else if (mode == 2) {
            adapter.addData(list);
            mRefreshLayout.finishLoadMore();
            // Logs the page size, the dataList size and the adapter size, in that order.
            Log.i("TTTT", list.size()+"==more==="+dataList.size()+"==more=="+adapter.getData().size());
        }
    }

    public boolean isListLoaded=false;
}
