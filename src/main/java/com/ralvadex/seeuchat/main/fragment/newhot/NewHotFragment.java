/*
 * Drives the hot screen: initView fills two tab titles, links the tab strip to a ViewPager of
 * child pages, wires the region picker and decides whether the float button shows. A region choice
 * is broadcast on EventBus as a CountryChosenEvent code. VIP offers run through presenter
 * callbacks: showVipOrPay either reuses cached prices or loads them, so that showPriceList can
 * open the VIP dialog. The float button asks the activity-goods presenter for data, and
 * showVipInfo turns such data into the small VIP dialog. Fields such as currentPage, regionIndex
 * and vipPopup carry state between these listeners and callbacks.
 */
package com.ralvadex.seeuchat.main.fragment.newhot;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.dialog.ChooseCountyDialog;
import com.ralvadex.seeuchat.dialog.OneKeySayHiDialog;
import com.ralvadex.seeuchat.dialog.SmallVipDialog;
import com.ralvadex.seeuchat.dialog.VipDialog;
import com.ralvadex.seeuchat.entity.hot.OneKeySayHiBean;
import com.ralvadex.seeuchat.entity.pay.SmallVipBean;
import com.ralvadex.seeuchat.entity.paychannel.PayChannelInfoBean;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.widget.DragFloatActionButton;
import com.ralvadex.seeuchat.widget.ScaleTransitionPagerTitleView;
import com.lxj.xpopup.core.BasePopupView;

