/*
 * Shows a two-column grid of hot-list records for tab 6, and lets the user open a profile or send
 * a say-hi greeting from each card. When the user is logged in, page loads go through
 * IndonesiaHotPresenter, which calls back showList, showEmpty or showError. Logged-out loads and
 * empty results are reported to MainActivity.updateTabState instead. Say-hi taps go through
 * SayHiPresenterImpl. Its success and failure callbacks share the animState string with the Lottie
 * end listener, which uses it to decide whether the button animation stays finished or rewinds.
 * Bus events tagged with tab 6 remove rows, mark rows as greeted, or start loads and failures from
 * outside the fragment.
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
import app.hot.contract.IndonesiaListPresenter;
import app.hot.contract.IndonesiaListView;
import app.hot.contract.SayHiPresenter;
import app.hot.contract.SayHiView;
import app.hot.presenter2.IndonesiaHotPresenter;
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
public class HotIndonesiaListFragment extends BaseListFragment implements IndonesiaListView, SayHiView {
    /**
     * Built at field initialisation with this fragment as its view, so its results arrive in
     * showList, showEmpty and showError below.
     */
    public IndonesiaListPresenter presenter = new IndonesiaHotPresenter(this);

    @Override
    public void showLoginExpired() {

    }

    /**
     * Reports back through showSayHiSuccess and showSayHiFailed, each carrying the adapter
     * position that was passed to sayHi.
     */
    public SayHiPresenter sayHiPresenter = new SayHiPresenterImpl(this);

    // Position of the latest say-hi attempt, suffixed "tru" while pending and "fai" once it failed
    public String animState = "fai";

    @Override
    public View getStatusTargetView() {
        // The loading, empty and timeout placeholders are laid over the whole root view.
        return rootView;
    }

    @Override
    public androidx.recyclerview.widget.DiffUtil.ItemCallback getItemListener() {
        // Supplies the item comparison that adapter.setDiffNewData uses when dataList is pushed
        // again after a showSayhi change.
        return new BaseRecordsDiff();
    }

    @Override
    public void showSayHiFailed(int code, int position) {
        animState = position + "fai";
        // Code 1108 on a failed say-hi posts ShowVipPopupEvent on the bus, the same event showList
        // posts for logged-in users outside this country.
        if (code == 1108) {
            EventBus.getDefault().post(new ShowVipPopupEvent());
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two cards per row.
        return new GridLayoutManager(context, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onRetry() {
        super.onRetry();

        // Logged-in users on channel "ID" reload page 3 even without a network. Everyone else
        // needs a network; without one, the timeout placeholder is shown.
        if (UserInfoManager.getInstance().isLoggedIn() && "ID".equals(UserInfoManager.getInstance().getLoginResult().channelName)) {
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
        // Only logged-in users reach the presenter. Logged-out users get
        // MainActivity.updateTabState(6, page), the same call showEmpty makes, and no request is
        // sent.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadPage(page);
        } else {
            ((MainActivity) getActivity()).updateTabState(6, page);
        }

    }

    @Override
    public void showError(int page) {
        // Hands the failed page to the base class's failure handling.
        onRequestFailed(page);
    }

    @Override
    public void showEmpty(int page) {
        ((MainActivity) getActivity()).updateTabState(6, page);
    }

    @Override
    public void showList(ArrayList<HotRecords> list, int page) {
        // Hands the records and their page number to the base class, which owns dataList and the
        // adapter.
        handleListResult(list, page);
        // isListLoaded marks that a list arrived once, so later visibility changes reload page 1
        // instead of showing the loading placeholder.
        isListLoaded = true;
        // Page 3 is the first load; only then, and only for status 0 users from another country,
        // is ShowVipPopupEvent posted.
        if (page == 3 && UserInfoManager.getInstance().isLoggedIn() && UserInfoManager.getInstance().getLoginResult().loginStatus == 0) {
            switch (UserInfoManager.getInstance().getLoginResult().channelName) {
                case "ID":
                    break;
                default:
                    EventBus.getDefault().post(new ShowVipPopupEvent());
                    break;
            }
        }
    }

    @Override
    public void showSayHiSuccess(int position) {
        // A position of -1 is ignored: no message is sent and no row changes.
        if (position != -1) {
            // Sends a random SayHiMessages greeting to the row's account, flags the row as
            // greeted, and pushes dataList through the diff so the card redraws. animState is left
            // at its pending "tru" value, so the end listener in initView keeps the button on its
            // last frame.
            sendMessage2(((HotRecords) dataList.get(position)).accid, SayHiMessages.randomSayHi(context));
            ((HotRecords) dataList.get(position)).showSayhi = 1;
            adapter.setDiffNewData(dataList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ProfileDeleteItemEvent event) {
        // A start of 6 selects this tab's events. The accid check makes sure the row at index end
        // is still the deleted profile. For example, a delete for position 3 is dropped if row 3
        // now holds another account.
        if (event.start == 6 && event.label.equals(((HotRecords) dataList.get(event.end)).accid)) {
            adapter.notifyItemRemoved(event.end);
            dataList.remove(event.end);
            // When the removal leaves no rows, the grid is replaced by the empty placeholder.
            if (dataList.size() == 0) {
                statusManager.showCallback(EmptyPlaceholder.class);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ListPageEvent event) {
        // When enabled, the page given in end is loaded; otherwise that page is reported as
        // failed, just as a presenter error would be.
        if (event.start == 6) {
            if (event.enabled) {
                loadPage(event.end);
            } else
                onRequestFailed(event.end);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayHiItemEvent(SayHiItemEvent event) {
        if (event.start == 6) {
            if (event.label.equals(((HotRecords) dataList.get(event.end)).accid)) {
                // The view is null when the card is not bound, and then only the data flag
                // changes. Setting progress to 1 puts a bound button on its finished frame.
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
        // When the tab becomes visible with a network, a tab that already showed a list refreshes
        // page 1. A first visit, once the view exists, shows the loading placeholder and asks for
        // page 3. Without a network, the timeout placeholder appears only if no list has ever
        // loaded, so cards already shown stay on screen.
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
        // The adapter is created with no data.
        return new HotRecordAdapter(R.layout.hot_list_item, null, context);
    }

    @Override
    public void initView() {
        super.initView();

        // isInitialized is set unless the user is logged in on channel "ID".
        if (!UserInfoManager.getInstance().isLoggedIn() || !"ID".equals(UserInfoManager.getInstance().getLoginResult().channelName)) {
            isInitialized = true;
        }

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The profile opens only when Throttle.checkTime1(1000L) returns false. Tab 6 and
                // the position are passed along, the same values the bus handlers match against an
                // event's start and end.
                if (!Throttle.checkTime1(1000L)) {
                    ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity",
                            ((HotRecords) adapter.getData().get(position)).accid, ((HotRecords) adapter.getData().get(position)).headUrl, 6, position);
                }
            }
        });
        // The say-hi id must be registered, or the child-click listener below is not called for
        // that button.
        adapter.addChildClickViewIds(R.id.item_say_hi);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_say_hi) {
                    if (NetworkUtil.isNetworkAvailable()) {
                        // For an ungreeted row, the attempt is marked pending for this position,
                        // the request is sent and the animation plays. For a greeted row, the chat
                        // screen opens with FLAG "sayHi" instead. Taps without a network do
                        // nothing.
                        if (((HotRecords) adapter.getData().get(position)).showSayhi == 0) {
                            animState = position + "tru";
                            sayHiPresenter.sayHi(((HotRecords) HotIndonesiaListFragment.this.adapter.getData().get(position)).accid, position);
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) view;
                            lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Example: tapping position 4 sets "4tru". If showSayHiFailed
                                    // then reports position 4, the value becomes "4fai" and the
                                    // end of the animation rewinds the button to frame 0. On
                                    // success the value stays "4tru" and the button keeps its last
                                    // frame.
                                    if (animState.startsWith(String.valueOf(position)) && animState.endsWith("fai")) {
                                        ((LottieAnimationView) view).setProgress(0);

                                    }
                                }
                            });
                            lottieAnimationView.playAnimation();


                        } else {
                            Intent intent = new Intent(getContext(), P2PChatActivity.class);
                            intent.putExtra("account", ((HotRecords) HotIndonesiaListFragment.this.adapter.getData().get(position)).accid);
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
        // Turns on the statusManager that the loading, empty and timeout placeholders rely on.
        return true;
    }
}
