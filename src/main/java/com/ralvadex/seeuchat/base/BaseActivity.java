/*
 * Base class for the app's screens. On creation it applies the saved language, then either builds
 * the screen from the subclass's @FragmentLayout layout or, when UserInfoManager's level is not 1,
 * routes to the main screen. Most of the class runs a purchase funnel of chained popups for VIP
 * tiers and diamond packs: each popup records the chosen price through the shared lists and
 * indexes, then asks payPresenter for pay channels, whose answer comes back through
 * showChannelList and opens the channel picker. The picked channel leads to an order through
 * vipPayPresenter, to Google Play billing, or to a payer-details step before diamondPayPresenter
 * places the order. Outcomes return through onGooglePaySuccess, onGooglePayFailed and
 * onActivityResult, which post EventBus events, update UserInfoManager and show follow-up popups.
 * Subclasses supply initViews and may override the empty hooks to react to each step.
 */
package com.ralvadex.seeuchat.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.ToastUtils;
import com.velvaza.emojilibrary.bean.VipBean;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvadex.seeuchat.R;
import app.session.FragmentLayout;
import com.ralvadex.seeuchat.dialog.DiamondDetainmentDialog;
import com.ralvadex.seeuchat.dialog.DiamondShopDialog;
import com.ralvadex.seeuchat.dialog.LuckPanDialog;
import com.ralvadex.seeuchat.dialog.NewDiamondDetainmentDialog;
import com.ralvadex.seeuchat.dialog.NewVipDetainmentDialog;
import com.ralvadex.seeuchat.dialog.NewVipDialog;
import com.ralvadex.seeuchat.dialog.RateUsDialog;
import com.ralvadex.seeuchat.dialog.VipDetainmentDialog;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.entity.pay.PayerInfoBean;
import com.ralvadex.seeuchat.entity.pay.SmallVipBean;
import com.ralvadex.seeuchat.entity.paychannel.PayChannelInfoBean;
import com.ralvadex.seeuchat.event.PaySuccessEvent;
import com.ralvadex.seeuchat.event.UserInfoChangedEvent;
import login.contract.AccountLoginView;
import app.login.social.AccountLoginPresenter;
import app.account.NewUserBagManager;
import app.account.UserInfoManager;
import app.foreground.MessageListener;
import com.ralvadex.seeuchat.pay.PayChannelDialog;
import com.ralvadex.seeuchat.pay.PayerContactDetailActivity;
import com.ralvadex.seeuchat.pay.PayermayResultWebviewActivity;
import app.recharge.contract.PayCancelView;
import app.recharge.contract.PayChannelDetailView;
import app.recharge.contract.PayChannelListView;
import app.recharge.contract.PayDetailView;
import app.recharge.contract.PayOrderView;
import app.recharge.contract.PayProductView;
import app.recharge.contract.PayResultView;
import app.recharge.contract.PayUrlView;
import app.recharge.contract.PayerInfoView;
import app.recharge.contract.PayerPaymentsView;
import app.pay.trade.GooglePayPresenter;
import app.pay.trade.PayChannelPresenter;
import app.pay.trade.PayOrderPresenter;
import app.pay.trade.PayerInfoPresenter;
import app.pay.trade.PayerMaxPresenter;
import app.chat.contract.LoadView;
import app.chat.contract.RequestView;
import app.im.NotificationObserver;
import app.chat.presenter.AccountPresenter;
import app.hot.contract.VipPresenter;
import app.hot.contract.VipView;
import app.hot.presenter2.ActivityGoodsPresenter;
import app.util.AnalyticsEvents;
import app.util.LocaleUtils;
import app.util.SystemBarUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kochava.base.Tracker;
import com.lxj.xpopup.core.BasePopupView;
import com.talvivel.lib_mvp.view.LifeCircleMvpActivity;

import app.callback.ActionListener;
import app.page.LoadingPlaceholder;
import lib.common.base.util.ActivityTracker;
import app.util3.NetworkUtil;
import app.loading.LoadingDialogs;
import app.storage.SpUtils;
import lib.widget.popup.builder.PopupBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The view interfaces listed here are what the presenter fields below are built against. Because
 * each presenter receives this activity, its answers arrive through the overridden methods of this
 * class and of its subclasses.
 */
