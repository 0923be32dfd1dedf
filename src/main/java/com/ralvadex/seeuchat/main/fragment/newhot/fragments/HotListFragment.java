/*
 * Shows a two-column grid of recommended user cards, loaded through a presenter that calls back
 * into showRecords, which hands each batch to updateRecords and may post a new-user offer event on
 * a full reload. Tapping a card opens a profile. The say-hi button greets or opens a chat. The
 * call button either checks the diamond balance and starts a video call, when getVip() is 1, or
 * shows a VIP price dialog, fetching prices first if none are cached. Main-thread EventBus
 * subscribers reload the list, or remove or mark rows on behalf of other screens; they all edit
 * the shared dataList and adapter.
 */
package com.ralvadex.seeuchat.main.fragment.newhot.fragments;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListFragment;
import com.ralvadex.seeuchat.entity.diamond.DiamondTotalBean;
import com.ralvadex.seeuchat.entity.hot.HotRecords;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.ralvadex.seeuchat.widget.DragFloatActionButton;
import com.lxj.xpopup.core.BasePopupView;
import com.talvivel.lib_common.weight.NewSnapUpCountDownTimerView;
import com.talvivel.lib_common.weight.dialog.SayHiDialog;
import com.umeng.analytics.MobclickAgent;

import app.session.FragmentLayout;
import app.countdown.CountdownPresenter;
import app.countdown.CountdownPresenterImpl;
import app.countdown.CountdownView;
import core.app.main.event.CountryEvent;
import core.app.main.event.DeleteItemEvent;
import core.app.main.event.HomeEvent;
import core.app.main.event.MainEvent;
import core.app.main.event.NewUserOfferEvent;
import app.event.SayHiItemEvent;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.diff.hot.HotRecordsDiff;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import app.hot.adapter.HotRecordCardAdapter;
import app.hot.contract.SayHiPresenter;
import app.hot.contract.SayHiView;
import app.hot.presenter2.SayHiPresenterImpl;
import f.o.a.k.g.f.contract.HotListView;
import f.o.a.k.g.f.contract.HotPager;
import f.o.a.k.g.f.contract.HotTabView;
import f.o.a.k.g.f.presenter.HotPresenter;
import app.account.UserInfoManager;
import app.util.AnalyticsEvents;
import app.util.PermissionHelper;
import app.util.UserApi;
import app.page.EmptyPlaceholder;
import app.callback.ActionListener;
import app.util3.NetworkUtil;
import app.util3.SignUtil;
import app.util3.Throttle;
import app.loading.LoadingDialogs;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.ThreadMode;
import com.lxj.xpopup.XPopup;
import com.kingja.loadsir.callback.SuccessCallback;

@FragmentLayout(layoutId = R.layout.fragment_hotlist2)
public class HotListFragment extends BaseListFragment implements HotListView, SayHiView, VipView, CountdownView {

    /**
     * Permissions needed before a video call. startVideoCall checks them by index 0, 1 and 2, so
     * their order matters.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Fetches recommended records and reports back through the HotListView callbacks, such as
     * showRecords and onLoadError.
     */
    public HotPager hotPresenter = new HotPresenter(this);
    public SayHiPresenter sayHiPresenter = new SayHiPresenterImpl(this);

    @BindView(2131296846)
    public DragFloatActionButton mHotDragFloatActionButton;
    @BindView(2131296959)
    public LottieAnimationView mLimitedTimeOfferIcon;
    @BindView(2131297079)
    public TextView mNumGirlsTv;
    @BindView(2131297369)
    public TextView mVipTv;
    @BindView(2131297032)
    public TextView mMatchTv;
    @BindView(2131296753)
    public TextView mDiscoverTv;
    /**
     * Used only in onDestroyView, where it is destroyed if it is set and elapsedSeconds is not
     * empty.
     */
    public HotTabView countDownHelper;
    /**
     * Cached VIP price options. showPriceList appends to it, and the VIP, call and say-hi-offer
     * actions fetch prices only while it is empty.
     */
    public List<VipBean.DataBean.PriceInfoBean> priceInfoList = new ArrayList<>();
    /**
     * VIP price presenter, built with this fragment as its VipView.
     */
    public VipPresenter matchPresenter = new VipPresenterImpl(this);
    public CountdownPresenter countdownPresenter;
    /**
     * Country filter sent with every recommend request. It stays empty until a CountryEvent sets
     * it.
     */
    public String countryCode = "";
    /**
     * Parsed as a whole number of seconds in onDestroyView; an empty value skips that step.
     */
    public String elapsedSeconds = "";
    @BindView(2131296283)
    public NewSnapUpCountDownTimerView RushBuyCountDownTimerView;

