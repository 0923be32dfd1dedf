/*
 * Shows a two-column grid of hot-list records for tab 7, where each card opens a profile or sends
 * a say-hi greeting. Logged-in loads run through PakistanHotPresenter, which answers via showList,
 * showEmpty or showError. Logged-out loads and empty pages go to MainActivity.updateTabState.
 * Say-hi requests run through SayHiPresenterImpl, and its callbacks write animState, which the
 * Lottie end listener reads to keep or rewind the button animation. EventBus handlers filtered on
 * tab 7 delete rows, mark rows as greeted, or trigger page loads and failures.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.session.FragmentLayout;
import app.hot.adapter.HotRecordAdapter;
import app.hot.contract.PakistanListPresenter;
import app.hot.contract.PakistanListView;
import app.hot.contract.SayHiPresenter;
import app.hot.contract.SayHiView;
import app.hot.presenter2.PakistanHotPresenter;
import app.hot.presenter2.SayHiPresenterImpl;
import app.diff.friend.BaseRecordsDiff;
import app.event.SayHiItemEvent;
import app.event.ShowVipPopupEvent;
import app.event.ProfileDeleteItemEvent;
import app.event.ListPageEvent;
import app.account.UserInfoManager;
import app.page.EmptyPlaceholder;
import app.page.LoadingPlaceholder;
import app.page.TimeoutPlaceholder;
import app.util3.Throttle;
import app.util3.NetworkUtil;
import app.util3.SayHiMessages;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@FragmentLayout(layoutId = R.layout.fragment_list)
public class HotPakistanListFragment extends BaseListFragment implements PakistanListView, SayHiView {
    /**
     * Created with this fragment as its view, so list results come back through showList,
     * showEmpty and showError.
     */
    public PakistanListPresenter presenter = new PakistanHotPresenter(this);

    @Override
    public void showLoginExpired() {

    }

    /**
     * Its callbacks carry back the adapter position given to sayHi, which indexes dataList.
     */
    public SayHiPresenter sayHiPresenter = new SayHiPresenterImpl(this);

    // Position of the latest say-hi attempt, suffixed "tru" while pending and "fai" once it failed
    public String animState = "fai";


    @Override
    public View getStatusTargetView() {
        // Placeholders cover the whole root view.
        return rootView;
    }

    @Override
    public androidx.recyclerview.widget.DiffUtil.ItemCallback getItemListener() {
        // Comparison used by adapter.setDiffNewData whenever dataList is pushed back after a row's
        // showSayhi flag changes.
        return new BaseRecordsDiff();
    }

    @Override
    public void showSayHiFailed(int code, int position) {
        animState = position + "fai";
        // Code 1108 on a failed say-hi posts ShowVipPopupEvent, the same event showList posts for
        // logged-in users outside Pakistan.
        if (code == 1108) {
            EventBus.getDefault().post(new ShowVipPopupEvent());
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Grid of two columns.
        return new GridLayoutManager(context, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A logged-in user on channel "PK" reloads page 3 without a network check. Other users
        // reload only with a network and otherwise see the timeout placeholder.
        if (UserInfoManager.getInstance().isLoggedIn() && "PK".equals(UserInfoManager.getInstance().getLoginResult().channelName)) {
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
    public void loadPage(int page) {
        // Requests go to the presenter only for logged-in users. Otherwise
        // MainActivity.updateTabState(7, page) is called, as showEmpty does.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadPage(page);
        } else {
            ((MainActivity) getActivity()).updateTabState(7, page);
        }

    }

    @Override
    public void showError(int page) {
        // Forwards the page to the base class's failure path.
        onRequestFailed(page);
    }

    @Override
    public void showEmpty(int page) {
        ((MainActivity) getActivity()).updateTabState(7, page);
    }

    @Override
    public void showList(ArrayList<HotRecords> list, int page) {
        // The base class takes the records and page and updates dataList and the adapter.
        handleListResult(list, page);
        // Once set, later visibility changes refresh page 1 instead of showing the loading
        // placeholder.
        isListLoaded = true;
        // Page 3 is the first load; ShowVipPopupEvent is posted only for status 0 users outside "PK".
        if (page == 3 && UserInfoManager.getInstance().isLoggedIn() && UserInfoManager.getInstance().getLoginResult().loginStatus == 0) {
            switch (UserInfoManager.getInstance().getLoginResult().channelName) {
                case "PK":
                    break;
                default:
                    EventBus.getDefault().post(new ShowVipPopupEvent());
                    break;
            }
        }
    }

    @Override
    public void showSayHiSuccess(int position) {
        // -1 is skipped entirely.
        if (position != -1) {
            // Greets the row's account with a random SayHiMessages text, sets showSayhi to 1 and
            // redraws through the diff. animState keeps its "tru" suffix, so the animation end
            // listener leaves the button finished.
            sendMessage2(((HotRecords) dataList.get(position)).accid, SayHiMessages.randomSayHi(context));
            ((HotRecords) dataList.get(position)).showSayhi = 1;
            adapter.setDiffNewData(dataList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ProfileDeleteItemEvent event) {
        // Only tab 7 events whose label still matches the accid at index end remove a row. A stale
        // position pointing at another account is ignored.
        if (event.start == 7 && event.label.equals(((HotRecords) dataList.get(event.end)).accid)) {
            adapter.notifyItemRemoved(event.end);
            dataList.remove(event.end);
            // Removing the last row switches to the empty placeholder.
            if (dataList.size() == 0) {
                statusManager.showCallback(EmptyPlaceholder.class);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ListPageEvent event) {
        if (event.start == 7) {
            // end is the page: enabled loads it, and disabled reports it through onRequestFailed.
            if (event.enabled) {
                loadPage(event.end);
            } else
                onRequestFailed(event.end);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayHiItemEvent(SayHiItemEvent event) {
        if (event.start == 7) {
            if (event.label.equals(((HotRecords) dataList.get(event.end)).accid)) {
                // A card that is not bound yields null, so only its data flag is updated.
                // Otherwise progress 1 shows the finished animation frame.
                LottieAnimationView view = (LottieAnimationView) adapter.getViewByPosition(event.end, R.id.item_say_hi);
                if (view != null) {
                    view.setProgress(1);
                }
                ((HotRecords) dataList.get(event.end)).showSayhi = 1;
                adapter.setDiffNewData(dataList);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible with a network: after a first list, page 1 is refreshed. Before any list, and
        // once rootView exists, the loading placeholder is shown and page 3 is requested. Without
        // a network, the timeout placeholder is shown only while nothing has loaded.
        if (isVisibleToUser) {
            if (NetworkUtil.isNetworkAvailable()) {
                if (isListLoaded) {
                    loadPage(1);
                } else if (rootView != null) {
                    statusManager.showCallback(LoadingPlaceholder.class);
                    loadPage(3);
                }

            } else {
                if (statusManager != null && !isListLoaded)
                    statusManager.showCallback(TimeoutPlaceholder.class);
            }
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Created empty; rows arrive later through the base class.
        return new HotRecordAdapter(R.layout.hot_list_item, null, context);
    }

    @Override
    public void initView() {
        super.initView();
        // isInitialized becomes true for logged-out users and for users whose channel is not "PK".
        if (!UserInfoManager.getInstance().isLoggedIn() || !"PK".equals(UserInfoManager.getInstance().getLoginResult().channelName)) {
            isInitialized = true;
        }

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Navigation happens only while Throttle.checkTime1(1000L) is false. Tab 7 and the
                // position go with it, matching what the bus handlers compare to start and end.
                if (!Throttle.checkTime1(1000L)) {
                    ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity",
                            ((HotRecords) adapter.getData().get(position)).accid, ((HotRecords) adapter.getData().get(position)).headUrl, 7, position);
                }
            }
        });
        // Registering the id is what makes the child-click listener below fire for the say-hi
        // button.
        adapter.addChildClickViewIds(R.id.item_say_hi);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_say_hi) {
                    if (NetworkUtil.isNetworkAvailable()) {
                        // An unsent greeting marks the position pending, calls the presenter and
                        // plays the animation. An already greeted card opens P2PChatActivity for
                        // that account with FLAG "sayHi". Without a network, taps are ignored.
                        if (((HotRecords) adapter.getData().get(position)).showSayhi == 0) {
                            animState = position + "tru";
                            sayHiPresenter.sayHi(((HotRecords) HotPakistanListFragment.this.adapter.getData().get(position)).accid, position);
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) view;
                            lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Example: a tap on position 2 stores "2tru". A failure for
                                    // position 2 turns it into "2fai", and when the animation ends
                                    // the button is reset to progress 0. After a success it stays
                                    // "2tru" and the button stays complete.
                                    if (animState.startsWith(String.valueOf(position)) && animState.endsWith("fai")) {
                                        ((LottieAnimationView) view).setProgress(0);

                                    }
                                }
                            });
                            lottieAnimationView.playAnimation();


                        } else {
                            Intent intent = new Intent(getContext(), P2PChatActivity.class);
                            intent.putExtra("account", ((HotRecords) HotPakistanListFragment.this.adapter.getData().get(position)).accid);
                            intent.putExtra("FLAG", "sayHi");
                            startActivity(intent);

                        }

                    }
                }
            }
        });
    }

    @Override
    public boolean useStatusLayout() {
        // Enables the statusManager that shows the loading, empty and timeout placeholders.
        return true;
    }
}
