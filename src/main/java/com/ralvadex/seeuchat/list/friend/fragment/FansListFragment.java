/*
 * Shows the tab tagged 18 as a paged list of ChumBean.ChumInfoRecords rows, loaded lazily the
 * first time the tab becomes visible. Pages come from FansPresenter for a logged-in user, or from
 * FriendActivity.startRequest(18, page) otherwise. FriendListPageEvent results tagged 18 come back
 * into loadPage or onRequestFailed. A tap on a row's msg_notice icon greets through SayHiPresenter
 * when showSayhi is 0 and opens P2PChatActivity otherwise. A successful greeting flips the flag,
 * so a second tap goes to the chat. The inherited dataList and adapter are shared by the click
 * handlers, the delayed update and the bus handlers.
 */
package com.ralvadex.seeuchat.list.friend.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.UserInfoManager;
import app.session.FragmentLayout;
import app.diff.friend.ChumInfoDiff;
import app.event.FriendListPageEvent;
import app.event.ProfileDeleteItemEvent;
import app.event.SayHiItemEvent;
import app.friend.list.contract.FansPresenter;
import app.friend.list.contract.FansView;
import app.friend.list.presenter.FansPresenterImpl;
import app.friend.list.ui.FriendListAdapter;
import app.hot.contract.SayHiPresenter;
import app.hot.contract.SayHiView;
import app.hot.presenter2.SayHiPresenterImpl;
import app.page.EmptyPlaceholder;
import app.page.LoadingPlaceholder;
import app.page.TimeoutPlaceholder;
import app.util3.NetworkUtil;
import app.util3.Throttle;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListFragment;
import com.ralvadex.seeuchat.entity.friend.ChumBean;
import com.ralvadex.seeuchat.list.friend.FriendActivity;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@FragmentLayout(layoutId = R.layout.friend_list_fg)
public class FansListFragment extends BaseListFragment implements FansView, SayHiView {
    /**
     * Both presenters take this fragment as their view and are created in the constructor, so they
     * exist before the first loadPage call.
     */
    public FansPresenter presenter;
    public SayHiPresenter sayHiPresenter;
    public FansListFragment() {
        presenter = new FansPresenterImpl(this);
        sayHiPresenter = new SayHiPresenterImpl(this);
    }

    @Override
    public View getStatusTargetView() {
        return rootView;
    }

