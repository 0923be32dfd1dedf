/*
 * Shows a two-column grid of hot user records for the global tab, where a record can open a
 * profile, receive a say-hi greeting or start a paid video call. A GlobalHotPresenter loads pages
 * and answers through showList, showEmpty or showError. A SayHiPresenterImpl sends greetings and
 * answers through showSayHiSuccess or showSayHiFailed. The animState string is shared by the tap
 * handler, those callbacks and a Lottie animation listener, so a failed greeting rewinds the icon.
 * The video path runs from the film button through a diamond balance request and the permission
 * checks to MainActivity, while EventBus events reload the list, mark a record as greeted or
 * remove a deleted record.
 */
package com.ralvadex.seeuchat.main.fragment.hot.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListFragment;
import com.ralvadex.seeuchat.entity.diamond.DiamondTotalBean;
import com.ralvadex.seeuchat.entity.hot.HotRecords;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;

import app.account.UserInfoManager;
import app.session.FragmentLayout;
import app.diff.hot.HotRecordsDiff;
import app.event.ListPageEvent;
import app.event.ProfileDeleteItemEvent;
import app.event.ShowVipPopupEvent;
import app.event.ShowTimedOfferEvent;
import app.event.SayHiItemEvent;
import app.hot.adapter.HotRecordAdapter;
import app.hot.contract.GlobalListPresenter;
import app.hot.contract.GlobalListView;
import app.hot.contract.SayHiPresenter;
import app.hot.contract.SayHiView;
import app.hot.presenter2.GlobalHotPresenter;
import app.hot.presenter2.SayHiPresenterImpl;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.page.EmptyPlaceholder;
import app.page.LoadingPlaceholder;
import app.page.TimeoutPlaceholder;
import app.util.PermissionHelper;
import app.util3.NetworkUtil;
import app.util3.SayHiMessages;
import app.util3.SignUtil;
import app.util3.Throttle;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