    @Override
    public androidx.recyclerview.widget.DiffUtil.ItemCallback getItemListener() {
        return new HotRecordsDiff();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two cards per row.
        return new GridLayoutManager(context, 2);
    }

    @Override
    public boolean useStatusLayout() {
        return true;
    }

    @Override
    public com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
        return new HotRecordCardAdapter(R.layout.item_hotlist_single, null, context);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Page type 3 is a full reload: it replaces the list and switches the status view to empty
        // or success (see updateRecords).
        loadPage(3);
    }

    @Override
    public void onCountdownFinished(boolean finished) {
        Random random = new Random();
        // nextInt(200) gives 0 to 199, so the count shown is 250 to 449. The finished flag is not
        // read.
        int nextInt = random.nextInt(200) + 250;
        mNumGirlsTv.setText(nextInt + " girls online");
    }

    @Override
    public void loadPage(int page) {
        // Signed-out users are not queried; instead the activity gets tab 0 and the page type.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            hotPresenter.loadRecommend(page, countryCode);
        } else {
            ((MainActivity) getActivity()).updateTabState(0, page);
        }
    }

    @Override
    public void onLoadError(int code) {
        onRequestFailed(code);
    }

    /**
     * Passes tab 0 and the error code to the activity.
     */
    @Override
    public void onTokenExpired(int code) {
        ((MainActivity) getActivity()).updateTabState(0, code);
    }

    @Override
    public void showRecords(ArrayList<HotRecords> records, int type) {
        updateRecords(records, type);
        isListLoaded = true;
        // Only a full reload checks the new-user offer window. Unless daoQi is already "1", the
        // offer event is posted while under 48 hours have passed since regtime and smallVip is not
        // "1". Otherwise daoQi is set to "1", so later reloads skip the check.
        if (type == 3) {
            if (!"1".equals(SPUtils.getInstance().getString("daoQi"))) {
                String regTime = SPUtils.getInstance().getString("regtime");
                long MILLI = 172800000;  //默认48小时
                // Remaining time in the window. For example, registering 10 hours ago gives
                // 172800000 - 36000000 = 136800000 ms, which is positive, so the offer still
                // applies.
                MILLI = MILLI - (TimeUtils.getNowMills() - TimeUtils.string2Millis(regTime));
                String smallVip = SPUtils.getInstance().getString("smallVip");
                // regtime must be non-empty and longer than five characters to count.
                if (!TextUtils.isEmpty(regTime) && regTime != null && regTime.length() > 5
                        && MILLI > 0 && !"1".equals(smallVip)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new NewUserOfferEvent());
                } else {
                    SPUtils.getInstance().put("daoQi", "1");
                }
            }
        }
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> list, int type) {
        // Prices are appended, not replaced, so a second load adds more entries.
        priceInfoList.addAll(list);
        // Closes the loading dialog, then opens the VIP dialog with the received list and type.
        LoadingDialogs.dismiss();
        ((MainActivity) getActivity()).showNewVipDialog(list, type, "list_call");
    }

    @Override
    public void hideVipLoading() {
        LoadingDialogs.dismiss();
    }

    @Override
    public View getStatusTargetView() {
        return rootView;
    }


    @Override
    public void showSayHiSuccess(int position) {
        // Position -1 is skipped.
        if (position != -1) {
            Intent intent = new Intent(getContext(), P2PChatActivity.class);
            intent.putExtra("account", ((HotRecords) adapter.getData().get(position)).accid);
            intent.putExtra("FLAG", "sayHi");
            intent.putExtra("FLAG_RESULT", true);
            startActivity(intent);
            // After the chat opens, one second later the button switches to the greeted icon and
            // the record gets showSayhi = 1. A later tap on that row then opens the chat instead
            // of greeting again.
            final ImageView imageView = (ImageView) adapter.getViewByPosition(position, R.id.list_say_hi_btn);
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageResource(R.drawable.ic_sayhi_is);
                    ((HotRecords) getRecordList(HotListFragment.this).get(position)).showSayhi = 1;
                    getRecordAdapter(HotListFragment.this).setDiffNewData(getRecordsHolder(HotListFragment.this));
                }
            }, 1000);
        }
    }

    /**
     * Shown when a greeting fails with code 1108. onSelect only logs a give-up event. onCancel, if
     * the network is available, logs and opens the VIP dialog with type 1, loading prices first if
     * none are cached.
     */
    public final void showSayHiDialog() {
        XPopup.Builder builder = new XPopup.Builder(context);
        // The popup is destroyed on dismiss, and tapping outside does not close it.
        builder.isDestroyOnDismiss(true);
        builder.dismissOnTouchOutside(false);
        BasePopupView basePopupView = new SayHiDialog(context, new ActionListener() {
            @Override
            public void onSelect(String str) {
                MobclickAgent.onEvent(getFragmentContext(HotListFragment.this), "SayhiLimitedPopGiveup");
            }

            @Override
            public void onCancel() {
                if (!NetworkUtil.isNetworkAvailable()) return;
                MobclickAgent.onEvent(getHostContext(HotListFragment.this), "SayhiLimitedPopGo");
                if (getPriceInfoList(HotListFragment.this) == null
                        || getPriceInfoList(HotListFragment.this).size() == 0) {
                    getMatchPresenter(HotListFragment.this).loadPrices(1);
                } else {
                    ((MainActivity) getActivity()).showNewVipDialog(getPriceInfoList(HotListFragment.this), 1, "data_say_hi");
                }
            }
        });
        builder.asCustom(basePopupView);
        basePopupView.show();
        MobclickAgent.onEvent(context, "SayhiLimitedPop");
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteItemEvent event) {
        Log.i("==============", "收到DeleteItemEvent事件");
        // Only type 0 events apply to this list. The accid check makes sure the position still
        // holds the record the sender meant before anything is removed.
        if (event.type != 0) return;
        if (event.accid.equals(((HotRecords) dataList.get(event.position)).accid)) {
            adapter.notifyItemRemoved(event.position);
            dataList.remove(event.position);
            // Removing the last row switches the status view to the empty placeholder.
            if (dataList.size() == 0) {
                statusManager.showCallback(EmptyPlaceholder.class);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("TTTT", "googbay");
        // Stores the absolute gap between 600000 ms and elapsedSeconds in ms under
        // yongdiaoshijian. For example, "120" stores |600000 - 120000| = 480000.
        if (countDownHelper != null && !TextUtils.isEmpty(elapsedSeconds)) {
            SPUtils.getInstance().put("yongdiaoshijian", Math.abs(600000 - Long.parseLong(elapsedSeconds) * 1000));
            countDownHelper.onDestroy();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        Log.i("==============", "收到MainEventt事件");
        // Type 0 targets this list. On success event.page is used as the page type for a reload;
        // on failure it is passed on as the error code.
        if (event.type != 0) {
            return;
        }
        if (event.success) {
            loadPage(event.page);
        } else {
            onRequestFailed(event.page);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCountryEvent(CountryEvent event) {
        Log.i("==============", "收到CountryEvent事件");
        // A new country replaces the filter and forces a full reload.
        countryCode = event.country;
        loadPage(3);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayHiItemEvent(SayHiItemEvent myEvent) {
        Log.i("==============", "收到SayHiItemEvent事件");
        // Marks the matching row as greeted. The icon is changed directly only when the row's view
        // is currently bound; the flag is set and the list resubmitted either way.
        if (myEvent.type != 0) return;
        if (myEvent.accid.equals(((HotRecords) dataList.get(myEvent.position)).accid)) {
            ImageView imageView = (ImageView) adapter.getViewByPosition(myEvent.position, R.id.list_say_hi_btn);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.ic_sayhi_is);
            }
            ((HotRecords) dataList.get(myEvent.position)).showSayhi = 1;
            adapter.setDiffNewData(dataList);
        }
    }

    @Override
    public void showCountdownText(String str) {
    }

    @Override
    public void initView() {
        super.initView();
        // Reports arrival on this screen together with the stored login channel.
        AnalyticsEvents.reportEventResult("found_arrive", SPUtils.getInstance().getString("loginChannel"));
        mDiscoverTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The offer icon animation loops without end.
        mLimitedTimeOfferIcon.setRepeatCount(ValueAnimator.INFINITE);
        mLimitedTimeOfferIcon.playAnimation();
        // A card tap opens the profile route with the record's accid, headUrl and row index.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> quickAdapter, View view, int i) {
                if (Throttle.isFastClick(1000)) return;
                ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity", ((HotRecords) quickAdapter.getData().get(i)).accid, ((HotRecords) quickAdapter.getData().get(i)).headUrl, 0, i);
            }
        });
        // The call and say-hi buttons are registered as clickable child views, so the child-click
        // listener below receives their taps.
        adapter.addChildClickViewIds(2131296916, R.id.list_say_hi_btn);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, final int i) {
                // Greeting and calling both need a network connection and a signed-in user.
                if (!NetworkUtil.isNetworkAvailable()) return;
                if (!UserInfoManager.getInstance().isLoggedIn()) return;
                if (Throttle.isFastClick(1000)) return;
                // A row not yet greeted sends the greeting; a greeted one opens the chat.
                if (view.getId() == R.id.list_say_hi_btn) {
                    if (((HotRecords) quickAdapter.getData().get(i)).showSayhi == 0) {
                        sayHiPresenter.sayHi(((HotRecords) quickAdapter.getData().get(i)).accid, i);
                    } else {
                        Intent intent = new Intent(getContext(), P2PChatActivity.class);
                        intent.putExtra("account", ((HotRecords) quickAdapter.getData().get(i)).accid);
                        intent.putExtra("FLAG", "sayHi");
                        startActivity(intent);
                    }
                    return;
                }
                // VIP users go to the balance check and then the call. Others see the VIP dialog
                // with type 2, which fetches prices first if none are cached.
                if (UserInfoManager.getInstance().getVip() == 1) {
                    startCallFlow(HotListFragment.this, UserInfoManager.getInstance().getAccid(), ((HotRecords) quickAdapter.getData().get(i)).accid);
                } else {
                    if (getPriceInfoList(HotListFragment.this) == null
                            || getPriceInfoList(HotListFragment.this).size() == 0) {
                        getMatchPresenter(HotListFragment.this).loadPrices(2);
                    } else {
                        ((MainActivity) getActivity()).showNewVipDialog(getPriceInfoList(HotListFragment.this), 2, "list_call");
                    }
                }
            }
        });
        // Sets the same 250 to 449 count as onCountdownFinished, once at setup.
        Random random = new Random();
        int nextInt = random.nextInt(200) + 250;
        mNumGirlsTv.setText(nextInt + " girls online");
        // Opens the VIP dialog with type 1, loading prices first if none are cached. The countdown
        // presenter is then created with 5 and started.
        mVipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Throttle.isFastClick(1000)) return;
                if (!NetworkUtil.isNetworkAvailable()) return;
                if (getPriceInfoList(HotListFragment.this) == null
                        || getPriceInfoList(HotListFragment.this).size() == 0) {
                    getMatchPresenter(HotListFragment.this).loadPrices(1);
                } else {
                    ((MainActivity) getActivity()).showNewVipDialog(getPriceInfoList(HotListFragment.this), 1, "list_call");
                }
            }
        });
        (countdownPresenter = new CountdownPresenterImpl(this, 5)).startCountdown();

        // Only the start of a drag is reported, not each scroll step.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("==================", " onScrollStateChanged" + " " + newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AnalyticsEvents.reportEvent("List_slide");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        UserApi.changeStatus(2);
    }

    /**
     * Does nothing without a network. With a signed-in user and rows present it reloads as type 1,
     * which replaces the data and ends pull-to-refresh; otherwise it does a full type 3 reload.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(HomeEvent event) {
        Log.i("==============", "收到HomeEvent事件");
        if (!NetworkUtil.isNetworkAvailable()) return;
        if (UserInfoManager.getInstance().isLoggedIn() && dataList != null && dataList.size() != 0) {
            loadPage(1);
        } else {
            loadPage(3);
        }
    }

    /**
     * Returns true if the permission is granted. Otherwise it requests only that permission under
     * the given code and returns false, so the current call does not go on.
     */
    public boolean ensurePermission(String permission, int requestCode) {
        Log.d("", "checkSelfPermission " + permission + " " + requestCode);
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), permission)
                != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    public static void startCallFlow(HotListFragment fragment, String rName, String rAcid) {
        fragment.checkBalanceThenCall(rName, rAcid);
    }

    public final void checkBalanceThenCall(String rName, String rAcid) {
        // Fetches the diamond balance by a signed form POST. The empty parameter map is signed and
        // sent with app id, current time and token headers.
        String url = "https://" + UserInfoManager.getInstance().getHost() + "/app/user/account";
        TreeMap<String, String> requestParams = new TreeMap<>();
        WeakHashMap<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", "" + System.currentTimeMillis());
        headers.put("Sign", SignUtil.sign(requestParams, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getToken());

        HttpRequests.postFormRequest(url, headers, requestParams, this, DiamondTotalBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                DiamondTotalBean obj = (DiamondTotalBean) response;
                // Only code 1000 is handled. The balance is cached under diamond, and 60 or more
                // starts the call: for example, 75 calls while 40 opens the diamond dialog. Other
                // codes and errors do nothing.
                if (obj.code == 1000) {
                    SPUtils.getInstance().put("diamond", obj.data.account.diamond);
                    if (obj.data.account.diamond >= 60) {
                        AnalyticsEvents.reportEventMethodResult("User_dialing",
                                "Recommended_page", "6");
                        startVideoCall(rName, rAcid);
                    } else {
                        ((MainActivity) getActivity()).showDiamondInterceptDialog(0, 0, "list_call");
                    }
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    public void startVideoCall(String name, String acid) {
        // Requests all three permissions at once if any are missing. The chained checks then stop
        // at the first one still denied, and the call starts only when all three are granted.
        requestRecordPermissions();
        // (Math.random() * 9 + 1) * 100000 lies in [100000, 1000000), so the cast gives a suffix
        // from 100000 to 999999.
        if (ensurePermission(PERMISSIONS[0], 22) && ensurePermission(PERMISSIONS[1], 22) && ensurePermission(PERMISSIONS[2], 22)) {
            // Channel name: prefix, both accounts and a random six-digit suffix
            String video = "41_VIDEO" + name + acid + ((int) ((Math.random() * 9 + 1) * 100000));
            ((MainActivity) getActivity()).startVideoChatIfAvailable(acid, video, 0, name, false, "Recommended_page");
        }
    }

    public final void requestRecordPermissions() {
        if (!PermissionHelper.hasPermissions(context, PERMISSIONS)) {
            requestPermissions(PERMISSIONS, 22);
        }
    }

    @Override
    public void showSayHiFailed(int code, int extra) {
        // Only code 1108 opens the say-hi offer dialog; other failures show nothing.
        if (code == 1108) {
            showSayHiDialog();
        }
    }

    @Override
    public void onLoginExpired() {

    }

    /**
     * Type 1 replaces the data and ends the refresh. Type 3 diffs in the new list and shows the
     * empty or success view. Type 2 appends the page and ends load-more. dataList is reassigned to
     * records for types 1 and 3 only.
     */
    public void updateRecords(ArrayList<HotRecords> records, int type) {
        if (type == 1) {
            adapter.setNewData(records);
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
            dataList = records;
        } else if (type == 3) {
            adapter.setDiffNewData(records);
            dataList = records;

            if (records == null || records.size() == 0) {
                statusManager.showCallback(EmptyPlaceholder.class);
            } else {
                statusManager.showCallback(SuccessCallback.class);
            }
        } else if (type == 2) {
            adapter.addData(records);
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Static accessors let the anonymous listeners reach the fragment's fields. getRecordList and
     * getRecordsHolder both return dataList, and getFragmentContext and getHostContext both return
     * context.
     */
    public static Context getFragmentContext(HotListFragment fragment) {
        return fragment.context;
    }

    public static ArrayList getRecordList(HotListFragment fragment) {
        return fragment.dataList;
    }

    public static ArrayList getRecordsHolder(HotListFragment fragment) {
        return fragment.dataList;
    }

    public static com.chad.library.adapter.base.BaseQuickAdapter getRecordAdapter(HotListFragment fragment) {
        return fragment.adapter;
    }

    public static List getPriceInfoList(HotListFragment fragment) {
        return fragment.priceInfoList;
    }

    public static VipPresenter getMatchPresenter(HotListFragment fragment) {
        return fragment.matchPresenter;
    }

    public static Context getHostContext(HotListFragment fragment) {
        return fragment.context;
    }

    @Override
    public void showLoginExpired() {
        ((MainActivity) getActivity()).updateTabState(0, 1);
    }
}
