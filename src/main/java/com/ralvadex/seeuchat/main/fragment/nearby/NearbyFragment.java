/*
 * Shows a paged list of nearby users with profile navigation, a say-hi button and a VIP purchase
 * prompt. Pages are requested through NearbyPager only while a user is logged in; results and
 * failures come back through the list view callbacks into the base list handling. A say-hi tap
 * starts a Lottie animation and a SayHiPresenter request together, and sayHiState decides whether
 * the animation is rewound when it ends. A say-hi failure with code 1108 opens the price dialog,
 * which fetches VIP prices once and caches them in priceInfos. EventBus handlers on the main
 * thread remove deleted rows, reload or fail pages, and mark rows as already greeted.
 */
package com.ralvadex.seeuchat.main.fragment.nearby;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListFragment;
import com.ralvadex.seeuchat.dialog.VipDialog;
import com.ralvadex.seeuchat.entity.nearby.NearbyRecords;
import com.ralvadex.seeuchat.entity.paychannel.PayChannelInfoBean;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import app.account.UserInfoManager;
import app.session.FragmentLayout;
import app.nearby.diff.NearbyDiffCallback;
import app.event.ListPageEvent;
import app.event.ProfileDeleteItemEvent;
import app.event.SayHiItemEvent;
import app.recharge.contract.PayChannelListView;
import app.pay.trade.PayChannelPresenter;
import app.hot.contract.SayHiPresenter;
import app.hot.contract.SayHiView;
import app.hot.presenter2.SayHiPresenterImpl;
import f.o.a.k.g.e.adapter.NearbyAdapter;
import f.o.a.k.g.e.contract.NearbyListView;
import f.o.a.k.g.e.contract.NearbyPager;
import f.o.a.k.g.e.presenter.NearbyPresenter;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import app.callback.ActionListener;
import app.page.EmptyPlaceholder;
import app.util3.NetworkUtil;
import app.util3.SayHiMessages;
import app.util3.Throttle;
import app.loading.LoadingDialogs;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近 Fragment 层
 */

@FragmentLayout(layoutId = R.layout.fragment_nearby)
public class NearbyFragment extends BaseListFragment implements NearbyListView, SayHiView, VipView, PayChannelListView {

    @BindView(R.id.toolbar_title_tv)
    public TextView mToolbarTitleTv;

    /**
     * Each presenter receives this fragment as its view and reports back through the interface
     * methods below.
     */
    public SayHiPresenter presenter = new SayHiPresenterImpl(this);
    public NearbyPager nearbyPresenter = new NearbyPresenter(this);
    public VipPresenter loader = new VipPresenterImpl(this);

    {
        // Builds a PayChannelPresenter bound to this fragment as a PayChannelListView; the
        // instance is not stored in a field.
        new PayChannelPresenter(this);
    }


    /**
     * Holds the last say-hi row and outcome as position plus suffix: tapping row 3 sets "3tru",
     * and a failure for row 3 sets "3fai", which lets that row's animation-end listener rewind the
     * button.
     */
    public String sayHiState = "fai";  //判断最近一次请求的是哪个item
    /**
     * Caches the fetched prices so later showPriceDialog calls reuse them instead of requesting
     * again; showPriceList only appends to it.
     */
    public List<VipBean.DataBean.PriceInfoBean> priceInfos = new ArrayList<>();  //vip钻石价格列表
    /**
     * Keeps a reference to the most recently shown VipDialog.
     */
    public BasePopupView popupView = null;


    @Override
    public View getStatusTargetView() {
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupStatusView(mRefreshLayout, true);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Starts with no data; rows arrive later through handleListResult.
        return new NearbyAdapter(context, R.layout.adapter_nearby_item, null);
    }

    @Override
    public androidx.recyclerview.widget.DiffUtil.ItemCallback getItemListener() {
        // Supplies the diff rules that setDiffNewData relies on when a greeted row is refreshed.
        return new NearbyDiffCallback();
    }

