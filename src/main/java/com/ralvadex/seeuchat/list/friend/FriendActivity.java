/*
 * Friend list screen with three tabs in a ViewPager, driven by a MagicIndicator whose titles and
 * line indicator are built in initMagicIndicator. Page selections, login results and payment state
 * changes are all broadcast through EventBus as a FriendListPageEvent. Each event carries either a
 * fixed code per tab or the pendingPosition and pendingType values stored by startRequest or
 * handleSayHi. handleSayHi loads VIP prices into priceInfos when that list is empty and opens the
 * VIP dialog, either at once from the cache or after showPriceList delivers them. Analytics names
 * are reported per tab, and a Tracker event named by pendingAccid follows each page change while a
 * user is logged in.
 */
package com.ralvadex.seeuchat.list.friend;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.widget.ScaleTransitionPagerTitleView;
import com.kochava.base.Tracker;

import app.session.FragmentLayout;
import app.event.FriendListPageEvent;
import app.recharge.contract.PayCancelView;
import app.recharge.contract.PayDetailView;
import app.recharge.contract.PayChannelListView;
import app.util.AnalyticsEvents;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import app.pay.trade.PayChannelPresenter;
import app.pay.trade.GooglePayPresenter;
import app.pay.trade.PayerMaxPresenter;
import app.friend.list.ui.FriendPagerAdapter;
import app.account.UserInfoManager;
import app.loading.LoadingDialogs;
import app.util3.Throttle;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的好友列表
 */
