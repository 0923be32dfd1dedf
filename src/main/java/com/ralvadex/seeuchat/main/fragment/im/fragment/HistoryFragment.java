/*
 * Shows the user's recent conversations in a pull-to-refresh list, with an empty-state view when
 * there are no rows. initView finds the views, then setupRefresh and setupList wire the refresh
 * gesture, the adapter and the click handlers around the shared recentContacts list. Refreshing
 * posts a HistoryListChangesBean on the EventBus, and onHistoryListChanges, run on the main
 * thread, clears, refills or re-notifies rows from that event. When it refills, it keeps only
 * contacts whose friend extension marks videoChat as "1". Row taps open a P2P chat, or toggle
 * selection in select mode, and taps on a child view go to a profile screen through MainActivity.
 */
package com.ralvadex.seeuchat.main.fragment.im.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.entity.im.HistoryListChangesBean;
import com.ralvadex.seeuchat.entity.im.RecentContactBean;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.session.FragmentLayout;
import app.chat.adapter.RecentContactAdapter;
import app.im.FriendManager;
import app.account.UserInfoManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.util3.NetworkUtil;
import app.util3.Throttle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@FragmentLayout(layoutId = R.layout.fragment_history)
public class HistoryFragment extends BaseFragment {
    public RecyclerView recyclerView;
    /**
     * Logged-in user's accid, set in setupList; it stays null when there is no login result, and
     * is used to avoid opening the user's own profile.
     */
    public String account;
    public RecentContactAdapter adapter;
    /**
     * Rows behind the adapter; click handlers read entries by adapter position, and
     * onHistoryListChanges clears and refills this list.
     */
    public List<RecentContactBean> recentContacts = new ArrayList<>();
    public RelativeLayout emptyLayout;
    public SmartRefreshLayout refreshLayout;

