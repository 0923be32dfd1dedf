/*
 * Hosts a four-tab pager of ranking lists with a matching tab strip, a region picker popup and a
 * draggable float button, and leads users into VIP purchase popups. Title clicks, swipes and the
 * region popup all end in the pager's onPageSelected, which updates lastPosition and the area
 * icon. For a logged-in user with loginStatus 0 who leaves selectedTab, it also calls
 * requestPayment, which shows cached prices or asks payPresenter to load them; showPriceList later
 * caches them and opens showVipDialog, and cancelling that dialog returns the pager to
 * selectedTab. The float button and ShowTimedOfferEvent both call loadActivityGoods on presenter,
 * and showVipInfo turns the answer into the small VIP dialog.
 */
package com.ralvadex.seeuchat.main.fragment.hot;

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

import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.dialog.ChooseCountyDialog;
import com.ralvadex.seeuchat.dialog.SmallVipDialog;
import com.ralvadex.seeuchat.dialog.VipDialog;
import com.ralvadex.seeuchat.entity.pay.SmallVipBean;
import com.ralvadex.seeuchat.entity.paychannel.PayChannelInfoBean;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.widget.DragFloatActionButton;
import com.ralvadex.seeuchat.widget.ScaleTransitionPagerTitleView;
import com.lxj.xpopup.core.BasePopupView;

import app.account.UserInfoManager;
import app.session.FragmentLayout;
import app.event.ShowVipPopupEvent;
import app.event.ShowTimedOfferEvent;
import app.hot.adapter.HotPagerAdapter;
import app.hot.presenter2.ActivityGoodsPresenter;
import app.recharge.contract.PayChannelListView;
import app.pay.trade.PayChannelPresenter;
import app.util.RandomUtils;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;

import app.callback.ActionListener;
import app.callback.EventListener;
import app.util3.NetworkUtil;
import app.loading.LoadingDialogs;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lxj.xpopup.XPopup;
import lib.floatwindow.core.view.FloatHolder;

/**
 * Implements three view contracts so the presenters created in the field initializers and the
 * constructor can report back through the overridden show and hide callbacks at the end of the
 * class.
 */