@FragmentLayout(layoutId = R.layout.activity_friend)
@Route(path = "/list/friend_activity")
public class FriendActivity extends BaseCallActivity
        implements VipView,
        PayChannelListView,
        PayCancelView,
        PayDetailView {
    /**
     * Filled by ARouter injection from the "source" intent extra; if there are no extras or no
     * such key, the current value stays.
     */
    @Autowired(name = "source")
    public String source;

    @BindView(R.id.friend_frame_list_vp)
    public ViewPager mFriendViewPager;
    @BindView(R.id.friend_frame_list_mi)
    public MagicIndicator mFriendMagicIndicator;
    @BindView(R.id.common_title_tv)
    public TextView mCommonTitleTv;

    /**
     * Index of the last tab chosen by a title click. Swipes do not update it, so after a swipe it
     * can differ from the page shown.
     */
    public int currentTab = 0;
    /**
     * Assigned only if the activity is not finishing when initViews runs.
     */
    public FragmentManager fragmentManager = null;
    public VipPresenter presenter = new VipPresenterImpl(this);
    /**
     * Cache of VIP price entries. showPriceList appends to it, and once it is non-empty
     * handleSayHi skips the request.
     */
    public List<VipBean.DataBean.PriceInfoBean> priceInfos = new ArrayList<>();
    /**
     * Account id saved by handleSayHi while prices load; onPageSelected also uses it as the
     * Tracker event name.
     */
    public String pendingAccid;

    public FriendActivity() {
        // instances are not kept
        new PayChannelPresenter(this);
        new GooglePayPresenter(this);
        new PayerMaxPresenter(this);
    }

    @Override
    public void initViews() {
        initMagicIndicator();
        // With three pages, a limit of 2 on each side keeps every tab's page alive whichever one
        // is shown.
        mFriendViewPager.setOffscreenPageLimit(2);
        if (!isFinishing()) {
            fragmentManager = getSupportFragmentManager();
        }
        mFriendViewPager.setAdapter(new FriendPagerAdapter(fragmentManager));
        mCommonTitleTv.setText(R.string.title_friend_more_info);
        // The first tab is shown at start, so its view is reported here under the same name
        // onPageSelected uses for index 0.
        AnalyticsEvents.reportEvent("FriendlistLikeView");
    }

    public final void initMagicIndicator() {
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.title_user_like_tab));
        titles.add(getString(R.string.title_user_care_tab));
        titles.add(getString(R.string.title_user_fans_tab));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed 18 dp width set below rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF2769"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(getResources().getColor(R.color.gray999));
                titleView.setSelectedColor(getResources().getColor(R.color.black333));
                titleView.setPadding(5, 0, 5, 0);
                titleView.setTextSize(16f);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index != currentTab) {
                            // Tapping the current tab again does nothing. Otherwise the page
                            // changes instantly unless tab 1 is the source or the target: 0 to 2
                            // jumps without animation, while 0 to 1 or 1 to 2 scrolls.
                            if (currentTab != 1 && index != 1) {
                                mFriendViewPager.setCurrentItem(index, false);
                            } else {
                                mFriendViewPager.setCurrentItem(index);
                            }
                            currentTab = index;
                        }
                    }
                });
                return titleView;
            }
        });
        mFriendMagicIndicator.setNavigator(commonNavigator);
        // The pager's scroll callbacks are forwarded to the indicator, so its line follows swipes
        // and programmatic switches alike.
        mFriendViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mFriendMagicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mFriendMagicIndicator.onPageSelected(i);
                // For a logged-out user only the indicator is updated: no analytics, no event and
                // no Tracker call.
                if (UserInfoManager.getInstance().isLoggedIn()) {
                    switch (i) {
                        case 0:
                            AnalyticsEvents.reportEvent("FriendlistLikeView");
                            // Each tab posts its own code, 16, 17 or 18 for index 0, 1 or 2, with
                            // true and 3 as the other arguments.
                            EventBus.getDefault().post(new FriendListPageEvent(true, 16, 3));
                            break;
                        case 1:
                            AnalyticsEvents.reportEvent("FriendlistChumView");
                            EventBus.getDefault().post(new FriendListPageEvent(true, 17, 3));
                            break;
                        case 2:
                            AnalyticsEvents.reportEvent("FriendlistFansView");
                            EventBus.getDefault().post(new FriendListPageEvent(true, 18, 3));
                            break;
                        default:
                            break;
                    }
                    // Sent on every page change while logged in, under whatever pendingAccid holds
                    // at that moment; it is null until handleSayHi has stored an account.
                    sendTrackEvent(pendingAccid);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mFriendMagicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * Both start at -1. startRequest sets both and handleSayHi sets pendingPosition; the login and
     * pay callbacks post them in a FriendListPageEvent.
     */
    public int pendingPosition = -1;
    public int pendingType = -1;

    /**
     * Stores the pending values that onLoginSuccess or onLoginError later post, then calls
     * resumeOrSplash.
     */
    public void startRequest(int type, int position) {
        pendingPosition = type;
        pendingType = position;
        resumeOrSplash();
    }

    @OnClick({R.id.fragment_me_header_fl, R.id.common_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back_iv:
                // Each action is skipped when Throttle.checkTime1(1000L) returns true; the
                // binding's debouncing listener also sits in front of this method.
                if (!Throttle.checkTime1(1000L)) {
                    finish();
                }
                break;
            case R.id.fragment_me_header_fl:
                if (!Throttle.checkTime1(1000L)) {
                    // The header area opens the friend search screen by its route path.
                    ARouter.getInstance().build("/list/search_friend_activity").navigation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginError(int type) {
        super.onLoginError(type);
        // Unlike onLoginSuccess, this posts false as the first argument, and it does so after the
        // base class's handling.
        EventBus.getDefault().post(new FriendListPageEvent(false, pendingPosition, pendingType));
    }

    @Override
    public void onLoginSuccess(String accid, String url, String account, int level) {
        EventBus.getDefault().post(new FriendListPageEvent(true, pendingPosition, pendingType));
    }

    @Override
    public void onPayStateChanged(String accid, boolean follow) {
        // Uses the fixed value 1 in place of pendingType; the accid and follow arguments are not
        // used.
        EventBus.getDefault().post(new FriendListPageEvent(true, pendingPosition, 1));
    }

    @Override
    public void onLoginExpired() {
        resumeOrSplash();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void handleSayHi(int position, String accid) {
        pendingPosition = position;
        // With cached prices, the dialog opens at once with the row position as its second
        // argument. Otherwise a loading dialog is shown and the price request starts with argument
        // 3.
        if (priceInfos != null && priceInfos.size() != 0) {
            showNewVipDialog(priceInfos, position, "data_say_hi");
        } else {
            LoadingDialogs.show2(this);
            // Stored only on the request path, so a tap served from cached prices leaves
            // pendingAccid unchanged.
            pendingAccid = accid;
            presenter.loadPrices(3);
        }
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceInfos, int dialogStyle) {
        // New prices are appended to the cache, so a later handleSayHi opens the dialog without a
        // request.
        this.priceInfos.addAll(priceInfos);
        LoadingDialogs.dismissAll();
        // The cast requires the presenter to pass an ArrayList, or it throws ClassCastException.
        // Here the dialog's second argument is dialogStyle, not a row position.
        showNewVipDialog((ArrayList<VipBean.DataBean.PriceInfoBean>) priceInfos, dialogStyle, "data_say_hi");
    }

    @Override
    public void hideVipLoading() {
        // Closes loading dialogs, such as the one handleSayHi opens.
        LoadingDialogs.dismissAll();
    }

    public final void sendTrackEvent(String paySeq) {
        // The same string serves as both the constructor's event name and the setName value, and
        // the event carries the logged-in user's account id.
        Tracker.Event event = new Tracker.Event(paySeq)
                .setName(paySeq)
                .setUserId(UserInfoManager.getInstance().getAccid());
        Tracker.sendEvent(event);
    }
}