    /**
     * A logged-out user's request goes to the activity with tag 18. The events tagged 18 handled
     * below pass their end value back into loadPage as the page.
     */
    @Override
    public void loadPage(int page) {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadPage(page);
        } else {
            ((FriendActivity) getActivity()).startRequest(18, page);
        }
    }

    @Override
    public void onLoadFailed(int page) {
        onRequestFailed(page);
    }

    @Override
    public void showLoginExpired() {

    }

    /**
     * An expired session reuses the activity route with the same tag and the page that was being
     * loaded.
     */
    @Override
    public void onSessionExpired(int page) {
        ((FriendActivity) getActivity()).startRequest(18, page);
    }

    @Override
    public androidx.recyclerview.widget.DiffUtil.ItemCallback getItemListener() {
        return new ChumInfoDiff();
    }

    /**
     * Setting isListLoaded after the base class handles the page stops setUserVisibleHint from
     * starting another first load. A failure leaves the flag false.
     */
    @Override
    public void showFansList(ArrayList<ChumBean.ChumInfoRecords> list, int page) {
        handleListResult(list, page);
        isListLoaded = true;
    }

    /**
     * With no network, a retry shows the timeout placeholder. Otherwise it reloads with page
     * argument 3, the value the first load also uses.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        if(NetworkUtil.isNetworkAvailable()) {
            loadPage(3);
        }else{
            statusManager.showCallback(TimeoutPlaceholder.class);
        }
    }

    //删除item事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ProfileDeleteItemEvent range) {
        // Only removal events tagged 18 belong to this tab.
        if (range.start != 18) return;
        // The index in end must be within dataList, and that row's accid must match label. A stale
        // index that now points at another person removes nothing. With three rows, end 3 is
        // dropped before any lookup.
        if (range.end < 0 || range.end >= dataList.size() || !range.label.equals(((ChumBean.ChumInfoRecords) dataList.get(range.end)).accid)) return;
        adapter.notifyItemRemoved(range.end);
        dataList.remove(range.end);
        // Removing the only remaining row shows the empty placeholder instead of a blank list.
        if (dataList.size() == 0) {

            statusManager.showCallback(EmptyPlaceholder.class);
        }
    }

    /**
     * Depending on enabled, a page event tagged 18 either loads the page in end or passes it to
     * onRequestFailed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendEvent(FriendListPageEvent range) {
        if (range.start != 18) return;
        if (range.enabled) {
            loadPage(range.end);
        } else {
            onRequestFailed(range.end);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayHiItemEvent(SayHiItemEvent range) {
        // Greeting updates are filtered by type 18. The row at position must still hold the same
        // account, or nothing changes.
        if (range.type != 18) return;
        if (!range.account.equals(((ChumBean.ChumInfoRecords) dataList.get(range.position)).accid)) return;
        ImageView imageView = (ImageView) adapter.getViewByPosition(range.position, R.id.msg_notice);
        if (imageView != null) imageView.setImageResource(R.drawable.ic_chat_reply);
        ((ChumBean.ChumInfoRecords) dataList.get(range.position)).showSayhi = 1;
        // Resubmitting dataList with showSayhi set to 1 makes the icon's next tap open the chat
        // rather than greet.
        adapter.setDiffNewData(dataList);
    }

    /**
     * 加载数据，懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requires visibility, no finished load and an existing rootView before touching the
        // status layout. Without a network, the timeout placeholder appears and nothing is
        // requested.
        if (isVisibleToUser && !isListLoaded && rootView != null) {
            if (NetworkUtil.isNetworkAvailable()) {
                statusManager.showCallback(LoadingPlaceholder.class);
                loadPage(3);
            } else {
                statusManager.showCallback(TimeoutPlaceholder.class);
            }
        }
    }

    /**
     * Only error code 1108 leads to handleSayHi(1, "0") on the activity; other codes and the type
     * argument are ignored.
     */
    @Override
    public void showSayHiFailed(int code, int type) {
        if (code == 1108) {
            ((FriendActivity) getActivity()).handleSayHi(1, "0");
        }
    }

    /**
     * Opens the greeted person's chat with FLAG_RESULT true, then updates the row after a one
     * second delay. A position of -1 does neither.
     */
    @Override
    public void showSayHiSuccess(int position) {
        if (position == -1) return;
        Intent toChat = new Intent(getContext(), P2PChatActivity.class);
        toChat.putExtra("account", ((ChumBean.ChumInfoRecords) adapter.getData().get(position)).accid);
        toChat.putExtra("FLAG", "sayHi");
        toChat.putExtra("FLAG_RESULT", true);
        startActivity(toChat);
        final ChumBean.ChumInfoRecords record = (ChumBean.ChumInfoRecords) dataList.get(position);
        // The icon and flag change one second after the chat opens, on the row still holding the record.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Looking the captured record up again finds its current index. If it moved from 2
                // to 1 through a deletion, row 1 is updated. If it is gone, -1 stops the update.
                int index = dataList.indexOf(record);
                if (index == -1) return;
                ImageView imageView = (ImageView) adapter.getViewByPosition(index, R.id.msg_notice);
                // The icon is swapped only when the row has a bound view. The flag and the diff
                // cover rows that are off screen.
                if (imageView != null) imageView.setImageResource(R.drawable.ic_chat_reply);
                record.showSayhi = 1;
                adapter.setDiffNewData(dataList);
            }
        }, 1000);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Rows use item_nearby_list, and false is passed as the adapter's second argument, as in
        // the chum tab.
        return new FriendListAdapter(context, false, R.layout.item_nearby_list, null);
    }

    @Override
    public void initView() {
        super.initView();
        // A row tap reaches the profile route only when the user is logged in and loginStatus is
        // 1; every other case calls handleSayHi(1, "0"). The && keeps getLoginResult from being
        // read for a logged-out user.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A true result from checkTime1 drops the tap before any login check.
                if (Throttle.checkTime1(1000)) return;
                //进入详情页
                if (UserInfoManager.getInstance().isLoggedIn() && UserInfoManager.getInstance().getLoginResult().loginStatus == 1) {
                    ((FriendActivity) getActivity()).navigateToChat("/detail/profile_activity", ((ChumBean.ChumInfoRecords) adapter.getData().get(position)).accid, ((ChumBean.ChumInfoRecords) adapter.getData().get(position)).headUrl, 18, position);
                } else {
                    ((FriendActivity) getActivity()).handleSayHi(1, "0");
                }
            }
        });
        // Registering msg_notice is what routes taps on that icon to the child listener below.
        adapter.addChildClickViewIds(R.id.msg_notice);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.msg_notice) {
                    // A tap on the icon is dropped without a network or on a true checkTime0
                    // result, before either the greeting or the chat.
                    if (!NetworkUtil.isNetworkAvailable() || Throttle.checkTime0(1000)) return;
                    //打招呼
                    if (((ChumBean.ChumInfoRecords) adapter.getData().get(position)).showSayhi == 0) {
                        // showSayhi 0 sends a greeting for the row's accid and passes the position
                        // along; any other value opens the chat directly.
                        sayHiPresenter.sayHi(((ChumBean.ChumInfoRecords) FansListFragment.this.adapter.getData().get(position)).accid, position);
                    } else {
                        //进入聊天
                        Intent toChat = new Intent(getContext(), P2PChatActivity.class);
                        // This direct chat leaves out FLAG_RESULT, which only the post-greeting
                        // chat sets.
                        toChat.putExtra("account", ((ChumBean.ChumInfoRecords) FansListFragment.this.adapter.getData().get(position)).accid);
                        toChat.putExtra("FLAG", "sayHi");
                        startActivity(toChat);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean useStatusLayout() {
        return true;
    }
}