@FragmentLayout(layoutId = R.layout.fragment_hot)
public class HotFragment extends BaseFragment implements
        VipView,
        PayChannelListView,
        app.hot.contract.VipView {

    /**
     * True while the region label mSelectRegion is shown; the area icon click flips it, and
     * closing the county popup forces it back to false.
     */
    private boolean showExpand = false;
    /**
     * The tab strip reports this list's size as its tab count, so it must be filled before
     * initMagicIndicator runs.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Built on the first area click and kept, so later clicks reuse the same popup and listener.
     */
    private ChooseCountyDialog countyDialog;

    /**
     * Assigned by HotFragment_ViewBinding, which is why these fields are public; they are null
     * again after unbind.
     */
    @BindView(R.id.hot_list_view_pager)
    public ViewPager mHotListViewPager;
    @BindView(R.id.hot_country_list_magic_indicator)
    public MagicIndicator mHotCountryListMagicIndicator;
    @BindView(R.id.select_region)
    public TextView mSelectRegion;
    @BindView(R.id.choose_area_iv)
    public ImageView mChooseAreaIv;
    @BindView(R.id.choose_area_tv)
    public TextView mChooseAreaTv;
    /**
     * Hidden or shown by updateFloatButton, and forced visible by ShowTimedOfferEvent.
     */
    @BindView(R.id.vip_list_rl)
    public DragFloatActionButton mHotDragFloatActionButton;

    /**
     * Links the strip and the pager both ways: title clicks move the pager, and the pager listener
     * forwards scroll and selection so the indicator line follows swipes.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#932AFF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 0.9f);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setPadding(35, 0, 35, 0);
                simplePagerTitleView.setTextSize(16);
                // Copied into a final local so each click listener keeps the index its title was
                // built for.
                final int position = index;
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the current tab does nothing; a neighbouring tab scrolls with
                        // animation and a farther one jumps without it, e.g. from 0, tapping 1
                        // animates while tapping 3 jumps straight there.
                        if (position != lastPosition) {
                            if (lastPosition + 1 == position || lastPosition - 1 == position) {
                                mHotListViewPager.setCurrentItem(position);
                            } else {
                                mHotListViewPager.setCurrentItem(position, false);
                            }
                            // Set here at once; onPageSelected sets both again when the pager
                            // reports the same change.
                            lastPosition = position;
                            setAreaIcon(lastPosition);
                        }
                    }
                });
                return simplePagerTitleView;
            }
        });
        mHotCountryListMagicIndicator.setNavigator(commonNavigator);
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
                // Only leaving the home tab starts the price request, e.g. with selectedTab 1,
                // swiping to 2 calls requestPayment, while swiping back to 1 does not.
                if (selectedTab != position) {
                    if (UserInfoManager.getInstance().isLoggedIn()
                            && UserInfoManager.getInstance().getLoginResult().loginStatus == 0) {
                        requestPayment("12", 1);
                    }
                }
                // Updated even when a payment request was started, so a later snap back to
                // selectedTab is again seen as a change.
                lastPosition = position;
                setAreaIcon(lastPosition);
            }
        });
    }

    /**
     * Home tab chosen from the login channel in initView; the VIP dialog's cancel and the offline
     * branch of requestPayment both return the pager here.
     */
    private int selectedTab = 0;
    /**
     * A child manager, so the pager's page fragments are nested in this fragment rather than in
     * the activity.
     */
    private FragmentManager fragmentManager = null;

    @Override
    public void initView() {
        // Cleared first so a repeated initView does not append the four titles twice.
        mTitles.clear();
        mTitles.add(getResources().getString(R.string.hot_list));
        mTitles.add(getResources().getString(R.string.new_list));
        mTitles.add(getResources().getString(R.string.pk_list));
        mTitles.add(getResources().getString(R.string.action_list));
        initMagicIndicator();
        // A limit of 3 keeps up to three pages on each side of the selected one, which covers all
        // four titled tabs.
        mHotListViewPager.setOffscreenPageLimit(3);
        fragmentManager = getChildFragmentManager();
        mHotListViewPager.setAdapter(new HotPagerAdapter(fragmentManager));
        // Each click flips the region label's visibility and then toggles the county popup.
        mChooseAreaIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showExpand) {
                    mSelectRegion.setVisibility(View.VISIBLE);
                } else {
                    mSelectRegion.setVisibility(View.GONE);
                }
                showExpand = !showExpand;
                showCountyDialog(mChooseAreaTv);
            }
        });

        // selectedTab is assigned before setCurrentItem, so if the page listener fires it sees
        // selectedTab equal to the new position and starts no payment request; a user who is not
        // logged in stays on page 0.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            switch (UserInfoManager.getInstance().getLoginResult().channelName) {
                case "IN":
                    selectedTab = 1;
                    mHotListViewPager.setCurrentItem(1);
                    break;
                case "ID":
                    selectedTab = 2;
                    mHotListViewPager.setCurrentItem(2);
                    break;
                case "PK":
                    selectedTab = 3;
                    mHotListViewPager.setCurrentItem(3);
                    break;
                default:
                    selectedTab = 0;
                    break;
            }
        }
        // Runs after the pager is set up and decides the float button from the stored registration
        // time.
        updateFloatButton();
    }

    @Override
    public boolean useStatusLayout() {
        return false;
    }

    /**
     * Delivered on the main thread because it changes views; it shows the button even outside the
     * two-day window, with the same click action as updateFloatButton.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ShowTimedOfferEvent event) {
        mHotDragFloatActionButton.setVisibility(View.VISIBLE);
        mHotDragFloatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialogs.show(context);
                // The loading dialog opened just before is closed by showVipInfo when the goods
                // arrive.
                presenter.loadActivityGoods(true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ShowVipPopupEvent event) {
        // Skips the request while a VIP popup is on screen, so repeated events do not stack
        // dialogs.
        if (vipPopup == null || !vipPopup.isShow()) {
            requestPayment("12", 1);
        }
    }

    // The float button is only offered during the first two days after registration
    private void updateFloatButton() {
        String regTime = SPUtils.getInstance().getString("regtime");
        // Remaining milliseconds of a 172,800,000 ms window; e.g. registered 30 hours ago gives
        // 172,800,000 − 108,000,000 = 64,800,000, so the button shows, while after 49 hours diff
        // is negative and it hides.
        long diff = 2 * 24 * 60 * 60 * 1000L - (TimeUtils.getNowMills() - TimeUtils.string2Millis(regTime));

        // A missing registration time, or one of five characters or fewer, hides the button just
        // like an expired window.
        if (RandomUtils.isEmpty(regTime) || regTime.length() <= 5 || diff <= 0) {
            mHotDragFloatActionButton.setVisibility(View.GONE);
        } else {
            mHotDragFloatActionButton.setVisibility(View.VISIBLE);
            mHotDragFloatActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadingDialogs.show(context);
                    presenter.loadActivityGoods(true);
                }
            });
        }
    }

    @Override
    public void onLoginExpired() {
    }

    /**
     * Last page selected by a swipe, title click or region pick; title clicks and the region popup
     * compare against it to skip reselecting the current page.
     */
    private int lastPosition = 0;

    /**
     * Positions 0 to 3 each get their own drawable; any other position leaves the icon unchanged.
     */
    private void setAreaIcon(int curPosition) {
        switch (curPosition) {
            case 0:
                mChooseAreaIv.setImageResource(R.drawable.mean_global);
                break;
            case 1:
                mChooseAreaIv.setImageResource(R.drawable.mean_india);
                break;
            case 2:
                mChooseAreaIv.setImageResource(R.drawable.mean_indonesia);
                break;
            case 3:
                mChooseAreaIv.setImageResource(R.drawable.mean_pakistan);
                break;
            default:
                break;
        }
    }

    private void showCountyDialog(View translationView) {
        if (countyDialog == null) {
            XPopup.Builder builder = new XPopup.Builder(getContext());
            builder.atView(translationView);
            builder.isClickThrough(true);
            builder.dismissOnTouchOutside(true);
            ChooseCountyDialog dialog = new ChooseCountyDialog(getContext(), new EventListener() {
                @Override
                public void onEvent(int iconId, String name, int position) {
                    // Picking the current page does nothing; the "Global" entry always uses the
                    // global drawable, and the pager change then reaches onPageSelected, which
                    // sets lastPosition and calls setAreaIcon.
                    if (position != lastPosition) {
                        if ("Global".equals(name)) {
                            mChooseAreaIv.setImageResource(R.drawable.mean_global);
                        } else {
                            mChooseAreaIv.setImageResource(iconId);
                        }
                        mHotListViewPager.setCurrentItem(position);
                    }
                }
            });
            builder.asCustom(dialog);
            // Stored so that later clicks go straight to the toggle below.
            countyDialog = dialog;
        }

        // The runnable resets showExpand and hides the region label, keeping both in step with the
        // popup once it closes, including through an outside touch.
        countyDialog.dismissWith(new Runnable() {
            @Override
            public void run() {
                showExpand = false;
                mSelectRegion.setVisibility(View.GONE);
            }
        });
        // Opens the popup if it is closed and closes it if it is open.
        countyDialog.toggle();
    }

    /**
     * Last VIP dialog shown; the isShow guards read it to avoid opening a second one.
     */
    private BasePopupView vipPopup;

    /**
     * A user with the FirstPaymentSuccess flag is sent to the diamond route with source "8"
     * instead of seeing the dialog; the cast requires the host activity to be MainActivity.
     */
    private void showVipDialog(final List<VipBean.DataBean.PriceInfoBean> priceInfo, final String source, final int pageId) {
        if (SPUtils.getInstance().getBoolean("FirstPaymentSuccess", false)) { // 新用户冲值成功过
            ((MainActivity) getActivity()).navigateWithString("/list/diamond_activity",
                    "source", "8");
        } else {
            // Same guard as onMainEvent(ShowVipPopupEvent), so only one VIP popup is shown at a time.
            if (vipPopup == null || !vipPopup.isShow()) {
                XPopup.Builder builder = new XPopup.Builder(context);
                // Neither an outside touch nor Back closes it, so the dialog can only end through
                // its own actions, which reach onSelect or onCancel.
                builder.dismissOnTouchOutside(false);
                builder.dismissOnBackPressed(false);
                BasePopupView dialog =
                        new VipDialog(context, priceInfo, source, pageId, new ActionListener() {
                            @Override
                            public void onSelect(String v) {
                                LoadingDialogs.show(context);
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling returns the pager to the home tab, e.g. from 3 back
                                // to selectedTab 0.
                                if (mHotListViewPager.getCurrentItem() != selectedTab) {
                                    mHotListViewPager.setCurrentItem(selectedTab);
                                }
                            }
                        });
                builder.asCustom(dialog);
                dialog.show();
                vipPopup = dialog;
            }
        }
    }

    private FloatHolder floatHolder = null;

    /**
     * A new popup is built on every call and destroyed on dismiss; diff is the remaining
     * milliseconds of the two-day window and is passed on to the dialog.
     */
    private void showSmallVipDialog(long diff, int coins, int days, String cover,
            String amount, String symbol) {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.isDestroyOnDismiss(true);
        SmallVipDialog dialog = new SmallVipDialog(context,  diff,
                days, coins, amount, cover, symbol,
                new ActionListener() {
                    @Override
                    public void onSelect(String v) {
                        LoadingDialogs.show(context);
                    }

                    @Override
                    public void onCancel() {
                        if (floatHolder != null && floatHolder.getView().getVisibility() == View.VISIBLE) {
                            floatHolder.getView().setVisibility(View.GONE);
                        }
                    }
                });

        builder.asCustom(dialog);
        dialog.show();
    }

    /**
     * Makes this fragment the view of a PayChannelPresenter; the field initializers below have
     * already run when this body executes, despite their position.
     */
    public HotFragment() {
        new PayChannelPresenter(this);
    }

    /**
     * Loads VIP prices through loadPrices; the result comes back in showPriceList.
     */
    private VipPresenter payPresenter = new VipPresenterImpl(this);
    /**
     * Loads activity goods through loadActivityGoods; the result comes back in showVipInfo.
     */
    private app.hot.contract.VipPresenter presenter
            = new ActivityGoodsPresenter(this);

    private List<VipBean.DataBean.PriceInfoBean> priceInfos = new ArrayList<>();

    public void requestPayment(String source, int pageId) {
        // Prices are loaded once and then reused for the dialog
        if (priceInfos == null || priceInfos.isEmpty()) {
            // When offline no request is made, and the pager snaps back to selectedTab so the user
            // cannot stay on another tab without passing the dialog.
            if (NetworkUtil.isNetworkAvailable()) {
                LoadingDialogs.show(context);
                payPresenter.loadPrices(pageId);
            } else {
                mHotListViewPager.setCurrentItem(selectedTab);
            }
        } else {
            showVipDialog(priceInfos, source, pageId);
        }
    }

    /**
     * Closes the loading dialog, then computes the remaining time as updateFloatButton does;
     * reached through ShowTimedOfferEvent after the window has ended, diff is negative.
     */
    @Override
    public void showVipInfo(SmallVipBean.SmallVipData.SmallVipInfo info, boolean showSmallVip) {
        LoadingDialogs.hide();
        String regTime = SPUtils.getInstance().getString("regtime");
        long now = TimeUtils.getNowMills() - TimeUtils.string2Millis(regTime);
        long diff = 2 * 24 * 60 * 60 * 1000L - now;
        Log.i("TTT", "-----" + now + "---" + diff);
        // Assumes info and its goodsInfo are non-null; a null for either throws here.
        SmallVipBean.SmallVipData.SmallVipInfo.GoodsInfoBean goodsInfo = info.goodsInfo;
        showSmallVipDialog(diff, goodsInfo.giftingDiamond,
                goodsInfo.giftingVipDays, goodsInfo.cover,
                goodsInfo.actualAmount, goodsInfo.symbol);
    }

    private void handlePayChannels(ArrayList<PayChannelInfoBean.PayChannelInfoData> channelInfo, String country) {
    }


    @Override
    public void showChannelList(ArrayList<PayChannelInfoBean.PayChannelInfoData> payChannelInfoData,
            String region, String currency, String amount, String symbol, int event, String tradeNum) {
        // Closes the loading dialog shown before the channel request.
        LoadingDialogs.hide();
        handlePayChannels(payChannelInfoData, currency);
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> prices, int event) {
        // Appended to the cache so the next requestPayment skips the network; event is passed on
        // as the dialog's pageId with the fixed source "12".
        priceInfos.addAll(prices);
        LoadingDialogs.hide();
        showVipDialog(prices, "12", event);
    }

    @Override
    public void showVipFailed() {
    }

    @Override
    public void hideVipLoading() {
        // Closes the loading dialog opened by requestPayment or a float button click.
        LoadingDialogs.hide();
    }

    @Override
    public void hideChannelList() {
        LoadingDialogs.hide();
    }
}
