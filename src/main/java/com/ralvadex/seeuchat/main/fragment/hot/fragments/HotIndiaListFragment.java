/*
 * Shows a two-column grid of hot user records for the India tab, where each record can open a
 * profile or receive a say-hi greeting. An IndiaHotPresenter loads pages into showList, showEmpty
 * or showError. A SayHiPresenterImpl reports greetings through showSayHiSuccess and
 * showSayHiFailed. The animState string links the tap handler, those callbacks and the Lottie
 * listener, so a failed greeting rewinds its icon. EventBus events tagged with index 5 reload the
 * list, mark a record as greeted or remove a deleted one.
 */
package com.ralvadex.seeuchat.main.fragment.hot.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListFragment;
import com.ralvadex.seeuchat.entity.hot.HotRecords;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;

import app.account.UserInfoManager;
import app.session.FragmentLayout;
import app.diff.friend.BaseRecordsDiff;
import app.event.ListPageEvent;
import app.event.ProfileDeleteItemEvent;
import app.event.ShowVipPopupEvent;
import app.event.SayHiItemEvent;
import app.hot.adapter.HotRecordAdapter;
import app.hot.contract.IndiaListPresenter;
import app.hot.contract.IndiaListView;
import app.hot.contract.SayHiPresenter;
import app.hot.contract.SayHiView;
import app.hot.presenter2.IndiaHotPresenter;
import app.hot.presenter2.SayHiPresenterImpl;
import app.page.EmptyPlaceholder;
import app.page.LoadingPlaceholder;
import app.page.TimeoutPlaceholder;
import app.util3.NetworkUtil;
import app.util3.SayHiMessages;
import app.util3.Throttle;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@FragmentLayout(layoutId = R.layout.fragment_new_friends_hot)
public class HotIndiaListFragment extends BaseListFragment implements IndiaListView, SayHiView {
    /**
     * Both presenters receive this fragment as their view, so results come back through the
     * IndiaListView and SayHiView callbacks.
     */
    public IndiaListPresenter presenter = new IndiaHotPresenter(this);
    public SayHiPresenter sayHiPresenter = new SayHiPresenterImpl(this);
    /**
     * Takes the form "<position>tru" while a greeting is pending and "<position>fai" after it
     * fails, for example "7tru" then "7fai"; the initial "fai" matches no row.
     */
    public String animState = "fai";

    @Override
    public View getStatusTargetView() {
        return rootView;
    }

    @Override
    public androidx.recyclerview.widget.DiffUtil.ItemCallback getItemListener() {
        // Rows are compared with BaseRecordsDiff whenever setDiffNewData re-submits the list.
        return new BaseRecordsDiff();
    }