    /**
     * Needs refreshLayout to be found first; load-more is turned off, so pull-down refresh is the
     * only gesture handled.
     */
    public final void setupRefresh(){
        refreshLayout.setHeaderHeight(50.0F);
        refreshLayout.setReboundDuration(100);
        refreshLayout.setScrollBarFadeDuration(100);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Either way the spinner is finished at once; the posted event is handled
                // separately and is not awaited here.
                if (NetworkUtil.isNetworkAvailable()){
                    // Posts the current rows with refresh 0, so the handler re-notifies the rows
                    // already kept instead of clearing them.
                    postHistoryListChanges();
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishRefresh();
                    ToastUtils.showShort(getString(R.string.network_check));
                }
            }
        });
    }

    /**
     * Also sets the empty view from the list's size at this moment; later changes update it in
     * onHistoryListChanges.
     */
    public final void setupList(){
        if (UserInfoManager.getInstance().getLoginResult() != null){
            account = UserInfoManager.getInstance().getLoginResult().accid;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecentContactAdapter(2131493083, recentContacts, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // Acts only when Throttle.checkTime1 returns false for a 1000 ms window, so quick
                // repeated taps are ignored.
                if (!Throttle.checkTime1(1000L)){
                    RecentContactBean recentContactBean = recentContacts.get(position);
                    if (!adapter.isSelectMode()){
                        if (recentContactBean.getRecentContact().getSessionType() == SessionTypeEnum.P2P){
                            Intent intent = new Intent(getContext(), P2PChatActivity.class);
                            intent.putExtra("NimUserInfo", recentContactBean.getUserInfo());
                            intent.putExtra("RecentContact", recentContactBean.getRecentContact());
                            startActivity(intent);
                        }
                        recentContactBean.setRead(true);
                        // Adapter positions count header views but position indexes
                        // recentContacts, so the header count is added; with one header, data row
                        // 2 is adapter item 3.
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    }else {
                        // In select mode a tap only flips the row's selection and redraws it; no
                        // chat is opened.
                        recentContactBean.setSelect(!recentContactBean.isSelect());
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    }
                }
            }
        });
        // child view whose clicks open the contact's profile
        adapter.addChildClickViewIds(2131296584);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The row's user info must be set, because its account is read before the throttle
                // check.
                String contactAccount = recentContacts.get(position).getUserInfo().getAccount();
                if (!Throttle.checkTime1(1000L)){
                    // A tap on the user's own row does nothing; if account is null, equals returns
                    // false and navigation still happens.
                    if (!contactAccount.equals(account)){
                        ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity",
                                ((RecentContactBean) baseAdapter.getData().get(position)).getUserInfo().getAccount(),
                                ((RecentContactBean) baseAdapter.getData().get(position)).getUserInfo().getAvatar(),
                                90,
                                100);
                    }
                }else if (recentContacts.get(position).getRecentContact().getSessionType() == SessionTypeEnum.P2P){
                    // a repeated tap within a second opens the chat instead
                    Intent intent = new Intent(getContext(), P2PChatActivity.class);
                    intent.putExtra("NimUserInfo", recentContacts.get(position).getUserInfo());
                    intent.putExtra("RecentContact", recentContacts.get(position).getRecentContact());
                    startActivity(intent);
                }
            }
        });
        // Rows already present at setup hide the empty view; otherwise it is shown.
        if (recentContacts.size() > 0){
            emptyLayout.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void requestFriendAccounts(){
        NIMClient.getService(FriendService.class).getFriendAccounts();
    }

    /**
     * Wraps the live recentContacts list with refresh 0 and posts it on the default EventBus.
     */
    public final void postHistoryListChanges() {
        EventBus.getDefault().post(new HistoryListChangesBean(recentContacts,0));
    }

    /**
     * Worked case: refresh 1 with three incoming rows, two of them flagged videoChat "1", leaves
     * recentContacts holding those two in incoming order, with the empty view hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryListChanges(HistoryListChangesBean historyListChangesBean){
        Log.d("RecentMsgFragment"," Friend页面数据1  "+historyListChangesBean.friendData.size());
        Log.d("RecentMsgFragment"," Friend页面数据2  "+recentContacts.size());
        Log.d("RecentMsgFragment"," Friend页面数据 refresh  "+historyListChangesBean.refresh);
        // When the event is built from recentContacts itself, friendData is that same list. Only
        // refresh 1 clears the kept rows here; other values keep them so the loop below can
        // refresh them.
        if (historyListChangesBean.friendData.size() == 0){
            recentContacts.clear();
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            if (historyListChangesBean.refresh == 1){
                recentContacts.clear();
            }
            for (int i=0; i<historyListChangesBean.friendData.size(); i++){
                // Rows without user info are skipped, as are accounts that FriendManager has no
                // Friend record for.
                if (historyListChangesBean.friendData.get(i).getUserInfo()!=null){
                    Friend f = FriendManager.getInstance().getFriend(historyListChangesBean.friendData.get(i).getUserInfo().getAccount());
                    if (f!=null){
                        Map<String,Object> map = f.getExtension();
                        // The extension value must equal the string "1"; any other value or a
                        // missing key sends the row to the else branch.
                        if (map!=null && map.get("videoChat")!=null && map.get("videoChat").equals("1")){
                            if (historyListChangesBean.refresh == 1){
                                recentContacts.add(historyListChangesBean.friendData.get(i));
                                emptyLayout.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }else {
                                // Compares every kept row with every incoming row by contact id,
                                // and redraws each kept position that has a match.
                                for (int j=0; j<recentContacts.size(); j++){
                                    for (int k=0; k<historyListChangesBean.friendData.size(); k++){
                                        if (recentContacts.get(j).getRecentContact().getContactId().equals(historyListChangesBean.friendData.get(k).getRecentContact().getContactId())){
                                            adapter.notifyItemChanged(j);
                                        }
                                    }
                                }
                            }
                        }else {
                            // An unflagged row shows the empty view only while no rows are kept.
                            if (recentContacts.size() == 0){
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
        // Whatever branch ran, the whole list is redrawn once at the end.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean useStatusLayout() {
        return false;
    }

    @Override
    public void onPause() {
        Log.i("================"," HistoryFragment  onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i("================"," HistoryFragment  onResume");
        super.onResume();
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.rv);
        refreshLayout = rootView.findViewById(R.id.layout_refresh);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_empty);
        TextView tv= (TextView) rootView.findViewById(R.id.text_empty);
        tv.setText(getResources().getString(R.string.no_history));
        setupRefresh();
        setupList();

        // Asks the NIM FriendService for the friend accounts once the list is ready.
        requestFriendAccounts();


    }
}
