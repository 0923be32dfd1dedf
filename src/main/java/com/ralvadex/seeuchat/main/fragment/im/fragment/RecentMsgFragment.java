/*
 * Keeps the recent-conversation list in step with the IM SDK. The SDK observer, pull-to-refresh
 * and header events all call loadRecentContacts. That method queries the recent contacts, then
 * batch-fetches the peers' user info before rebuilding recentContacts in place. An item click
 * either toggles that row's selection or opens a one-to-one chat, and a header event can delete
 * the selected rows. The observer is registered in initView and removed in onDestroy with the same
 * instance.
 */
package com.ralvadex.seeuchat.main.fragment.im.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.entity.im.HistoryListChangesBean;
import com.ralvadex.seeuchat.entity.im.InquireMessageUnreadBean;
import com.ralvadex.seeuchat.entity.im.MessageHeadChangesBean;
import com.ralvadex.seeuchat.entity.im.RecentContactBean;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.chat.adapter.RecentContactAdapter;
import app.session.FragmentLayout;
import app.util3.Throttle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IM page 1: the conversations of the IM's recent contacts, newest first, with their unread
 * counts. Every load hands the whole list to HistoryFragment (refresh 1) and asks the main screen
 * to recount the unread messages.
 */
@FragmentLayout(layoutId = R.layout.fragment_recent_msg)
public class RecentMsgFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout emptyLayout;
    public RecentContactAdapter adapter;
    /**
     * The adapter gets this list instance at construction. The code clears and refills it and
     * never reassigns it.
     */
    public List<RecentContactBean> recentContacts = new ArrayList<>();

    /**
     * Any change of a conversation (a new message, unread count cleared) reloads the list.
     */
    public Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            // The changed subset is ignored; the whole list is reloaded.
            loadRecentContacts();
        }
    };

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.rv);
        refreshLayout = rootView.findViewById(R.id.layout_refresh);
        emptyLayout = rootView.findViewById(R.id.layout_empty);
        // Only pull-to-refresh is used; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadRecentContacts();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentContactAdapter(R.layout.item_recent_contact, recentContacts, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // A click that Throttle.checkTime1 rejects for the 1000 ms window is dropped
                // before any state changes.
                if (Throttle.checkTime1(1000L)) {
                    return;
                }
                RecentContactBean bean = recentContacts.get(position);
                if (adapter.isSelectMode()) {
                    bean.setSelect(!bean.isSelect());
                } else {
                    openChat(bean);
                }
                // The row is refreshed in both branches, for the selection mark or the read flag.
                // The header count is added to turn the data position into an adapter position.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
        });
        // true registers; onDestroy passes false with this same field, so the field must not be
        // reassigned in between.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        // The first load; until its callbacks return, the list shows whatever recentContacts
        // holds.
        loadRecentContacts();
    }

    public final void openChat(RecentContactBean bean) {
        // Only P2P sessions open a screen; any other session type is just marked read locally.
        if (bean.getRecentContact().getSessionType() == SessionTypeEnum.P2P) {
            Intent intent = new Intent(getContext(), P2PChatActivity.class);
            // The peer info from showRecentContacts, which is null if that fetch did not return
            // this account.
            intent.putExtra("NimUserInfo", bean.getUserInfo());
            intent.putExtra("RecentContact", bean.getRecentContact());
            startActivity(intent);
        }
        // A local flag on the bean; this call does not change the SDK's unread count.
        bean.setRead(true);
    }

    public final void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
                // The refresh indicator stops whatever the result, so a failed query does not
                // leave it spinning. On null contacts the old rows stay.
                refreshLayout.finishRefresh();
                if (contacts != null) {
                    showRecentContacts(contacts);
                }
            }
        });
    }

    /**
     * The peers' IM user info is fetched for the whole list at once; the chat screen needs it.
     */
    public final void showRecentContacts(final List<RecentContact> contacts) {
        List<String> accounts = new ArrayList<>();
        for (RecentContact contact : contacts) {
            accounts.add(contact.getContactId());
        }
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
            @Override
            public void onResult(int code, List<NimUserInfo> users, Throwable exception) {
                // Keyed by account so each contact finds its info in one lookup. If the fetch
                // failed, the map stays empty and every bean gets null info, but the list is still
                // rebuilt.
                Map<String, NimUserInfo> userByAccount = new HashMap<>();
                if (users != null) {
                    for (NimUserInfo user : users) {
                        userByAccount.put(user.getAccount(), user);
                    }
                }
                // Cleared only once the fetch has returned, so the old rows stay on screen while
                // it runs.
                recentContacts.clear();
                for (RecentContact contact : contacts) {
                    RecentContactBean bean = new RecentContactBean();
                    bean.setRecentContact(contact);
                    bean.setUserInfo(userByAccount.get(contact.getContactId()));
                    // A contact counts as read only when its unread count is exactly zero.
                    bean.setRead(contact.getUnreadCount() == 0);
                    recentContacts.add(bean);
                }
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(recentContacts.isEmpty() ? View.VISIBLE : View.GONE);
                // A copy is posted, so a later clear of recentContacts does not empty the list
                // HistoryFragment received.
                EventBus.getDefault().post(new HistoryListChangesBean(new ArrayList<>(recentContacts), 1));
                EventBus.getDefault().post(new InquireMessageUnreadBean(true));
            }
        });
    }

    /**
     * The IM tab's header: type 2 turns the selection marks on or off, type 3 reloads the list,
     * type 4 (the select button) deletes the selected conversations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageHeadChanges(MessageHeadChangesBean bean) {
        if (bean.getType() == 2) {
            adapter.setSelectMode(bean.getShow());
        } else if (bean.getType() == 3) {
            loadRecentContacts();
        } else if (bean.getType() == 4) {
            // Each delete is issued for a selected row, without waiting for its result, before the
            // reload; the rows are then rebuilt from the SDK's list.
            for (RecentContactBean contact : recentContacts) {
                if (contact.isSelect()) {
                    NIMClient.getService(MsgService.class).deleteRecentContact(contact.getRecentContact());
                }
            }
            loadRecentContacts();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy with the same observer instance passed in initView.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
    }
}