    @Override
    public void initView() {
        super.initView();
        mToolbarTitleTv.setText(getString(R.string.tab_fujin));
        adapter.setOnItemClickListener(new OnItemClickListener() {//                          设置item的点击事件
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Navigation to the profile happens only when Throttle.checkTime1(1000L) returns
                // false, so rapid repeat taps are dropped; the row's account and avatar URL are
                // passed along with its position.
                if (!Throttle.checkTime1(1000L)) {
                    ((MainActivity) getActivity()).navigateToChat("/detail/profile_activity", ((NearbyRecords) adapter.getData().get(position)).accid, ((NearbyRecords) adapter.getData().get(position)).headUrl, 1, position);
                }
            }
        });

        adapter.addChildClickViewIds(R.id.iv_saihi);//view点击需要添加此行代码
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() { //                   设置view的点击事件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing happens for this button when no network is available.
                if (view.getId() == R.id.iv_saihi && NetworkUtil.isNetworkAvailable()) {
                    // A row with showSayhi 0 has not been greeted yet and sends a greeting; any
                    // other value opens the chat screen instead.
                    if (((NearbyRecords) adapter.getData().get(position)).showSayhi == 0) {
                        sayHiState = position + "tru";
                        // The position is passed along so showSayHiSuccess and showSayHiFailed can
                        // find the same row.
                        presenter.sayHi(((NearbyRecords) NearbyFragment.this.adapter.getData().get(position)).accid, position);
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) view;
                        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Rewinds the icon to its first frame only if the last recorded
                                // outcome is a failure whose state string begins with this row's
                                // position.
                                if (sayHiState.startsWith(String.valueOf(position)) && sayHiState.endsWith("fai")) {
                                    ((LottieAnimationView) view).setProgress(0);
                                }
                            }
                        });

                        // The animation plays right away, before the say-hi result is known; a
                        // later failure rewinds it when it ends.
                        lottieAnimationView.playAnimation();
                    } else {
                        Intent intent = new Intent(getContext(), P2PChatActivity.class);
                        intent.putExtra("account", ((NearbyRecords) NearbyFragment.this.adapter.getData().get(position)).accid);
                        // Marks the chat as opened from the say-hi button of an already greeted
                        // row.
                        intent.putExtra("FLAG", "sayHi");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadError(int page) {
        // Hands the failed page back to the base list logic for its failure display.
        onRequestFailed(page);
    }


    @Override
    public void loadPage(int page) {
        // Logged-out users get no request; MainActivity.updateTabState(1, page) is called instead,
        // as onTokenExpired also does.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            nearbyPresenter.loadPage(page);
        } else {
            ((MainActivity)getActivity()).updateTabState(1, page);
        }
    }

    @Override
    public void showLoginExpired() {

    }

    @Override
    public void onRetry() {
        super.onRetry();
        // After the base retry step, reloads with the fixed page argument 3.
        loadPage(3);
    }

    @Override
    public void showRecords(ArrayList<NearbyRecords> records, int page) {
        // Base list handling decides how the records are merged for the given page.
        handleListResult(records, page);
    }

    public final void showChannels(ArrayList<PayChannelInfoBean.PayChannelInfoData> channelList,String totalCharge) {

    }

    @Override
    public void showChannelList(ArrayList<PayChannelInfoBean.PayChannelInfoData> dataBeans, String vipLevel, String packedOrder, String goodsSign, String purchaseUri, int purchaseWay, String rechargeType) {
        // Hides the query spinner before passing the channels and the packed order value on to
        // showChannels.
        LoadingDialogs.hideQueryLoading();
        showChannels(dataBeans, packedOrder);
    }

    @Override
    public void hideChannelList() {
        LoadingDialogs.hideQueryLoading();
    }

    @Override
    public void hideVipLoading() {
        LoadingDialogs.hideQueryLoading();
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> prices, int rechargeType) {
        // Prices are appended to the cache before the dialog shows, so showPriceDialog can reuse
        // them later.
        priceInfos.addAll(prices);
        LoadingDialogs.hideQueryLoading();
        showVipDialog(prices, "0");
    }


    /**
     * 保证只会查询一次
     */
    public void showPriceDialog() {
        // A non-empty cache is shown at once without any request.
        if(priceInfos!=null&&priceInfos.size()!=0){
            showVipDialog(priceInfos,"0");
        }else{
            // With an empty cache and no network, no dialog or spinner is shown; otherwise the
            // spinner stays until showPriceList or hideVipLoading hides it.
            if(NetworkUtil.isNetworkAvailable()){
               LoadingDialogs.showQueryLoading(context);
                loader.loadPrices(3);
            }
        }
    }

    @Override
    public void onTokenExpired(int page) {
        ((MainActivity)getActivity()).updateTabState(1, page);
    }

    /**
     * 展示vip弹窗
     *
     * @param prices
     */
    public final void showVipDialog(List<VipBean.DataBean.PriceInfoBean> prices, String vipType) {
        // Once the stored FirstPaymentSuccess flag is true, the diamond list screen opens instead
        // of the VIP dialog, with source "0".
        if(SPUtils.getInstance().getBoolean("FirstPaymentSuccess",false)){
            ((MainActivity)getActivity()).navigateWithString("/list/diamond_activity","source","0");
        }else{
            XPopup.Builder popupBuilder = new XPopup.Builder(context);
            // The dialog can be closed neither by an outside touch nor by the back button.
            popupBuilder.dismissOnTouchOutside(false);
            popupBuilder.dismissOnBackPressed(false);
            BasePopupView vipDialog = new VipDialog(context,prices,vipType,1,new ActionListener() {
                @Override
                public void onSelect(String value) {
                    // Choosing an option in the dialog only shows the query spinner here.
                    LoadingDialogs.showQueryLoading(context);
                }

                @Override
                public void onCancel() {
                }
            });
            popupBuilder.asCustom(vipDialog);
            // Remembers the dialog before showing it.
            popupView = vipDialog;
            vipDialog.show();
        }

    }

    @Override
    public void showSayHiSuccess(int position) {
        // A position of -1 skips the update.
        if (position != -1) {
            // Sends a randomly picked greeting text to the row's account.
            sendMessage2(((NearbyRecords) dataList.get(position)).accid, SayHiMessages.randomSayHi(context));
            ((NearbyRecords) dataList.get(position)).showSayhi = 1;
            // Setting showSayhi to 1 and diffing the list makes the next tap on this row open the
            // chat.
            adapter.setDiffNewData(dataList);
        }
    }

    @Override
    public void showSayHiFailed(int code, int position) {
        // Records the failure so this row's animation-end listener rewinds its icon.
        sayHiState = position + "fai";
        // Only failure code 1108 leads to the VIP price dialog; other codes just record the
        // failure.
        if (code == 1108) {
            showPriceDialog();
        }
    }

    /**
     * 移除被删除的记录，列表为空时显示空页面
     *
     * @param loadEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ProfileDeleteItemEvent loadEvent) {
        if (loadEvent.start == 1) {
            // The row is removed only if the account at the given index still matches the event's
            // label.
            if (loadEvent.label.equals(((NearbyRecords) dataList.get(loadEvent.end)).accid)) {
                // Notifies the adapter of the removal, then drops the item from the backing list.
                adapter.notifyItemRemoved(loadEvent.end);
                dataList.remove(loadEvent.end);

                // An empty list swaps the view to the empty placeholder.
                if (dataList.size() == 0) {
                    statusManager.showCallback(EmptyPlaceholder.class);
                }
            }
        }
    }

    /**
     * 刷新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ListPageEvent event) {
        if (event.start == 1) {
            // enabled chooses between loading the given page and reporting it as failed.
            if (event.enabled) loadPage(event.end);
            else onRequestFailed(event.end);
        }
    }

    /**
     * 将对应item标记为已打招呼
     *
     * @param chargeFailedEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayHiItemEvent(SayHiItemEvent chargeFailedEvent) {
        if (chargeFailedEvent.type == 1) {
            if (chargeFailedEvent.account.equals(((NearbyRecords) dataList.get(chargeFailedEvent.position)).accid)) {
                // The row's button view is looked up, and it may be null when the row has no bound
                // view.
                LottieAnimationView lav_loading_view = (LottieAnimationView) adapter.getViewByPosition(chargeFailedEvent.position, R.id.iv_saihi);
                if (lav_loading_view != null) {
                    // Jumps the animation to its last frame so the button appears greeted.
                    lav_loading_view.setProgress(1);
                }
                ((NearbyRecords) dataList.get(chargeFailedEvent.position)).showSayhi = 1;
                // The flag change reaches the adapter through setDiffNewData even when no row view
                // was found.
                adapter.setDiffNewData(dataList);
            }
        }
    }

    @Override
    public void onLoginExpired() {

    }
}