import app.session.FragmentLayout;
import lib.app.core.event.FloatButtonEvent;
import app.event.CountryChosenEvent;
import lib.app.core.event.VipDialogEvent;
import app.hot.contract.OneKeySayHiView;
import app.hot.presenter2.ActivityGoodsPresenter;
import app.hot.presenter2.SayHiPresenter;
import f.o.a.k.g.f.adapter.HotPagerAdapter;
import app.pay.trade.PayChannelPresenter;
import app.recharge.contract.PayChannelListView;
import app.util.RandomUtils;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import app.callback.ActionListener;
import app.callback.EventListener;
import app.util3.NetworkUtil;
import app.loading.LoadingDialogs;
import lib.floatwindow.core.view.FloatHolder;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment with two tabs, recommend and hot, over a ViewPager, plus a region picker and a
 * draggable float button that opens a small VIP offer. It acts as the view for the VIP price, pay
 * channel and small VIP presenters, and offers a user who has not yet used it (login's oneClick 0)
 * one-key say hi to the recommended users.
 */
@FragmentLayout(layoutId = R.layout.fragment_hot_new)
public class NewHotFragment extends BaseFragment implements VipView, PayChannelListView, app.hot.contract.VipView, OneKeySayHiView {
    @BindView(R.id.hot_viewpager)
    public ViewPager mHotListViewPager;
    @BindView(R.id.hot_magic_indicator)
    public MagicIndicator mHotCountryListMagicIndicator;
    @BindView(R.id.select_region_layout)
    public TextView mSelectRegion;
    @BindView(R.id.choose_area_iv)
    public ImageView mChooseAreaIv;
    @BindView(R.id.choose_area_tv)
    public TextView mChooseAreaTv;

    @BindView(R.id.hot_drag_float_action_button)
    public DragFloatActionButton mHotDragFloatActionButton;

    /**
     * True while the region label mSelectRegion is meant to be visible; flipped on each flag click
     * and reset to false when the county popup is dismissed.
     */
    public boolean regionShown = false;
    public List<String> tabTitles = new ArrayList<>();
    public ChooseCountyDialog chooseCountyDialog;
    /**
     * Cache of loaded VIP prices; once non-empty, showVipOrPay opens the dialog from it without a
     * network load.
     */
    public List<VipBean.DataBean.PriceInfoBean> priceList = new ArrayList<>();
    public VipPresenter pagePresenter = new VipPresenterImpl(this);
    public app.hot.contract.VipPresenter hotPresenter = new ActivityGoodsPresenter(this);
    public SayHiPresenter oneKeyPresenter = new SayHiPresenter(this);

    {
        //创建支付渠道Presenter，不保留引用
        new PayChannelPresenter(this);
    }

    /**
     * Page the pager falls back to when the VIP dialog is cancelled or prices cannot load offline;
     * 0 is the recommend tab.
     */
    public int defaultPageIndex = 0;
    public FragmentManager fragmentManager = null;

    public FloatHolder floatHolder = null;
    /**
     * Kept in step by both tab clicks and onPageSelected, so the tab click handler compares
     * against the real page even after a swipe.
     */
    public int currentPage = 0;

    /**
     * Position of the applied region, 0 meaning the local flag with an empty code; the popup
     * listener ignores picks equal to it.
     */
    public int regionIndex = 0;


    @Override
    public void initView() {
        tabTitles.clear();
        tabTitles.add(getResources().getString(R.string.recommend));
        tabTitles.add(getResources().getString(R.string.hot));
        initMagicIndicator();
        fragmentManager = getChildFragmentManager();
        // The adapter gets the child fragment manager, so the pages belong to this fragment rather
        // than to the activity.
        mHotListViewPager.setAdapter(new HotPagerAdapter(fragmentManager));
        // The click toggles the label and the popup together; the popup's dismiss callback then
        // forces both back to hidden.
        mChooseAreaIv.setOnClickListener(v -> {
            if (regionShown == false) {
                mSelectRegion.setVisibility(View.VISIBLE);
            } else {
                mSelectRegion.setVisibility(View.GONE);
            }
            regionShown = !regionShown;
            openCountyPopup(mChooseAreaTv);
        });
        updateFloatButton();
        // A missing key reads as 1, so the say-hi presenter is called only when oneClick was
        // stored as 0.
        if (SPUtils.getInstance().getInt("oneClick", 1) == 0) {
            oneKeyPresenter.cancelOneKeySayHi();
        }
    }

    @Override
    public void showOneKeySayHi(OneKeySayHiBean data) {
        // Returns with no dialog when the response holds no users to greet.
        if (data.data == null || data.data.info == null || data.data.info.isEmpty()) {
            return;
        }
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.isDestroyOnDismiss(true);
        // Ids picked in the dialog go back to the presenter's oneKeySayHi; the popup is destroyed
        // on dismiss, so each call builds a fresh one.
        builder.asCustom(new OneKeySayHiDialog(context, data, ids -> oneKeyPresenter.oneKeySayHi(ids))).show();
    }

    @Override
    public void showOneKeyTargets(List<String> list) {
        // Storing 1 means later initView calls no longer reach the say-hi presenter.
        SPUtils.getInstance().put("oneClick", 1);
    }

    @Override
    public void showOneKeyEmpty() {
    }

    @Override
    public void showOneKeyFailed() {
    }

    @Override
    public void showLoginExpired() {
    }

    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // A pivot of 0.65 makes the scrolling strip keep the selected title a little right of
        // centre.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when there are no titles, so the navigator draws no tabs.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // dip2px turns the dp values into pixels for this screen density, e.g. 4 dp is 8
                // px at a density of 2.0.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));//指示器的高度，单位：像素
                indicator.setLineWidth(UIUtil.dip2px(context, 18));//指示器的宽度，单位：像素
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#932AFF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 0.9f);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorFFBEBEBE));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorFF3A4769));
                // The padding of 35 is in raw pixels, not dp.
                simplePagerTitleView.setPadding(35, 0, 35, 0);
                simplePagerTitleView.setTextSize(24);
                simplePagerTitleView.setOnClickListener(view -> {
                    // With the two titles from initView, every different index is adjacent, so the
                    // jump branch matters only if more titles are added.
                    if (index != currentPage) {
                        //仅相邻页面平滑滚动，否则直接跳转
                        if ((currentPage + 1 == index) || (currentPage - 1 == index)) {
                            mHotListViewPager.setCurrentItem(index);
                        } else {
                            mHotListViewPager.setCurrentItem(index, false);
                        }
                        currentPage = index;
                    }
                });
                return simplePagerTitleView;
            }
        });
        mHotCountryListMagicIndicator.setNavigator(commonNavigator);
        // Forwarding each pager callback makes the indicator line track swipes, not only taps.
        mHotListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mHotCountryListMagicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mHotCountryListMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mHotCountryListMagicIndicator.onPageSelected(position);
                currentPage = position;
            }
        });
    }

    public final void openCountyPopup(View selectV) {
        // The popup is built once, anchored at the given view, and reused on later clicks.
        if (chooseCountyDialog == null) {
            //开启
            XPopup.Builder builder = new XPopup.Builder(this.getContext());
            builder.atView(selectV);
            builder.isClickThrough(true);
            builder.dismissOnTouchOutside(true);
            BasePopupView popup = new ChooseCountyDialog(getContext(), new EventListener() {
                @Override
                public void onEvent(int actionId, String zoneNum, int pos) {
                    //切换
                    if (pos != regionIndex) {
                        applyRegion(pos);
                    }
                }
            });
            builder.asCustom(popup);
            chooseCountyDialog = (ChooseCountyDialog) popup;
        }
        // The callback is set again on every open so that each dismissal, including a touch
        // outside, hides the label and resets regionShown.
        chooseCountyDialog.dismissWith(new Runnable() {
            @Override
            public void run() {
                //关闭后隐藏地区文本
                regionShown = false;
                mSelectRegion.setVisibility(View.GONE);
            }
        });
        // toggle shows the popup if hidden and hides it if showing.
        chooseCountyDialog.toggle();
    }

    /**
     * Sets the flag icon and posts a CountryChosenEvent event with the region code; position 0 posts an
     * empty code. Positions outside 0 to 3 change no icon and post nothing, yet still update
     * regionIndex.
     */
    public final void applyRegion(int pos) {
        switch (pos) {
            case 0:
                mChooseAreaIv.setImageResource(R.mipmap.more_local_flag);
                //广播地区更新
                org.greenrobot.eventbus.EventBus.getDefault().post(new CountryChosenEvent(""));
                break;
            case 1:
                mChooseAreaIv.setImageResource(R.mipmap.india_icon);
                //广播地区更新
                org.greenrobot.eventbus.EventBus.getDefault().post(new CountryChosenEvent("IN"));
                break;
            case 2:
                mChooseAreaIv.setImageResource(R.mipmap.indonesia_icon);
                //广播地区更新
                org.greenrobot.eventbus.EventBus.getDefault().post(new CountryChosenEvent("ID"));
                break;
            case 3:
                mChooseAreaIv.setImageResource(R.mipmap.pakistan_icon);
                //广播地区更新
                org.greenrobot.eventbus.EventBus.getDefault().post(new CountryChosenEvent("PK"));
                break;
        }
        ToastUtils.showShort(pos + "----");
        // Stored after the switch so the popup listener can skip a re-pick of this position.
        this.regionIndex = pos;
    }


    public final void updateFloatButton() {
        String reg = SPUtils.getInstance().getString("regtime");
        long dTime = TimeUtils.getNowMills() - TimeUtils.string2Millis(reg);
        // 48 hours in ms is 172,800,000, which fits in an int; cTime is the time left in that
        // window, e.g. registered 10 hours ago leaves 38 hours.
        long cTime = 1000 * 60 * 60 * 48 - dTime;
        // The button shows only while the window is still open and the stored time is longer than
        // five characters.
        if (RandomUtils.isEmpty(reg) || reg.length() <= 5 || cTime <= 0) {
            mHotDragFloatActionButton.setVisibility(View.GONE);
        } else {
            mHotDragFloatActionButton.setVisibility(View.VISIBLE);
            mHotDragFloatActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog stays up until a view callback such as showVipInfo or
                    // hideVipLoading dismisses it.
                    LoadingDialogs.show(context);
                    hotPresenter.loadActivityGoods(true);
                }
            });
        }
    }

    public final void onPayChannelsShown(ArrayList<PayChannelInfoBean.PayChannelInfoData> channelList, String tradeTotalFee) {

    }


    public final void showSmallVipDialog(long fatePlan, int diamond, int days, String cover, String amount, String symbol) {
        //开启
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.isDestroyOnDismiss(true);
        // The constructor takes days before diamond and amount before cover, the reverse of this
        // method's own parameter order.
        BasePopupView basePopupView = new SmallVipDialog(context, fatePlan, days, diamond, amount, cover, symbol, new ActionListener() {
            @Override
            public void onSelect(String param) {
                LoadingDialogs.show(getGiftContext());
            }

            @Override
            public void onCancel() {
                // Only acts when floatHolder has been set; the float view is hidden, not removed.
                if (getFloatHolder() != null) {
                    //隐藏浮标
                    if (getFloatHolder().getView().getVisibility() == View.VISIBLE) {
                        getFloatHolder().getView().setVisibility(View.GONE);
                    }
                }
            }
        });
        builder.asCustom(basePopupView);
        basePopupView.show();

    }

    public BasePopupView vipPopup = null;

    public final void showVipDialog(List<VipBean.DataBean.PriceInfoBean> priceList, String diamond, int highlightPrice) {
        // After a first successful payment the user is sent to the diamond screen with source 8
        // instead of seeing the VIP dialog.
        boolean payed = SPUtils.getInstance().getBoolean("FirstPaymentSuccess", false);
        if (payed) {
            ((MainActivity) getActivity()).navigateWithString("/list/diamond_activity", "source", "8");
        } else {
            // Guards against stacking a second VIP dialog over one already on screen.
            if (vipPopup != null) {
                if (vipPopup.isShow()) {
                    return;
                }
            }
            //开启
            XPopup.Builder builder = new XPopup.Builder(context);
            // With outside touch and back both disabled, the dialog closes only through its own
            // select or cancel actions.
            builder.dismissOnTouchOutside(false);
            builder.dismissOnBackPressed(false);
            BasePopupView popup = new VipDialog(context, priceList, diamond, highlightPrice, new ActionListener() {
                @Override
                public void onSelect(String param) {
                    LoadingDialogs.show(getVipContext());
                }

                @Override
                public void onCancel() {
                    // Cancelling returns the pager to the default page.
                    if (mHotListViewPager.getCurrentItem() != defaultPageIndex) {
                        mHotListViewPager.setCurrentItem(defaultPageIndex);
                    }
                }
            });
            builder.asCustom(popup);
            popup.show();
            // Kept without destroy-on-dismiss so isShow can be checked on the next request.
            vipPopup = popup;
        }
    }

    /**
     * Private accessors used by anonymous listeners; each returns the field as is.
     */
    private Context getGiftContext() {
        return this.context;
    }

    private FloatHolder getFloatHolder() {
        return this.floatHolder;
    }

    private app.hot.contract.VipPresenter getHotPresenter() {
        return this.hotPresenter;
    }

    private Context getVipContext() {
        return this.context;
    }

    private Context getHostContext() {
        return this.context;
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(FloatButtonEvent event) {
        // Unlike updateFloatButton, this shows the button without checking the 48-hour window.
        mHotDragFloatActionButton.setVisibility(View.VISIBLE);
        mHotDragFloatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialogs.show(getHostContext());
                getHotPresenter().loadActivityGoods(true);
            }
        });
    }


    @Override
    public boolean useStatusLayout() {
        return false;
    }

    @Override
    public void showVipInfo(SmallVipBean.SmallVipData.SmallVipInfo vipData, boolean smallVip) {
        LoadingDialogs.dismiss();
        String regtime = SPUtils.getInstance().getString("regtime");
        long diffTime = TimeUtils.getNowMills() - TimeUtils.string2Millis(regtime);
        // Same remaining-time figure as in updateFloatButton, passed as fatePlan; it goes negative
        // once 48 hours have passed, e.g. 50 hours gives -7,200,000.
        long fatplan = 1000 * 60 * 60 * 48 - diffTime;
        Log.i("TTT", "-----" + diffTime + "---" + fatplan);

        SmallVipBean.SmallVipData.SmallVipInfo.GoodsInfoBean vip = vipData.goodsInfo;
        showSmallVipDialog(fatplan, vip.giftingDiamond, vip.giftingVipDays, vip.cover, vip.actualAmount, vip.symbol);

    }

    @Override
    public void showVipFailed() {
    }

    @Override
    public void onLoginExpired() {
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceList, int type) {
        // Appends to the cache but opens the dialog from the list just received.
        this.priceList.addAll(priceList);
        LoadingDialogs.dismiss();
        showVipDialog(priceList, "0", type);
    }

    @Override
    public void hideVipLoading() {
        LoadingDialogs.dismiss();
    }


    @Override
    public void showChannelList(ArrayList<PayChannelInfoBean.PayChannelInfoData> channelList, String goodsId, String tradeTotalFee, String actualPayId, String currencyType, int type, String email) {
        LoadingDialogs.dismiss();
        // Only the channel list and total fee go on to onPayChannelsShown; the other arguments are
        // not used here.
        onPayChannelsShown(channelList, tradeTotalFee);
    }


    @Override
    public void hideChannelList() {
        LoadingDialogs.dismiss();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(VipDialogEvent event) {
        // Ignores the event while a VIP dialog is already showing.
        if (vipPopup != null) {
            if (vipPopup.isShow()) {
                return;
            }
        }
        // Requests with a diamond value of "0" and highlight 1.
        showVipOrPay("0", 1);
    }

    public void showVipOrPay(String diamond, int highlightPrice) {
        if (priceList != null && priceList.size() != 0) {
            showVipDialog(priceList, diamond, highlightPrice);
        } else {
            // With no cached prices, a load is started only when online; showPriceList then opens
            // the dialog, while offline the pager just returns to the default page.
            boolean isNetConnected = NetworkUtil.isNetworkAvailable();
            if (isNetConnected) {
                LoadingDialogs.show(context);
                pagePresenter.loadPrices(highlightPrice);
            } else {
                mHotListViewPager.setCurrentItem(defaultPageIndex);
            }
        }
    }
}