@FragmentLayout(layoutId = R.layout.fragment_new_friends_hot)
public class HotGlobalListFragment extends BaseListFragment implements GlobalListView, SayHiView {
    /**
     * Both presenters are built with this fragment as their view, so their results come back
     * through the GlobalListView and SayHiView callbacks below.
     */
    public GlobalListPresenter presenter = new GlobalHotPresenter(this);
    public SayHiPresenter sayHiPresenter = new SayHiPresenterImpl(this);
    /**
     * Holds the position of the last say-hi tap followed by "tru" while the greeting is pending,
     * or by "fai" once it has failed, for example "3tru" then "3fai"; the initial "fai" starts
     * with no digit, so it matches no row.
     */
    public String animState = "fai";
    /**
     * Checked one at a time by checkPermission and requested together by requestRecordPermissions,
     * with request code 22 in both places.
     */
    public static final String RECORD_PERMISSIONS[] = new String[]{
            "android.permission.RECORD_AUDIO",
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public View getStatusTargetView() {
        return rootView;
    }

    @Override
    public androidx.recyclerview.widget.DiffUtil.ItemCallback getItemListener() {
        return new HotRecordsDiff();
    }

    @Override
    public void initView() {
        super.initView();
        // The channel name is read only when the user is logged in, so getLoginResult is never
        // touched for a guest.
        String isoCode="";
        if (UserInfoManager.getInstance().isLoggedIn()){
           isoCode= UserInfoManager.getInstance().getLoginResult().channelName;
        }
        // The inherited isInitialized flag is set for guests and for the IN, ID and PK channels;
        // other logged-in users leave it to the base class.
        if (!UserInfoManager.getInstance().isLoggedIn() || "IN".equals(isoCode) || "ID".equals(isoCode) || "PK".equals(isoCode)){
            isInitialized=true;
        }
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // The profile opens only when the throttle check with a 1000 ms window returns
                // false, and it passes this tab's index 0 together with the tapped position.
                if (!Throttle.checkTime1(1000L)) {
                    ((MainActivity) getActivity())
                            .navigateToChat("/detail/profile_activity", ((HotRecords) baseAdapter.getData().get(position)).accid,
                                    ((HotRecords) baseAdapter.getData().get(position)).headUrl,
                                    0,
                                    position
                            );
                }
            }
        });

        // Only these two child views raise onItemChildClick; any other id falls through the
        // switch.
        adapter.addChildClickViewIds(R.id.img_call, R.id.rly_film);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.img_call:
                        if (NetworkUtil.isNetworkAvailable()) {

                            // showSayhi 0 means the record has not been greeted yet, so the tap
                            // sends a greeting and plays the icon animation; any other value opens
                            // the chat screen instead.
                            if (((HotRecords) baseAdapter.getData().get(position)).showSayhi == 0) {
                                // Set before the request so that the animation listener can later
                                // tell whether this row's request failed.
                                animState = position + "tru";
                                sayHiPresenter.sayHi(((HotRecords) getListAdapter(HotGlobalListFragment.this).getData().get(position)).accid, position);
                                                        LottieAnimationView view = (LottieAnimationView) childView;
                                                        // Each say-hi tap adds another listener. When the
                                                        // animation ends, the icon rewinds to frame 0 only
                                                        // if animState still starts with this position and
                                                        // ends in "fai": tapping row 3 and then getting
                                                        // showSayHiFailed for row 3 gives "3fai", and the
                                                        // icon resets, while a success leaves it on its last
                                                        // frame.
                                                        view.addAnimatorListener(new AnimatorListenerAdapter() {
                                                            @Override
                                                            public void onAnimationStart(Animator animation) {
                                                                super.onAnimationStart(animation);
                                                            }

                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {
                                                                super.onAnimationEnd(animation);
                                                                if (getAnimState(HotGlobalListFragment.this).startsWith(String.valueOf(position))) {
                                                                    if (getAnimState(HotGlobalListFragment.this).endsWith("fai")) {
                                                                        ((LottieAnimationView) childView).setProgress(0.0f);
                                                                    }
                                                                }
                                                            }
                                                        });
                                view.playAnimation();


                            } else {
                                // An already greeted record opens the one-to-one chat with the
                                // record's account, the "sayHi" flag and isFree set to false.
                                Intent intent = new Intent(getContext(), P2PChatActivity.class);
                                intent.putExtra("account", ((HotRecords) getListAdapterForChat(HotGlobalListFragment.this).getData().get(position)).accid);
                                intent.putExtra("FLAG", "sayHi");
                                intent.putExtra("isFree",false);
                                startActivity(intent);
                            }
                        }

                        break;
                    case R.id.rly_film:
                        // A video call needs both a connection and a login, because the balance
                        // request sends the user's token.
                        if (NetworkUtil.isNetworkAvailable()&&UserInfoManager.getInstance().isLoggedIn()) {
                            // Passes the current user's account as account and the tapped record's
                            // account as source.
                            startDiamondCheck(HotGlobalListFragment.this,UserInfoManager.getInstance().getAccid(),((HotRecords) baseAdapter.getData().get(position)).accid);
                        }
                        break;
                }

            }
        });
    }

    public final void loadDiamondBalance(final String account,final String source){
        // Fetches the account balance, caches it, and then either continues to the video call or
        // opens the diamond purchase page.
        String url = "https://" + UserInfoManager.getInstance().getHost() + "/app/user/account";
        // The TreeMap keeps parameters in key order for SignUtil.sign; it stays empty, so only the
        // headers carry data.
        TreeMap<String, String> parasMaps = new TreeMap<>();
        WeakHashMap<String, String> headerMaps = new WeakHashMap<>();
        headerMaps.put("AppId", "YOUR_APP_ID");
        // CurTime is the current epoch time in milliseconds, sent as text.
        headerMaps.put("CurTime", System.currentTimeMillis() + "");
        headerMaps.put("Sign", SignUtil.sign(parasMaps, "YOUR_APP_SECRET"));
        headerMaps.put("Token", UserInfoManager.getInstance().getToken());
        HttpRequests.postFormRequest(url, headerMaps, parasMaps, this, DiamondTotalBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {

                DiamondTotalBean sayHiBean = ((DiamondTotalBean) result);
                // Only code 1000 is acted on; any other code, like onError, leaves the screen
                // unchanged.
                if (sayHiBean.code == 1000) {
                    // The balance is cached under "diamond" even when it is zero.
                    SPUtils.getInstance().put("diamond",sayHiBean.data.account.diamond);
                // A positive balance such as 5 goes on to sendVideoSayHi; a balance of 0 or less
                // opens the diamond page with source "8".
                if (sayHiBean.data.account.diamond>0){
                    sendVideoSayHi(account,source);
                        }else {
                    ((MainActivity) getActivity()).navigateWithString(
                            "/list/diamond_activity","source","8"
                    );
                        }
            }

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Static entry point that the child click listener uses to start the balance request on the
     * given fragment.
     */
    public static void startDiamondCheck(HotGlobalListFragment hotGlobalListFragment, String account, String source){
        hotGlobalListFragment.loadDiamondBalance(account,source);
    }
    /**
     * Assigns the given state to the fragment and returns the same string.
     */
    public static String setAnimState(HotGlobalListFragment hotGlobalListFragment, String animState){
        return hotGlobalListFragment.animState=animState;
    }
    /**
     * Static accessors that the anonymous listeners use to reach the fragment's adapter and
     * animState.
     */
    public static com.chad.library.adapter.base.BaseQuickAdapter getListAdapter(HotGlobalListFragment hotGlobalListFragment){
        return hotGlobalListFragment.adapter;
    }
    public static com.chad.library.adapter.base.BaseQuickAdapter getListAdapterForChat(HotGlobalListFragment hotGlobalListFragment){
        return hotGlobalListFragment.adapter;
    }
    public static String getAnimState(HotGlobalListFragment hotGlobalListFragment){
        return hotGlobalListFragment.animState;
    }
    public void sendVideoSayHi(String account, String source){
        // The permissions are requested as a group first; the individual checks below then decide
        // whether the call can start right now.
        requestRecordPermissions();
        String currentState = "41";
        // The && chain stops at the first missing permission and asks for it again, and in that
        // case this invocation does not start the call.
        if (checkPermission(RECORD_PERMISSIONS[0], 22) &&
                checkPermission(RECORD_PERMISSIONS[1], 22) &&
                checkPermission(RECORD_PERMISSIONS[2], 22)) {

            // Math.random() * 9 + 1 lies in [1, 10), so the suffix is a six-digit number from
            // 100000 to 999999.
            int randomSuffix = (int) ((Math.random() * 9 + 1) * 100000);
            // For account "a", source "b" and suffix 345678, the room is "41_VIDEOab345678"; the
            // tapped record's account, held in source, is what MainActivity receives first.
            String roomName = currentState + "_VIDEO" + account + source + randomSuffix;

                        ((MainActivity) getActivity()).startVideoChatIfAvailable(source, roomName, 0, account, false,"Recommended_page");

        }
    }

    public final void requestRecordPermissions() {
        // Skips the system dialog when every permission in the group is already granted.
        if (!PermissionHelper.hasPermissions(context, RECORD_PERMISSIONS)) {
            requestPermissions(RECORD_PERMISSIONS, 22);
        }
    }


    /**
     * Returns true when the permission is granted; otherwise it asks the activity for that single
     * permission with the given code and returns false.
     */
    public boolean checkPermission(String permission, int requestCode) {
        Log.d("","checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void showLoginExpired() {
    }

    @Override
    public com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
        // The adapter starts with no data, and rows arrive later through handleListResult.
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
        String isoCode="";
        if (UserInfoManager.getInstance().isLoggedIn()){
           isoCode= UserInfoManager.getInstance().getLoginResult().channelName;
        }
        // Logged-in users outside IN, ID and PK reload with type 3 at once. Guests and those three
        // channels reload only when a connection is available, and otherwise see the timeout
        // placeholder.
        if ( (UserInfoManager.getInstance().isLoggedIn() && !"IN".equals(isoCode)) && (UserInfoManager.getInstance().isLoggedIn() && !"ID".equals(isoCode)) && (UserInfoManager.getInstance().isLoggedIn() && !"PK".equals(isoCode))){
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
        // A guest triggers no request; MainActivity receives index 0 and the requested type
        // instead.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            presenter.loadPage(type);
        } else {
            ((MainActivity) getActivity()).updateTabState(0, type);
        }
    }

    @Override
    public void showSayHiSuccess(int pos) {
        // Position -1 is ignored. Otherwise a random greeting is sent to the record, the row is
        // marked greeted, and the list is re-diffed so the row shows its new state.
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
     * An empty page is not drawn here; it is reported to MainActivity with index 0 and the load
     * type.
     */
    @Override
    public void showEmpty(int type) {
        ((MainActivity) getActivity()).updateTabState(0, type);
    }

    @Override
    public void showList(ArrayList<HotRecords> list, int type) {
        handleListResult(list, type);
        // Marks that a list has arrived, so later visibility changes refresh with type 1 instead
        // of showing the loading placeholder.
        isListLoaded = true;
        // Only for the type 3 load of a logged-in user with status 0: users from IN, ID or PK get
        // a ShowVipPopupEvent event.
        if (type == 3 && UserInfoManager.getInstance().isLoggedIn() && UserInfoManager.getInstance().getLoginResult().loginStatus == 0) {

            switch (UserInfoManager.getInstance().getLoginResult().channelName) {
                case "IN":
                case "ID":
                case "PK":

                    org.greenrobot.eventbus.EventBus.getDefault().post(new ShowVipPopupEvent());
                    break;
            }
        }
        // The timed offer check runs only on type 3 loads, and only until "daoQi" has been stored
        // as "1".
        if (type == 3) {
            Log.i("TTT","aaaaaaaa");
            if (!"1".equals(SPUtils.getInstance().getString("daoQi"))) {
                Log.i("TTT","bbbbbb");
                String regTime = SPUtils.getInstance().getString("regtime");
                // time left of the first 48 hours after registration
                long ccc = 172800000L - (TimeUtils.getNowMills() - TimeUtils.string2Millis(regTime));
                String str = SPUtils.getInstance().getString("smallVip");

                // Posts ShowTimedOfferEvent only while the registration time looks valid, the window is
                // still open and "smallVip" is not "1". Otherwise it sets "daoQi" so the check is
                // never run again.
                if (!TextUtils.isEmpty(regTime) && regTime.length() > 5 && ccc > 0
                        &&
                        !"1".equals(str)) {
                    // For a registration made 10 hours ago, the remainder is 172800000 - 36000000
                    // = 136800000 ms; that is positive, so the offer event is posted.
                    Log.i("TTT","bbbb");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ShowTimedOfferEvent());
                } else {
                    Log.i("TTT","ccccccccc");
                    SPUtils.getInstance().put("daoQi", "1");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ListPageEvent main) {
        // Only events whose start is 0, the index this fragment uses, are handled. end carries the
        // load type, and enabled chooses between loading it and showing the failure state.
        if (main.start == 0) {
            if (main.enabled) {
                loadPage(main.end);
            } else {
                onRequestFailed(main.end);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayHiItemEvent(SayHiItemEvent event) {
        // The account check guards against a list that changed since the event's position was
        // taken; on a match the icon is filled to its last frame and the record is marked greeted.
        if (event.tab == 0 && event.account.equals(((HotRecords) dataList.get(event.position)).accid)) {
            // getViewByPosition gives null when the row is not bound, in which case only the data
            // is updated.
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
        // end is the row position and label is the account; the row is removed only if the account
        // at that position still matches.
        if (event.start == 0 && event.label.equals(((HotRecords) dataList.get(event.end)).accid)) {

            adapter.notifyItemRemoved(event.end);
            dataList.remove(event.end);

            // Removing the last row switches the screen to the empty placeholder.
            if (dataList.size() == 0) {
                statusManager.showCallback(EmptyPlaceholder.class);
            }
        }

    }

    @Override
    public void showSayHiFailed(int code, int pos) {
        // Lets the animation listener of row pos rewind its icon when the animation ends.
        animState = pos + "fai";
        // Code 1108 also opens the VIP popup through EventBus.
        if (code == 1108) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShowVipPopupEvent());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible and online, a loaded list is refreshed with type 1, and an
        // unloaded one shows the loading placeholder and loads type 3 once the view exists. When
        // offline, the timeout placeholder appears only if nothing has loaded yet.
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