public abstract class BaseActivity extends LifeCircleMvpActivity implements AccountLoginView, PayChannelListView, PayUrlView,
        PayerPaymentsView, PayDetailView, PayCancelView, LoadView, MessageListener,
        VipView {

    /**
     * Set only by bindButterKnife, which onCreate calls only on the level-1 path. On the other
     * path it stays null, which is why onDestroy checks it before unbinding.
     */
    public Unbinder unbinder = null;

    /**
     * Handles to shown popups, kept so that a later step can dismiss an earlier one. For example,
     * picking a pay channel dismisses newVipPopup and vipDetainPopup, and
     * showDiamondInterceptDialog dismisses vipDetainPopup.
     */
    public BasePopupView payChannelPopup;
    public BasePopupView newVipPopup;
    public BasePopupView vipDetainPopup;
    public BasePopupView diamondDetainPopup;
    public BasePopupView newDiamondDetainPopup;
    public BasePopupView diamondShopPopup;


    /**
     * Price lists read at selectedVipIndex and selectedDiamondIndex. showNewVipDialog replaces
     * vipPriceList. Most readers check only that a list is non-empty before calling get(index), so
     * each index must stay below the list's size.
     */
    public List<VipBean.DataBean.PriceInfoBean> vipPriceList = new ArrayList<>();
    public List<VipBean.DataBean.PriceInfoBean> diamondPriceList = new ArrayList<>();
    /**
     * Starts as an empty object rather than null, so the null check in showNewVipDetainDialog
     * passes even before showVipInfo has stored the server's answer.
     */
    public SmallVipBean.SmallVipData.SmallVipInfo smallVipInfo = new SmallVipBean.SmallVipData.SmallVipInfo();
    /**
     * Each presenter is constructed with this activity, so it can call back into the view methods
     * implemented here. The declared types are the interfaces the fields are used through:
     * loadPayChannels on payPresenter, startGooglePay on payChannelPresenter, requestPayOrder on
     * diamondPayPresenter, and so on.
     */
    public PayChannelDetailView payPresenter = new PayChannelPresenter(this);
    public PayResultView payChannelPresenter = new GooglePayPresenter(this);
    public PayProductView vipPayPresenter = new PayerMaxPresenter(this);
    public PayOrderView diamondPayPresenter = new PayOrderPresenter(this);
    public RequestView messageService = new AccountPresenter(this);
    public VipPresenter userPresenter = new ActivityGoodsPresenter(this);
    public PayerInfoView paymentHandler = new PayerInfoPresenter(this);
    /**
     * Filled in place by loadDisplayMetrics during onCreate; before that it holds default values.
     */
    public DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Defaults to the second VIP tier, and showNewVipDialog resets it to 1 each time it opens.
     * With a one-element vipPriceList, index 1 is out of range for every reader until a tier is
     * picked.
     */
    public int selectedVipIndex = 1;
    /**
     * Set from the diamond shop's selection, and reset to 0 when the shop is closed.
     */
    public int selectedDiamondIndex = 0;
    /**
     * Copied from the argument of showChannelList by showPayChannelDialog. It is later sent as
     * "diamondNumber", as the order argument of requestPayOrder and showPayerInfo, and as the
     * productId of showDiamondInterceptDialog after a diamond purchase.
     */
    public int payAmountIndex;


    /**
     * Reported as the last value of every "pay_vip_oders" event. showNewVipDialog maps the picked
     * tier index to it: 0 gives "1", 1 gives "3", and any higher index gives "6".
     */
    public String orderSource = "3";


    /**
     * Stays null unless usesLoadService returns true, so subclasses that keep the default must not
     * call showCallback on it.
     */
    public LoadService loadService;
    /**
     * Set when a channel is picked or a diamond intercept popup opens. Cleared when channels
     * arrive or the channel picker is cancelled. While it is true, closing either VIP retention
     * popup does not call onVipDialogResult(false).
     */
    public boolean payInProgress = false;
    /**
     * When true, registerLoadService skips the first loadContent call, and content loads only on a
     * reload.
     */
    public boolean popupShown = false;

    /**
     * Static route to openMarketPage, used by the rate-us popup's listener.
     */
    public static void openRatePage(BaseActivity activity) {
        activity.openMarketPage();
    }

    /**
     * Returns its argument unchanged, so a call can be used inline as the value it stores.
     */
    public static String setIntentSource(BaseActivity activity, String source) {
        activity.orderSource = source;
        return source;
    }

    /**
     * Must run after setContentView, because ButterKnife binds the views of the layout that is
     * already set; onCreate calls it in that order.
     */
    public final void bindButterKnife() {
        unbinder = ButterKnife.bind(this);
    }

    /**
     * The luck-pan flag decides whether the turntable comes first. When it is already set, the VIP
     * retention popup opens directly. Otherwise activity goods are requested, with false as the
     * argument, and the turntable is shown; its "go" button sets the flag and then opens the same
     * retention popup, so a later call skips the turntable.
     */
    public void showPayPopup(int payState, String mSource) {
        if (UserInfoManager.getInstance().isLuckPanEnabled()) {
            showNewVipDetainDialog(payState, mSource);
        } else {
            userPresenter.loadActivityGoods(false);
            showLuckPanDialog(payState, mSource);
        }
    }

    /**
     * Only logs; a subclass must override it to act on the notification.
     */
    @Override
    public void onTextReceived(String str) {

        Log.d("NimSysMsgHandler", " BaseActivity  收到了服务端发送的订单通知 ");

    }

    @Override
    public void onPeerCreated(String peerId, int type) {
        Log.d("NimSysMsgHandler", " BaseActivity  收到了服务端发送的自定义通知 ");
    }


    /**
     * Stores the offer both here and in NewUserBagManager, then starts its countdown.
     * showNewVipDetainDialog and the pay-channel branches later read the offer back from
     * NewUserBagManager.
     */
    @Override
    public void showVipInfo(SmallVipBean.SmallVipData.SmallVipInfo vipInfo, boolean isBuy) {
        smallVipInfo = vipInfo;
        NewUserBagManager.getInstance().setSmallVipInfo(vipInfo);
        NewUserBagManager.getInstance().startNewUserBagCountdown();
    }

    @Override
    public void showVipFailed() {

    }

    @Override
    public void hideVipLoading() {

    }

    @Override
    public void onRequestFinished() {

    }




    /**
     * Fills the shared displayMetrics object from the default display of the window manager.
     */
    public final void loadDisplayMetrics() {
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    public final void initTracking() {
        SystemBarUtils.getStatusBarHeight(this);
    }


    @Override
    public void onMessageSent(String msg) {
        Log.d("NimSysMsgHandler", " BaseActivity  收到了服务端发送的自定义通知 ");
    }

    /**
     * Opens the store listing for this app's own package through a market: URI.
     */
    public final void openMarketPage() {

        Uri uri = Uri.parse("market://details?id=" + getPackageName());

        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // The "grades" flag is stored only when startActivity returns without throwing. If no
            // app handles market: URIs, the flag stays unset and a toast is shown instead.
            startActivity(goMarket);
            SpUtils.getInstance().putBoolean("grades", true);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(" unable to find market app");
        }
    }


    /**
     * onCreate reads this value into ImmersionBar's keyboardEnable.
     */
    public boolean isKeyboardEnabled() {
        return false;
    }

    /**
     * onCreate passes this to ImmersionBar's statusBarDarkFont; the default asks for dark status
     * bar icons.
     */
    public boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * Passed by onCreate to registerLoadService. A subclass that returns true must also override
     * getLoadServiceTarget.
     */
    public boolean usesLoadService() {
        return false;
    }

    public View getLoadServiceTarget() {
        return null;
    }

    public final void registerLoadService(boolean isShow) {
        if (isShow) {
            // LoadSir wraps the view returned by getLoadServiceTarget. A subclass that returns true
            // from usesLoadService must override it to return a non-null view.
            this.loadService = LoadSir.getDefault().register(this.getLoadServiceTarget(), new Callback.OnReloadListener() {
                @Override
                public void onReload(View view) {
                    // Without a network, a reload tap does nothing and the current LoadSir
                    // callback stays on screen.
                    if (NetworkUtil.isNetworkAvailable()) {
                        // The placeholder is shown before loadContent runs, so the subclass's
                        // loading code is expected to replace it when it finishes.
                        BaseActivity.this.loadService.showCallback(LoadingPlaceholder.class);
                        BaseActivity.this.loadContent();
                    }
                }
            });
            // popupShown is never set to true in this class, so loadContent runs right after
            // registration unless a subclass sets it.
            if (!this.popupShown) {
                // Because onCreate calls registerLoadService before initViews, this first
                // loadContent runs before the subclass's initViews.
                this.loadContent();
            }
        }
    }


    /**
     * Hook for loading the screen's data. It runs on registration and again on each reload while a
     * network is available.
     */
    public void loadContent() {
    }

    @Override
    public void onLoginError(int code) {
        // Every error code gets the same generic failure toast.
        ToastUtils.showShort(R.string.string_account_login_failed);
    }


    @Override
    public void onLoginSuccess(String accid, String token, String imToken, int isNewUser) {

    }

    /**
     * Used by onCreate when the user's level is not 1. The current activity is not finished, and
     * it has no content view.
     */
    public void navigateToMain() {
        ARouter.getInstance().build("/ui/main_activity")
                .withInt("status_order", 1)
                .navigation();
    }

    @Override
    public void updateBalance(int balance) {
        // The diamond count is stored first, so listeners of the posted event read the new
        // balance.
        UserInfoManager.getInstance().setDiamond(balance);
        EventBus.getDefault().post(new UserInfoChangedEvent());
    }

    @Override
    public void onBalanceLoadFailed() {
        // A failed balance load is treated as a lost session.
        resumeOrSplash();
    }

    /**
     * An expired login is handled like a lost connection: the stored credentials are replayed.
     */
    public void onLoginExpired() {
        resumeOrSplash();
    }

    /**
     * The stored "type" key decides the path. If it is non-empty, the saved account values are
     * replayed through a new AccountLoginPresenter bound to this activity, so the result returns
     * to onLoginSuccess or onLoginError. Under a Chinese locale that call is skipped and nothing
     * happens. If the key is empty, the app restarts at the splash screen.
     */
    public void resumeOrSplash() {
        String keyType = SpUtils.getInstance().getString("type");
        if (!TextUtils.isEmpty(keyType)) {
            String value = SpUtils.getInstance().getString("value");
            String pwd = SpUtils.getInstance().getString("pwd");
            String countrycode = SpUtils.getInstance().getString("network");
            String fromType = SpUtils.getInstance().getString("originType");
            AccountLoginPresenter accountLoginPresenter = new AccountLoginPresenter(this);
            if (!SystemBarUtils.isChineseLocale(this)) {
                accountLoginPresenter.loginWithAccount(keyType, value, pwd, countrycode, fromType);
            }
        } else {
            ARouter.getInstance().build("/splash/splash_activity").navigation();
            // Other activities are finished through ActivityTracker, and the splash screen opens
            // with a fade transition.
            ActivityTracker.getInstance().finishOthers();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    @Override
    public void showChannelList(ArrayList<PayChannelInfoBean.PayChannelInfoData> channelList, String amount, String payChannel, String currency, String productId, int payAmountIndex, String mSource) {
        // Loading is hidden and payInProgress is cleared before the picker opens, so a later
        // cancel of the picker starts from a clean state.
        LoadingDialogs.hideLoading();
        payInProgress = false;
        showPayChannelDialog(channelList, amount, payChannel, currency, productId, payAmountIndex, mSource);
    }

    @Override
    public void hideChannelList() {
        LoadingDialogs.hideLoading();
    }


    /**
     * Shown after a successful VIP purchase with state 1, and usable with state 0 as a retention
     * step. productId falls back to "" when the list is empty or the selected entry has no label.
     */
    public void showVipInterceptDialog(int interceptState, String mSource) {

        AnalyticsEvents.reportEventResult("vip_intercept_retain", mSource);

        String productId = "";
        if (vipPriceList != null && vipPriceList.size() > 0 && vipPriceList.get(selectedVipIndex) != null && vipPriceList.get(selectedVipIndex).label != null) {
            productId = vipPriceList.get(selectedVipIndex).label;

        }
        // Built on the application context with a transparent shadow. Back dismisses it, an
        // outside touch does not, and it is destroyed when dismissed.
        PopupBuilder popupBuilder = new PopupBuilder(SeeUApplication.getInstance());
        popupBuilder.shadowBgColor(getResources().getColor(R.color.colorTransparent));
        popupBuilder.dismissOnBackPressed(true);
        popupBuilder.dismissOnTouchOutside(false);
        popupBuilder.isDestroyOnDismiss(true);
        VipDetainmentDialog vipDetainmentDialog = new
                VipDetainmentDialog(this, interceptState, productId, new ActionListener() {
                    @Override
                    public void onSelect(String result) {
                        AnalyticsEvents.reportEventResult("vip_intercept_retain_continue", mSource);
                        if (vipDetainPopup != null) {
                            vipDetainPopup.dismiss();
                        }
                        // State 0 buys again: for example, with selectedVipIndex 1, loading is
                        // shown and channels are requested for vipPriceList.get(1) with the
                        // "OpenVip" tags. Any other state, such as 1 after a purchase, only
                        // reports onVipDialogResult(true).
                        if (interceptState == 0) {
                            LoadingDialogs.showLoading(BaseActivity.this);
                            if (vipPriceList != null && vipPriceList.size() > 0) {
                                payPresenter.loadPayChannels(vipPriceList.get(selectedVipIndex).actualAmount, "OpenVip", vipPriceList.get(selectedVipIndex).symbol, "OpenVip", vipPriceList.get(selectedVipIndex).giftingDiamond, mSource);
                            }
                        } else {
                            onVipDialogResult(true);
                        }

                    }

                    @Override
                    public void onCancel() {
                        AnalyticsEvents.reportEventResult("vip_intercept_retain_close", mSource);
                        // A payment that is still running suppresses the "closed" result, so the
                        // subclass does not treat the close as an abandoned funnel.
                        if (!payInProgress) {
                            onVipDialogResult(false);
                        }
                    }
                });

        popupBuilder.asCustom(vipDetainmentDialog);
        // Kept so that showDiamondInterceptDialog, showNewVipDetainDialog and the channel picker
        // can dismiss this popup.
        this.vipDetainPopup = vipDetainmentDialog;
        vipDetainmentDialog.show();


    }


    /**
     * interceptState 1 opens the recharge screen on continue, 2 and 3 show the diamond shop,
     * any other state navigates to the diamond page.
     */
    public void showDiamondInterceptDialog(int interceptState, int productId, String mSource) {


        AnalyticsEvents.reportEventResult("Diamonds_intercept", mSource);
        // Set before the VIP retention popup is dismissed. It stays true until showChannelList or
        // a channel-picker cancel clears it.
        payInProgress = true;
        if (vipDetainPopup != null) {
            vipDetainPopup.dismiss();
        }
        PopupBuilder popupBuilder = new PopupBuilder(SeeUApplication.getInstance());
        popupBuilder.shadowBgColor(getResources().getColor(R.color.colorTransparent));
        popupBuilder.dismissOnBackPressed(true);
        popupBuilder.dismissOnTouchOutside(false);
        popupBuilder.isDestroyOnDismiss(true);
        DiamondDetainmentDialog diamondDetainmentDialog = new
                DiamondDetainmentDialog(this, interceptState, productId,
                new ActionListener() {
                    @Override
                    public void onSelect(String result) {
                        AnalyticsEvents.reportEventResult("Diamonds_intercept_recharge", mSource);
                        if (interceptState == 1) {
                            openRechargeScreen();
                        } else {
                            if (interceptState != 2 && interceptState != 3) {
                                navigateWithString("/list/diamond_activity", "source", mSource);
                            } else {
                                showDiamondShopDialog(diamondPriceList, mSource, interceptState);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // With state 1, closing hands control to the openDiamondRechargeFlow hook;
                        // any other state falls back to the diamond retention popup.
                        if (interceptState == 1) {
                            openDiamondRechargeFlow();
                        } else {
                            showDiamondRetainDialog(mSource, interceptState);
                        }
                        AnalyticsEvents.reportEventResult("Diamonds_intercept_close", mSource);
                    }
                });

        popupBuilder.asCustom(diamondDetainmentDialog);
        this.diamondDetainPopup = diamondDetainmentDialog;
        diamondDetainmentDialog.show();
    }

    /**
     * The shop reports the picked row's index as a string. That index becomes
     * selectedDiamondIndex, and the row's label must parse as an integer, because it is passed as
     * the diamond count of the channel request.
     */
    public void showDiamondShopDialog(List<VipBean.DataBean.PriceInfoBean> priceList, String mSource, int interState) {
        PopupBuilder popupBuilder = new PopupBuilder(SeeUApplication.getInstance());
        popupBuilder.dismissOnBackPressed(true);
        popupBuilder.isDestroyOnDismiss(true);
        DiamondShopDialog diamondShopDialog = new DiamondShopDialog(this,
                priceList, "3",
                "3", new ActionListener() {
            @Override
            public void onSelect(String result) {

                LoadingDialogs.showLoading(BaseActivity.this);
                // A result that is not a number makes Integer.valueOf throw NumberFormatException
                // inside the click handler.
                selectedDiamondIndex = Integer.valueOf(result);
                payPresenter.loadPayChannels(priceList.get(selectedDiamondIndex).actualAmount, "RechargeDiamond", priceList.get(selectedDiamondIndex).symbol, "DiamondShop", Integer.valueOf(priceList.get(selectedDiamondIndex).label), mSource);
            }

            @Override
            public void onCancel() {
                // Closing the shop returns to the intercept popup with the same state and product
                // 0, then resets the selection to the first pack.
                showDiamondInterceptDialog(interState, 0, mSource);
                selectedDiamondIndex = 0;
            }
        });
        popupBuilder.asCustom(diamondShopDialog);
        this.diamondShopPopup = diamondShopDialog;
        // The dialog was just created, so the isShow check only guards against showing it twice
        // from the same builder.
        if (!diamondShopDialog.isShow()) {
            diamondShopPopup.show();
        }
    }

    /**
     * Shows a retention offer for the currently selected diamond pack. With a null or empty
     * diamondPriceList no popup opens and onVipDialogResult(false) is called at once.
     */
    public void showDiamondRetainDialog(String mSource, int interState) {
        AnalyticsEvents.reportEventResult("Diamonds_intercept_retain", mSource);
        if (diamondPriceList != null && diamondPriceList.size() > 0) {
            VipBean.DataBean.PriceInfoBean priceInfoBean = diamondPriceList.get(selectedDiamondIndex);

            PopupBuilder popupBuilder = new PopupBuilder(SeeUApplication.getInstance());
            popupBuilder.shadowBgColor(getResources().getColor(R.color.colorTransparent));
            popupBuilder.dismissOnBackPressed(true);
            popupBuilder.dismissOnTouchOutside(false);
            popupBuilder.isDestroyOnDismiss(true);
            NewDiamondDetainmentDialog newDiamondDetainmentDialog =
                    new NewDiamondDetainmentDialog(this, priceInfoBean, new ActionListener() {
                        @Override
                        public void onSelect(String result) {
                            AnalyticsEvents.reportEventResult("Diamonds_intercept_retain_recharge", mSource);

                            // State 1 opens the diamond page with the source as the "source"
                            // extra. Other states request pay channels for the selected pack
                            // directly, as the shop would.
                            if (interState == 1) {
                                navigateWithString("/list/diamond_activity", "source", mSource);
                            } else {
                                LoadingDialogs.showLoading(BaseActivity.this);
                                if (diamondPriceList != null && diamondPriceList.size() > 0) {
                                    payPresenter.loadPayChannels(diamondPriceList.get(selectedDiamondIndex).actualAmount, "RechargeDiamond", diamondPriceList.get(selectedDiamondIndex).symbol, "Recharge_Diamond", Integer.valueOf(diamondPriceList.get(selectedDiamondIndex).label), mSource);
                                }
                            }


                        }

                        @Override
                        public void onCancel() {
                            // Closing this popup ends the diamond funnel through the same hook as
                            // the VIP funnel, with false.
                            onVipDialogResult(false);
                            AnalyticsEvents.reportEventResult("Diamonds_intercept_retain_close", mSource);
                        }
                    });
            popupBuilder.asCustom(newDiamondDetainmentDialog);
            newDiamondDetainmentDialog.show();
            this.newDiamondDetainPopup = newDiamondDetainmentDialog;
        } else {
            onVipDialogResult(false);

        }

    }


    @Override
    public void attachBaseContext(Context newBase) {
        SpUtils localeUtils = SpUtils.getInstance();
        // The locale stored under "language", or "" when none is saved, is applied before
        // super.attachBaseContext. Resources of this activity then resolve in that language from
        // the start.
        Context context = LocaleUtils.attachLocale(newBase, localeUtils.getStringOrDefault("language", ""));
        super.attachBaseContext(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only level-1 users get this screen built. Any other level routes to the main screen
        // without setting a layout, binding views or registering with ActivityTracker.
        if (UserInfoManager.getInstance().getLevel() == 1) {
            FragmentLayout fragmentLayout = this.getClass().getAnnotation(FragmentLayout.class);
            if (fragmentLayout == null) {
                // Every subclass reached on this path must carry @FragmentLayout with a positive
                // layoutId; otherwise creation fails with a RuntimeException.
                throw new RuntimeException("annotation  = null");
            }

            int layoutId = fragmentLayout.layoutId();
            if (layoutId <= 0) {
                throw new RuntimeException("layoutId < 0");
            }
            // Both status-bar options come from the overridable hooks above, so a subclass changes
            // them by overriding rather than touching ImmersionBar.
            ImmersionBar immersionBar = ImmersionBar.with(this)
                    .keyboardEnable(isKeyboardEnabled())
                    .statusBarDarkFont(isStatusBarDarkFont())
                    .statusBarDarkFont(isStatusBarDarkFont());
            ImmersionBar.hasNotchScreen(this);
            immersionBar.init();
            // The order is required: the layout must exist before ButterKnife binds it, and bound
            // views must exist before LoadSir wraps its target and before initViews uses them.
            setContentView(layoutId);
            bindButterKnife();
            registerLoadService(usesLoadService());
            initViews();
            ActivityTracker.getInstance().register(this);
        } else {
            navigateToMain();
        }

        // These steps run on both paths. The layout listener is attached to the window's content
        // view even when no layout was set.
        addLayoutListener();
        loadDisplayMetrics();
        initTracking();
        // Registers this activity with NotificationObserver as its MessageListener, so message
        // callbacks such as onMessageReceived2 reach it.
        NotificationObserver.getInstance().setMessageListener(this);
    }

    /**
     * Called once, after the first global layout pass of the content view.
     */
    public void onLayoutReady() {

    }

    public final void addLayoutListener() {
        final View content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before calling onLayoutReady. Global layout fires on
                // every layout pass, and without the removal the hook would run again each time.
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onLayoutReady();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the level-1-only binding: on the other path unbinder is still null.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        ActivityTracker.getInstance().unregister(this);
    }

    @Override
    public void onMessageReceived2(SeeUMessageBean.MsgBean.DataBean data, String imImage, boolean isVideoMsg) {

        Log.d("NimSysMsgHandler", " BaseActivity  收到了服务端发送的视频消息 ");

    }

    /**
     * Called by onCreate after the layout, view binding and LoadSir registration, and only on the
     * level-1 path.
     */
    public abstract void initViews();

    // Hooks of the payment and VIP flows; a screen that takes no part in one leaves it as is.
    public void openRechargeScreen() {
    }

    /**
     * Receives true when a retention popup's "continue" does not start a payment, and false when a
     * funnel popup is closed or no diamond prices exist.
     */
    public void onVipDialogResult(boolean showDiamondDialog) {
    }

    /**
     * Called with success false when the pay-channel picker is cancelled.
     */
    public void onPayChannelCancelled(String payChannel, boolean success) {
    }

    /**
     * Called with true on a confirmed purchase and false on failure or cancel, before the
     * follow-up popups are shown.
     */
    public void onPayStateChanged(String payChannel, boolean success) {
    }

    public void openDiamondRechargeFlow() {
    }

    public void navigateTo(String routerPath) {
        ARouter.getInstance().build(routerPath).navigation();
    }

    /**
     * Routes to path with a single string extra under key, then logs the pair.
     */
    public void navigateWithString(String path, String key, String type) {
        ARouter.getInstance().build(path)
                .withString(key, type)
                .navigation();
        Log.i("TTT", " type " + key + " value " + type);
    }


    /**
     * Opens a chat-style screen with the peer id, a string under "headUrl", and two int extras
     * under "type" and "position".
     */
    public void navigateToChat(String routerPath, String accid, String imTokenStr, int userType, int currentState) {
        ARouter.getInstance().build(routerPath)
                .withString("accid", accid)
                .withString("headUrl", imTokenStr)
                .withInt("type", userType)
                .withInt("position", currentState)
                .navigation();

    }

    public void showRateUsDialog() {
        PopupBuilder popupBuilder = new PopupBuilder(this);
        popupBuilder.isDestroyOnDismiss(true);
        RateUsDialog rateUsDialog = new RateUsDialog(this, new ActionListener() {
            @Override
            public void onSelect(String result) {
                // The star rating arrives as a string. Four or five stars open the store page; one
                // to three stars open the suggestion screen with the rating under "mSore".
                if (Integer.parseInt(result) > 3) {
                    BaseActivity.openRatePage(BaseActivity.this);
                } else {
                    ARouter.getInstance().build("/release/suggestion_activity")
                            .withString("mSore", result)
                            .navigation();
                }
                // The event name embeds the rating: for example, 5 stars reports
                // "RateusPop5StarClick".
                AnalyticsEvents.reportEvent("RateusPop" + result + "StarClick");
            }

            @Override
            public void onCancel() {
            }
        });
        popupBuilder.asCustom(rateUsDialog);
        rateUsDialog.show();
    }


    public void showLuckPanDialog(int interceptState, String mSource) {
        AnalyticsEvents.reportEventResult("turntable", mSource);
        PopupBuilder popupBuilder = new PopupBuilder(this);
        popupBuilder.isDestroyOnDismiss(true);
        popupBuilder.dismissOnTouchOutside(true);
        LuckPanDialog luckPanDialog = new LuckPanDialog(this, new ActionListener() {
            @Override
            public void onSelect(String result) {
                // The flag is set before the retention popup opens, so the next showPayPopup goes
                // straight to retention.
                UserInfoManager.getInstance().setLuckPanEnabled();
                showNewVipDetainDialog(interceptState, mSource);
                AnalyticsEvents.reportEventResult("turntable_go", mSource);
            }

            @Override
            public void onCancel() {
                // Closing the turntable ends the funnel with false and skips the retention popup.
                onVipDialogResult(false);
                AnalyticsEvents.reportEventResult("turntable_close", mSource);
            }
        });
        popupBuilder.asCustom(luckPanDialog);
        luckPanDialog.show();
    }

    /**
     * Chooses the price to display. The new-user bag's goods are used when its state is 1 and it
     * has not expired; otherwise the selected VIP tier is used. With neither available, the popup
     * gets empty strings.
     */
    public void showNewVipDetainDialog(int interceptState, String mSource) {
        String productId = "";
        String actualAmount = "";
        String currency = "";
        if (NewUserBagManager.getInstance().getBagState() == 1 && !NewUserBagManager.getInstance().isNewUserBagExpired()) {

            actualAmount = NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.actualAmount;
            currency = NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.symbol;
            productId = NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.label;
        } else {
            if (vipPriceList != null && vipPriceList.size() > 0) {
                actualAmount = vipPriceList.get(selectedVipIndex).actualAmount;
                currency = vipPriceList.get(selectedVipIndex).symbol;
                productId = vipPriceList.get(selectedVipIndex).label;
            }

        }
        AnalyticsEvents.reportEventResult("vip_intercept_retain", mSource);
        PopupBuilder popupBuilder = new PopupBuilder(SeeUApplication.getInstance());
        popupBuilder.shadowBgColor(getResources().getColor(R.color.colorTransparent));
        popupBuilder.dismissOnBackPressed(true);
        popupBuilder.dismissOnTouchOutside(false);
        popupBuilder.isDestroyOnDismiss(true);
        NewVipDetainmentDialog newVipDetainmentDialog = new
                NewVipDetainmentDialog(this, actualAmount, currency, productId, new ActionListener() {
                    @Override
                    public void onSelect(String result) {
                        AnalyticsEvents.reportEventResult("vip_intercept_retain_continue", mSource);
                        if (vipDetainPopup != null) {
                            vipDetainPopup.dismiss();
                        }
                        // State 0 starts a purchase; any other state only reports
                        // onVipDialogResult(true).
                        if (interceptState == 0) {
                            LoadingDialogs.showLoading(BaseActivity.this);
                            // The goods to buy depend only on expiry: an unexpired bag uses the
                            // new-user goods from NewUserBagManager, and an expired one uses
                            // vipPriceList at selectedVipIndex.
                            if (NewUserBagManager.getInstance().isNewUserBagExpired()) {
                                if (vipPriceList != null && vipPriceList.size() > 0) {
                                    payPresenter.loadPayChannels(vipPriceList.get(selectedVipIndex).actualAmount, "OpenVip", vipPriceList.get(selectedVipIndex).symbol, "OpenVip", vipPriceList.get(selectedVipIndex).giftingDiamond, mSource);
                                }
                            } else {
                                if (smallVipInfo != null) {
                                    payPresenter.loadPayChannels(NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.actualAmount, "OpenVip", NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.symbol, "OpenVip", NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.giftingDiamond, mSource);

                                }
                            }
                        } else {
                            onVipDialogResult(true);
                        }

                    }

                    @Override
                    public void onCancel() {
                        AnalyticsEvents.reportEventResult("vip_intercept_retain_close", mSource);
                        if (!payInProgress) {
                            onVipDialogResult(false);
                        }

                    }
                });

        popupBuilder.asCustom(newVipDetainmentDialog);
        newVipDetainmentDialog.show();
    }

    /**
     * The given list becomes vipPriceList, and the selection resets to tier 1 each time the popup
     * opens.
     */
    public void showNewVipDialog(List<VipBean.DataBean.PriceInfoBean> priceList, int interceptState, String mSource) {
        vipPriceList = priceList;
        selectedVipIndex = 1;
        AnalyticsEvents.reportEventResult("vip_intercept", mSource);
        AnalyticsEvents.reportEventResult("new_vip", mSource);
        PopupBuilder popupBuilder = new PopupBuilder(this);
        popupBuilder.isDestroyOnDismiss(true);
        popupBuilder.dismissOnTouchOutside(false);

        NewVipDialog newVipDialog = new NewVipDialog(this, priceList, "vip_intercept", interceptState, new ActionListener() {
            @Override
            public void onSelect(String result) {
                AnalyticsEvents.reportEventResult("vip_intercept_continue", mSource);
                // For example, picking "2" stores orderSource "6" and requests channels for
                // priceList.get(2). Unlike the retention popups, no loading indicator is shown
                // first.
                selectedVipIndex = Integer.parseInt(result);
                if (selectedVipIndex == 0) {
                    BaseActivity.setIntentSource(BaseActivity.this, "1");
                } else if (selectedVipIndex == 1) {
                    BaseActivity.setIntentSource(BaseActivity.this, "3");
                } else {
                    BaseActivity.setIntentSource(BaseActivity.this, "6");
                }
                payPresenter.loadPayChannels(priceList.get(selectedVipIndex).actualAmount, "OpenVip", priceList.get(selectedVipIndex).symbol, "vip_intercept", priceList.get(selectedVipIndex).giftingDiamond, mSource);
            }

            @Override
            public void onCancel() {
                AnalyticsEvents.reportEventResult("vip_intercept_close", mSource);
                // Closing this popup starts the follow-up funnel with state 0, so a later
                // "continue" there starts a purchase.
                showPayPopup(0, mSource);
            }
        });
        popupBuilder.asCustom(newVipDialog);
        this.newVipPopup = newVipDialog;
        // newVipPopup was just assigned from a new dialog, so it is non-null and not yet shown
        // when this check runs.
        Log.d("TTT", " isShow " + newVipPopup.isShow());
        if (newVipPopup != null && !newVipPopup.isShow()) {
            newVipPopup.show();
        }
    }

    public final void showPayChannelDialog(ArrayList<PayChannelInfoBean.PayChannelInfoData> channelList, String amount, String payChannel, String currency, String productId, int payAmountIndex, String mSource) {
        // Any payChannel other than "OpenVip" is treated as a diamond purchase, both in analytics
        // and in the branches below.
        if (payChannel.equals("OpenVip")) {
            AnalyticsEvents.reportEventMethodResult("pay_mode", mSource, "OpenVip");
        } else {
            AnalyticsEvents.reportEventMethodResult("pay_mode", mSource, "RechargeDiamond");
        }
        this.payAmountIndex = payAmountIndex;
        PopupBuilder popupBuilder = new PopupBuilder(SeeUApplication.getInstance());
        popupBuilder.dismissOnBackPressed(true);
        popupBuilder.isDestroyOnDismiss(true);
        PayChannelDialog payChannelDialog = new
                PayChannelDialog(this, channelList, amount, payChannel, currency, productId, payAmountIndex, mSource, new ActionListener() {

            @Override
            public void onCancel() {
                // Cancelling clears payInProgress first, so the retention popups' close handlers
                // report onVipDialogResult(false) again.
                payInProgress = false;
                onPayChannelCancelled(payChannel, false);
                if (payChannel.equals("OpenVip")) {
                    AnalyticsEvents.reportEventMethodResult("pay_mode_cancel", mSource, "OpenVip");
                } else {
                    AnalyticsEvents.reportEventMethodResult("pay_mode_cancel", mSource, "RechargeDiamond");
                }

            }

            @Override
            public void onSelect(String result) {
                // Set before the popups are dismissed, and it stays set while the order runs.
                payInProgress = true;
                if (newVipPopup != null) {
                    newVipPopup.dismiss();
                }

                if (vipDetainPopup != null) {
                    vipDetainPopup.dismiss();
                }
                if (payChannelPopup != null) {
                    payChannelPopup.dismiss();
                }
                // The picker reports the row index as a string, which selects the channel. A
                // channel name that matches no case below only dismisses the popups.
                PayChannelInfoBean.PayChannelInfoData payChannelData = channelList.get(Integer.parseInt(result));
                switch (payChannelData.name) {
                    case "PayerMax":
                        Log.d("TTT", " 选择的是茄子支付 ");
                        // VIP orders use the new-user bag's goods while the bag has not expired,
                        // and the selected VIP tier afterwards. Diamond orders use the pack at
                        // selectedDiamondIndex.
                        if (payChannel.equals("OpenVip")) {
                            if (NewUserBagManager.getInstance().isNewUserBagExpired()) {
                                if (vipPriceList != null && vipPriceList.size() > 0) {
                                    // The event name is derived from the tier label: for example,
                                    // label "3" gives "Open90DaysVip_" plus the channel. A
                                    // non-numeric label throws NumberFormatException.
                                    AnalyticsEvents.reportEventMethodResult("pay_mode_click", mSource, "Open" + ((Integer.valueOf(vipPriceList.get(selectedVipIndex).label)) * 30) + "DaysVip_PayerMax");
                                    vipPayPresenter.createPayerMaxOrder(vipPriceList.get(selectedVipIndex).id, payChannelData.id, "", "", Double.valueOf(amount), vipPriceList.get(selectedVipIndex).currency, payChannel, mSource, payChannelData.name);
                                }

                            } else {
                                if (NewUserBagManager.getInstance().getSmallVipInfo() != null && NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo != null) {
                                    vipPayPresenter.createPayerMaxOrder(NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.id, payChannelData.id, "", "", Double.valueOf(amount), NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.currency, payChannel, mSource, payChannelData.name);

                                }
                            }

                        } else {
                            if (diamondPriceList != null && diamondPriceList.size() > 0) {
                                AnalyticsEvents.reportEventMethodResult("pay_mode_click", mSource, "Recharge"+payAmountIndex+"Diamond_PayerMax");
                                vipPayPresenter.createPayerMaxOrder(diamondPriceList.get(selectedDiamondIndex).id, payChannelData.id, "", "", Double.valueOf(amount), diamondPriceList.get(selectedDiamondIndex).currency, payChannel, mSource, payChannelData.name);
                            }
                        }
                        break;
                    // Hands the purchase to Google Play billing through payChannelPresenter, with
                    // "BaseActivity" as the caller tag. The outcome returns in onGooglePaySuccess
                    // or onGooglePayFailed.
                    case "GooglePay":// google in-app billing
                        Log.d("TTT", " 选择的是google支付 ");
                        if (payChannel.equals("OpenVip")) {
                            Log.d("TTT", " 目的是开通VIP ");
                            if (NewUserBagManager.getInstance().isNewUserBagExpired()) {
                                if (vipPriceList != null && vipPriceList.size() > 0) {
                                    AnalyticsEvents.reportEventMethodResult("pay_mode_click", mSource, "Open" + ((Integer.valueOf(vipPriceList.get(selectedVipIndex).label)) * 30) + "DaysVip_GooglePay");
                                    payChannelPresenter.startGooglePay(vipPriceList.get(selectedVipIndex).id + "", payChannelData.id + "", vipPriceList.get(selectedVipIndex).appProductId, "BaseActivity", String.valueOf(vipPriceList.get(selectedVipIndex).value), Double.valueOf(amount), vipPriceList.get(selectedVipIndex).currency, payChannel, mSource);
                                }

                            } else {
                                if (NewUserBagManager.getInstance().getSmallVipInfo() != null && NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo != null) {
                                    payChannelPresenter.startGooglePay(NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.id + "", payChannelData.id + "", NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.appProductId, "BaseActivity", String.valueOf(NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.value), Double.valueOf(amount), NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.currency, payChannel, mSource);
                                }
                            }
                        } else {
                            Log.d("TTT", " 目的是充值钻石 ");
                            // In this diamond branch the click event is reported before the list
                            // check, so it fires even when diamondPriceList is empty.
                            AnalyticsEvents.reportEventMethodResult("pay_mode_click", mSource, "Recharge"+payAmountIndex+"Diamond_GooglePay");
                            if (diamondPriceList != null && diamondPriceList.size() > 0) {

                                payChannelPresenter.startGooglePay(diamondPriceList.get(selectedDiamondIndex).id + "", payChannelData.id + "", diamondPriceList.get(selectedDiamondIndex).appProductId, "BaseActivity", String.valueOf(diamondPriceList.get(selectedDiamondIndex).value), Double.valueOf(amount), diamondPriceList.get(selectedDiamondIndex).currency, payChannel, mSource);
                            }
                        }
                        break;

                    // These channel names share one path, which needs the payer's contact details
                    // before an order can be placed.
                    case "Net Banking":
                    case "E-Wallet":
                    case "UPI":
                    case "PhonePe":
                    case "MobiKwik" :
                    case "Ola Money" :
                    case "airtel money":
                    case "Jio Money":
                    case "freecharge":
                        // The intent carries the channel, price and source, and payAmountIndex as
                        // "diamondNumber". It is started only on the branches where stored payer
                        // details are incomplete, after productId and currency are added.
                        Intent intent = new Intent(BaseActivity.this, PayerContactDetailActivity.class);
                        intent.putExtra("channelId", payChannelData.id);
                        intent.putExtra("price", Double.parseDouble(amount));
                        intent.putExtra("channel", payChannel);
                        intent.putExtra("method", mSource);
                        intent.putExtra("payChannelName", payChannelData.name);
                        intent.putExtra("diamondNumber", payAmountIndex);
                        Log.d("TTT", " 选择的是Dlock支付 "+UserInfoManager.getInstance().getPayerInfo());
                        Log.d("TTT", " 选择的是Dlock支付 "+UserInfoManager.getInstance().hasCompletePayerInfo());

                        if (payChannel.equals("OpenVip")) {
                            Log.d("TTT", " 目的是开通VIP ");
                            if (NewUserBagManager.getInstance().isNewUserBagExpired()) {
                                if (vipPriceList != null && vipPriceList.size() > 0) {
                                    AnalyticsEvents.reportEventMethodResult("pay_mode_click", mSource, "Open" + ((Integer.valueOf(vipPriceList.get(selectedVipIndex).label)) * 30) + "DaysVip_"+payChannelData.name);

                                    // With complete stored payer details the order is placed
                                    // directly. Otherwise the details are requested from the
                                    // server, whose answer showPayerInfo turns into the order, and
                                    // the payer form opens for the user to enter them.
                                    if(UserInfoManager.getInstance().hasCompletePayerInfo()){
                                        diamondPayPresenter.requestPayOrder(vipPriceList.get(selectedVipIndex).id, payChannelData.id, UserInfoManager.getInstance().getPayerInfo(), Double.valueOf(amount), vipPriceList.get(selectedVipIndex).currency, payChannel, mSource, BaseActivity.this.payAmountIndex, payChannelData.name);

                                    }else {
                                         BaseActivity.getPaymentHandler(BaseActivity.this)
                                                .requestPayerInfo(vipPriceList.get(selectedVipIndex).id, payChannelData.id, Double.valueOf(amount), vipPriceList.get(selectedVipIndex).currency, payChannel, mSource,payChannelData.name);
                                        intent.putExtra("productId", vipPriceList.get(selectedVipIndex).id);
                                        intent.putExtra("currency", vipPriceList.get(selectedVipIndex).currency);
                                        startActivity(intent);



                                    }

                                }

                            } else {
                                if (NewUserBagManager.getInstance().getSmallVipInfo() != null && NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo != null) {

                                    if(UserInfoManager.getInstance().hasCompletePayerInfo()){
                                        diamondPayPresenter.requestPayOrder(NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.id, payChannelData.id, UserInfoManager.getInstance().getPayerInfo(), Double.valueOf(amount), NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.currency, payChannel, mSource, BaseActivity.this.payAmountIndex, payChannelData.name);

                                    }else {
                                        BaseActivity.getPaymentHandler(BaseActivity.this)
                                                .requestPayerInfo(NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.id, payChannelData.id, Double.valueOf(amount), NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.currency, payChannel, mSource,payChannelData.name);
                                        intent.putExtra("productId", NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.id);
                                        intent.putExtra("currency", NewUserBagManager.getInstance().getSmallVipInfo().goodsInfo.currency);
                                        startActivity(intent);



                                    }

                                }
                            }
                        } else {
                            Log.d("TTT", " 目的是充值钻石 "+UserInfoManager.getInstance().getPayerInfo());

                            // The event name embeds the amount index: for example, payAmountIndex
                            // 100 with channel "UPI" reports "Recharge100Diamond_UPI".
                            AnalyticsEvents.reportEventMethodResult("pay_mode_click", mSource, "Recharge"+payAmountIndex+"Diamond_"+payChannelData.name);
                            if (diamondPriceList != null && diamondPriceList.size() > 0) {
                                if(UserInfoManager.getInstance().hasCompletePayerInfo()){
                                    diamondPayPresenter.requestPayOrder(diamondPriceList.get(selectedDiamondIndex).id, payChannelData.id, UserInfoManager.getInstance().getPayerInfo(), Double.valueOf(amount), diamondPriceList.get(selectedDiamondIndex).currency, payChannel, mSource, payAmountIndex, payChannelData.name);

                                }else {
                                    BaseActivity.getPaymentHandler(BaseActivity.this)
                                            .requestPayerInfo(diamondPriceList.get(selectedDiamondIndex).id, payChannelData.id, Double.valueOf(amount), diamondPriceList.get(selectedDiamondIndex).currency, payChannel, mSource,payChannelData.name);
                                    intent.putExtra("productId", diamondPriceList.get(selectedDiamondIndex).id);
                                    intent.putExtra("currency", diamondPriceList.get(selectedDiamondIndex).currency);
                                    startActivity(intent);

                                }
                            }
                        }

                        break;

                }

            }

        });
        popupBuilder.asCustom(payChannelDialog);
        payChannelDialog.show();

    }


    @Override
    public void showPayerInfo(PayerInfoBean.PayerInfoData.PayerPaymentsData data, int id , int channelId , Double amount, String currency, String payChannel, String mSource,String name ) {
        // The fetched details are saved first, so hasCompletePayerInfo can let later purchases
        // skip this step. data.address must be non-null here.
        UserInfoManager.getInstance().savePayerBasicInfo(data.name,data.email,data.document, data.address.city,data.address.street,data.address.number);

        // The order uses the current payAmountIndex field rather than the value at the time of the
        // request, so opening another channel picker in between changes it.
        diamondPayPresenter.requestPayOrder(id, channelId,data,amount,currency,payChannel,mSource,payAmountIndex,name);
    }
    /**
     * Static accessor used from the listener above to reach the payer-info presenter.
     */
    public static PayerInfoView getPaymentHandler(BaseActivity baseActivity) {
        return baseActivity.paymentHandler;
    }

    @Override
    public void showPayUrl(String url, double amount, String currency, String channelType, String result, int payMethod, String payChannelName) {
        Intent intent = new Intent(BaseActivity.this, PayermayResultWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("price", amount);
        intent.putExtra("currency", currency);
        intent.putExtra("channel", channelType);
        intent.putExtra("method", result);
        intent.putExtra("diamondNumber", payMethod);
        intent.putExtra("payChannelName", payChannelName);
        // The page opens for a result with request code 10.
        startActivityForResult(intent,10);

    }

    @Override

    public void onGooglePaySuccess(Purchase data, double price, String currency, String channelType, String result) {


        // The success report goes first. The Tracker event carries the purchase's original JSON
        // and signature as the Play receipt.
        AnalyticsEvents.reportEventMethodResult("pay_vip_oders", "GooglePaySuccess", orderSource);
        Tracker.sendEvent(new Tracker.Event(6)
                .setPrice(price)
                .setName("GooglePay")
                .setCurrency(currency)
                .setGooglePlayReceipt(data.getOriginalJson(), data.getSignature()));
        EventBus.getDefault().post(new PaySuccessEvent());
        EventBus.getDefault().post(new UserInfoChangedEvent());

        // Loading is hidden and the hook is told of success before the follow-up popup opens.
        LoadingDialogs.hideLoading();
        onPayStateChanged(channelType, true);
        // A VIP purchase shows the VIP popup with state 1 and marks the user as VIP. A diamond
        // purchase shows the diamond popup with state 1 and reloads the balance, which arrives in
        // updateBalance.
        if (channelType.equals("OpenVip")) {
            AnalyticsEvents.reportEventMethodResult("new_vip_yes", "GooglePlay_" + result, "1");
            showVipInterceptDialog(1, result);
            UserInfoManager.getInstance().setVip(1);
        } else {
            AnalyticsEvents.reportEventMethodResult("new_diamonds_yes", "GooglePlay_" + result, "1");
            showDiamondInterceptDialog(1, payAmountIndex, result);
            messageService.loadBalance();
        }

    }

    @Override
    public void onGooglePayFailed(double price, String currency, String channelType, String result) {
        // Failure hides loading and notifies the hook. No popup follows, so the user stays on the
        // current screen.
        LoadingDialogs.hideLoading();
        AnalyticsEvents.reportEventMethodResult("pay_vip_oders", "GooglePayFai", orderSource);

        onPayStateChanged(channelType, false);
        if (channelType.equals("OpenVip")) {
            AnalyticsEvents.reportEventMethodResult("new_vip_yes", "PayerMax_" + result, "2");
        } else {
            AnalyticsEvents.reportEventMethodResult("new_diamonds_yes", "PayerMax_" + result, "2");
        }
    }

    @Override
    public void openPayerMaxPage(String url, double amount, String currency, String channelType, String result, String payChannelName) {
        Intent intent = new Intent(BaseActivity.this, PayermayResultWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("price", amount);
        intent.putExtra("currency", currency);
        intent.putExtra("channel", channelType);
        intent.putExtra("method", result);
        intent.putExtra("payChannelName", payChannelName);
        // Opens the payment page for a result with request code 6, which onActivityResult handles.
        startActivityForResult(intent, 6);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 (started by openPayerMaxPage) with result code 8 is handled here.
        // Results for request code 10 from showPayUrl fall through to the superclass only.
        if (requestCode == 6 && resultCode == 8) {
            if (data != null) {
                // Missing extras fall back to 0 for the result and -1 for the price. A result of 0
                // matches no case, so nothing is reported.
                int result = data.getIntExtra("result", 0);
                double price = data.getDoubleExtra("price", -1d);
                String currency = data.getStringExtra("currency");
                String channel = data.getStringExtra("channel");
                String method = data.getStringExtra("method");
                String payChannelName = data.getStringExtra("payChannelName");


                // 68 takes the success path; 11 and 12 are reported with "_Fail"; 13 is reported
                // with "CancelPayerMax". Any other value is ignored.
                switch (result) {
                    case 68:
                        Tracker.sendEvent(new Tracker.Event(6)
                                .setPrice(price)
                                .setName("PayerMax")
                                .setCurrency(currency));

                        // This sets loginStatus on the login result even when the purchase was
                        // diamonds, because it runs before the OpenVip check.
                        UserInfoManager.getInstance().getLoginResult().loginStatus = 1;
                        EventBus.getDefault().post(new PaySuccessEvent());
                        EventBus.getDefault().post(new UserInfoChangedEvent());

                        AnalyticsEvents.reportEventMethodResult("pay_vip_oders", payChannelName + "Success", orderSource);

                        // The hook hears of success before the follow-up popup, which then
                        // branches on the returned channel as onGooglePaySuccess does.
                        onPayStateChanged(channel, true);
                        if (channel.equals("OpenVip")) {
                            showVipInterceptDialog(1, method);
                            AnalyticsEvents.reportEventMethodResult("new_vip_yes", payChannelName + "_" + method, "1");
                            UserInfoManager.getInstance().setVip(1);

                        } else {
                            AnalyticsEvents.reportEventMethodResult("new_diamonds_yes", payChannelName + "_" + method, "1");

                            showDiamondInterceptDialog(1, payAmountIndex, method);
                            messageService.loadBalance();
                        }
                        break;
                    case 11:
                    case 12:
                        // Failure and cancel both report onPayStateChanged(channel, false) and
                        // differ only in the "pay_vip_oders" label.
                        onPayStateChanged(channel, false);
                        if (channel.equals("OpenVip")) {
                            AnalyticsEvents.reportEventMethodResult("new_vip_yes", payChannelName + "_" + method, "2");
                        } else {
                            AnalyticsEvents.reportEventMethodResult("new_diamonds_yes", payChannelName + "_" + method, "2");

                        }
                        AnalyticsEvents.reportEventMethodResult("pay_vip_oders", payChannelName + "_Fail", orderSource);

                        break;
                    case 13:
                        onPayStateChanged(channel, false);

                        if (channel.equals("OpenVip")) {
                            AnalyticsEvents.reportEventMethodResult("new_vip_yes", payChannelName + "_" + method, "2");
                        } else {
                            AnalyticsEvents.reportEventMethodResult("new_diamonds_yes", payChannelName + "_" + method, "2");
                        }
                        AnalyticsEvents.reportEventMethodResult("pay_vip_oders", "CancelPayerMax", orderSource);

                        break;
                }
            } else {
                // A result with no data is treated as a cancel, reported under a fixed channel
                // name because no channel extra is available.
                onPayStateChanged("PayerMax", false);
                AnalyticsEvents.reportEventMethodResult("pay_vip_oders", "CancelPayerMax", orderSource);

            }
        }
    }


    @Override
    public void onPaymentCancelled() {
        // Cancellation shows the loading indicator. Hiding it is left to a later pay callback such
        // as showChannelList or onGooglePayFailed.
        LoadingDialogs.showLoading(this);
    }

}