    @Override
    public void initView() {
        super.initView();
        // Guests and logged-in users outside the IN channel get isInitialized set; the ||
        // short-circuit keeps getLoginResult from being read for a guest.
        if (!UserInfoManager.getInstance().isLoggedIn() || !"IN".equals(UserInfoManager.getInstance().getLoginResult().channelName)){
            isInitialized=true;
        }
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // Opens the profile only when the 1000 ms throttle check returns false, passing
                // index 5 and the tapped position.
                if (!Throttle.checkTime1(1000L)) {
                    ((MainActivity) getActivity())
                            .navigateToChat("/detail/profile_activity", ((HotRecords) baseAdapter.getData().get(position)).accid,
                                    ((HotRecords) baseAdapter.getData().get(position)).headUrl,
                                    5,
                                    position
                            );
                }
            }
        });

        // Only the call icon is registered as a child click target here.
        adapter.addChildClickViewIds(R.id.img_call);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.img_call:
                        if (NetworkUtil.isNetworkAvailable()) {

                            // A record with showSayhi 0 gets a greeting request and the icon
                            // animation; any other value opens the chat with that account and the
                            // "sayHi" flag.
                            if (((HotRecords) baseAdapter.getData().get(position)).showSayhi == 0) {
                                // Stored before the request so that the listener below can match a
                                // later failure to this row.
                                animState = position + "tru";
                                sayHiPresenter.sayHi(((HotRecords) getListAdapter(HotIndiaListFragment.this).getData().get(position)).accid, position);
                                                        LottieAnimationView view = (LottieAnimationView) childView;
                                                        // Each say-hi tap adds a listener. At animation end
                                                        // the icon rewinds to frame 0 only if animState
                                                        // starts with this position and ends in "fai", so a
                                                        // failure for row 7 ("7fai") resets row 7.
                                                        view.addAnimatorListener(new AnimatorListenerAdapter() {
                                                            @Override
                                                            public void onAnimationStart(Animator animation) {
                                                                super.onAnimationStart(animation);
                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {
                                                                super.onAnimationEnd(animation);
                                                                if (getAnimState(HotIndiaListFragment.this).startsWith(String.valueOf(position))) {
                                                                    if (getAnimState(HotIndiaListFragment.this).endsWith("fai")) {
                                                                        ((LottieAnimationView) childView).setProgress(0.0f);
                                                                    }
                                                                }
                                                            }
                                                        });
                                view.playAnimation();


                            } else {
                                Intent intent = new Intent(getContext(), P2PChatActivity.class);
                                intent.putExtra("account", ((HotRecords) getListAdapterForChat(HotIndiaListFragment.this).getData().get(position)).accid);
                                intent.putExtra("FLAG", "sayHi");
                                startActivity(intent);
                            }
                        }

                        break;
                }

            }
        });
    }

    /**
     * Static helpers used by the listeners; setAnimState assigns the new value and returns it.
     */
    public static String setAnimState(HotIndiaListFragment hotIndiaListFragment, String animState){
        return hotIndiaListFragment.animState=animState;
    }
    public static com.chad.library.adapter.base.BaseQuickAdapter getListAdapter(HotIndiaListFragment hotIndiaListFragment){
        return hotIndiaListFragment.adapter;
    }
    public static com.chad.library.adapter.base.BaseQuickAdapter getListAdapterForChat(HotIndiaListFragment hotIndiaListFragment){
        return hotIndiaListFragment.adapter;
    }
    public static String getAnimState(HotIndiaListFragment hotIndiaListFragment){
        return hotIndiaListFragment.animState;
    }
    @Override
    public void showLoginExpired() {
    }

    @Override
    public com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
        return new HotRecordAdapter(R.layout.foult_new_person_item, null, context);
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    public boolean useStatusLayout() {
        return true;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Logged-in IN users reload type 3 at once. Everyone else reloads only when a connection
        // is available, and otherwise sees the timeout placeholder.
        if (UserInfoManager.getInstance().isLoggedIn() && "IN".equals(UserInfoManager.getInstance().getLoginResult().channelName)) {
            loadPage(3);
        } else {
            if (NetworkUtil.isNetworkAvailable()) {
                loadPage(3);
            } else {
                statusManager.showCallback(TimeoutPlaceholder.class);
            }
        }
    }

    @Override
    public void loadPage(int type) {
        // A guest triggers no request; MainActivity receives index 5 and the type instead.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadPage(type);
        } else {
            ((MainActivity) getActivity()).updateTabState(5, type);
        }
    }

    @Override
    public void showSayHiSuccess(int pos) {
        // Ignores position -1. Otherwise it sends a random greeting, marks the row greeted and
        // re-diffs the list.
        if(pos != -1) {
            sendMessage2(((HotRecords) dataList.get(pos)).accid, SayHiMessages.randomSayHi(context));
            ((HotRecords) dataList.get(pos)).showSayhi = 1;
            adapter.setDiffNewData(dataList);
        }
    }

    @Override
    public void showError(int type) {
        onRequestFailed(type);
    }

    /**
     * Empty results are handed to MainActivity with index 5 rather than drawn here.
     */
    @Override
    public void showEmpty(int type) {
        ((MainActivity) getActivity()).updateTabState(5, type);
    }

    @Override
    public void showList(ArrayList<HotRecords> list, int type) {
        handleListResult(list, type);
        // Lets the next visibility change refresh with type 1 instead of running a first load.
        isListLoaded = true;
        if (type == 3 && UserInfoManager.getInstance().isLoggedIn() && UserInfoManager.getInstance().getLoginResult().loginStatus == 0) {

            // The opposite of the global tab: every logged-in status 0 user except those from IN
            // gets ShowVipPopupEvent on a type 3 load.
            switch (UserInfoManager.getInstance().getLoginResult().channelName) {
                case "IN":
                    break;
                default:
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ShowVipPopupEvent());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ListPageEvent main) {
        // Handles only events whose start is 5; end is the load type, and enabled chooses between
        // loading and the failure state.
        if (main.start == 5) {
            if (main.enabled) {
                loadPage(main.end);
            } else {
                onRequestFailed(main.end);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayHiItemEvent(SayHiItemEvent event) {
        // The account must still match the record at that position. Then the icon is filled to its
        // last frame if it is bound, and the record is marked greeted.
        if (event.tab == 5 && event.account.equals(((HotRecords) dataList.get(event.position)).accid)) {
            LottieAnimationView view = (LottieAnimationView) adapter.getViewByPosition(event.position, R.id.img_call);
            if (view != null) {
                view.setProgress(1.0f);
            }
            ((HotRecords) dataList.get(event.position)).showSayhi = 1;
            adapter.setDiffNewData(dataList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ProfileDeleteItemEvent event) {
        // Removes the row at end only when its account equals label, and shows the empty
        // placeholder once the list is empty.
        if (event.start == 5 && event.label.equals(((HotRecords) dataList.get(event.end)).accid)) {

            adapter.notifyItemRemoved(event.end);
            dataList.remove(event.end);

            if (dataList.size() == 0) {
                statusManager.showCallback(EmptyPlaceholder.class);
            }
        }

    }

    @Override
    public void showSayHiFailed(int code, int pos) {
        // Lets the listener of row pos rewind its icon; code 1108 also requests the VIP popup.
        animState = pos + "fai";
        if (code == 1108) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShowVipPopupEvent());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible while online, a loaded list refreshes with type 1, and an unloaded
        // one shows the loading placeholder and fetches type 3 once the view exists. When offline,
        // the timeout placeholder shows only before any list has loaded.
        if (isVisibleToUser) {
            if (NetworkUtil.isNetworkAvailable()) {
                if (isListLoaded) {
                    loadPage(1);
                } else if (rootView != null) {
                    statusManager.showCallback(LoadingPlaceholder.class);
                    loadPage(3);
                }
            } else {
                if (statusManager != null) {
                    if (!isListLoaded ) {
                        this.statusManager.showCallback(TimeoutPlaceholder.class);
                    }
                }
            }
        }
    }
}
