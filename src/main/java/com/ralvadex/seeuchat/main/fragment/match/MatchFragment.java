/*
 * Runs the quick-match screen: it shows a cloud of recommended avatars loaded page by page, a
 * simulated online count, the diamond balance, a match-coupon claim bar and an arrow that starts
 * matching. initView must find the views before any request goes out, because the presenter
 * callbacks (showRecommendList, showMatchSetting, updateBalance and the rest) write straight into
 * those views and the adapter. Match settings and coupon claims are copied into the CallStatus
 * singleton, and startMatchActivity later reads them back to fill the analytics bundle and the
 * MatchActivity extras. Three CountDownTimers drive reloads and the counter, and onDestroy cancels
 * all three.
 */
package com.ralvadex.seeuchat.main.fragment.match;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.dialog.match.NovicePackageDialog;
import com.ralvadex.seeuchat.entity.hot.HotRecords;
import com.ralvadex.seeuchat.entity.match.MatchClaimBean;
import com.ralvadex.seeuchat.entity.match.MatchCouponsBean;
import com.ralvadex.seeuchat.entity.match.MatchInfoBean;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.fragment.match.activity.MatchActivity;
import com.ralvadex.seeuchat.main.fragment.match.activity.MatchHistoryActivity;
import com.ralvadex.seeuchat.widget.match.MatchArrowLayout;
import com.ralvadex.seeuchat.widget.match.MatchBottomGetCouponLayout;
import com.ralvadex.seeuchat.widget.match.tagcloudlib.TagCloudView;
import com.lxj.xpopup.core.BasePopupView;

import app.session.FragmentLayout;
import app.event.BalanceChangedEvent;
import app.event.MatchHistoryClosedEvent;
import app.call.manager.CallStatus;
import app.chat.presenter.AccountPresenter;
import app.chat.contract.LoadView;
import app.chat.contract.RequestView;
import app.match.adapter.AvatarCloudAdapter;
import app.match.view.MatchResultView;
import app.match.presenter.MatchInfoPresenter;
import app.account.UserInfoManager;
import app.util.AnalyticsEvents;
import app.util.RandomUtils;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import app.storage.SpUtils;
import lib.widget.popup.builder.PopupBuilder;
import app.callback.ToggleListener;
import app.loading.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@FragmentLayout(layoutId = R.layout.fragment_match)
public class MatchFragment extends BaseFragment implements View.OnClickListener, MatchResultView, VipView, LoadView {

    public LottieAnimationView animationView;                                                           //动画view
    public ImageView historyIcon;                                                                       //历史记录icon
    public TagCloudView tagCloudView;                                                                   //头像列表view

    public TextView countdownText;                                                                      //用户在线人数view
    public TextView statusText;
    public TextView diamondText;                                                                        //钻石数量显示

    public LinearLayout diamondEntry;
    public MatchBottomGetCouponLayout bottomCouponLayout;                                               //领取匹配券界面
    public MatchArrowLayout arrowLayout;                                                                //开始匹配箭头按钮
    /**
     * Built during field initialisation, before any view exists; its result arrives in
     * showPriceList.
     */
    public VipPresenter couponPresenter = new VipPresenterImpl(this);                          //获取钻石充值档位
    public AvatarCloudAdapter adapter;                                                                     //云动view适配器
    public MatchInfoPresenter matchPresenter = new MatchInfoPresenter(this);                       //匹配信息
    public RequestView sessionPresenter = new AccountPresenter(this);
    /**
     * Cached balance read from SpUtils in initViews, so a number is shown before loadBalance
     * answers; diamondBalance holds the value from the server.
     */
    public int diamondCount;
    /**
     * Backing list handed to the adapter in initViews; each callback changes it in place and then
     * calls notifyDataSetChanged.
     */
    public List<HotRecords> hotRecords = new ArrayList<>();
    //加载失败时显示的默认头像
    public int[] avatarResIds = {R.mipmap.default_avatar_1, R.mipmap.default_avatar_3, R.mipmap.default_avatar_4,
            R.mipmap.default_avatar_5, R.mipmap.default_avatar_6, R.mipmap.default_avatar_7,
            R.mipmap.default_avatar_8, R.mipmap.default_avatar_9, R.mipmap.default_avatar_10, R.mipmap.default_avatar_2};
    /**
     * Price tiers cached after the first load; while this is empty, onFreeMatchUnavailable fetches
     * them before showing the VIP dialog.
     */
    public ArrayList<VipBean.DataBean.PriceInfoBean> priceInfos = new ArrayList<>();
    public int diamondBalance;
    /**
     * Next page to request: it starts at 1, rises after each non-empty page and goes back to 1 on
     * an empty page or an error.
     */
    public int pageNum = 1;

    //模拟在线人数刷动画
    public CountDownTimer countdownTimer = new CountDownTimer(1000 * 100, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // With a 100 s span and a 5 s interval, the count shown changes about every five
            // seconds to a value from RandomUtils.randomInt(3500, 4000).
            countdownText.setText("" + RandomUtils.randomInt(3500, 4000));
        }

        @Override
        public void onFinish() {
            // Restarting from onFinish makes the counter loop until onDestroy cancels it.
            countdownTimer.start();
        }
    };

    //20秒未能进行匹配自动重新拉取列表数据 不做列表为空的处理
    public CountDownTimer timeoutTimer = new CountDownTimer(1000 * 20, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // pageNum was already advanced when this timer was started, so a reload after 20 idle
            // seconds fetches the next page, not the one shown.
            matchPresenter.loadRecommendList(pageNum);
        }
    };

    //5秒后重试
    public CountDownTimer retryTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Always page 1, because this timer only starts after the first page came back empty.
            matchPresenter.loadRecommendList(1);
        }
    };


    @Override
    public void initView() {
        // The order matters: requestMatchData and bindClickListeners both use fields that
        // initViews assigns.
        initViews();
        requestMatchData();
        bindClickListeners();
    }

    /**
     * 请求网络资源
     */
    public final void requestMatchData() {
        //如果已弹出过权限请求框才去请求匹配设置
        if (SpUtils.getInstance().getBoolean("ShowPermissionRequestDialog", false)) {
            // Until the permission dialog has been shown, the settings are not loaded, so
            // CallStatus and the coupon bar keep whatever values they already had.
            matchPresenter.loadMatchSetting();
        }
        //加载头像列表
        matchPresenter.loadRecommendList(pageNum);
        sessionPresenter.loadBalance();
    }

    /**
     * 绑定点击事件
     */
    public final void bindClickListeners() {
        historyIcon.setOnClickListener(this);
        diamondEntry.setOnClickListener(this);
        countdownTimer.start();
        // A repeat count of -1 is Lottie's infinite repeat, so the animation keeps looping.
        animationView.setRepeatCount(-1);
        bottomCouponLayout.setOnMatchBottomGetCouponListener(new MatchBottomGetCouponLayout.CouponClaimListener() {
            @Override
            public void onClaim() {
                matchPresenter.requestFreeTicket(false);
            }
        });
        arrowLayout.setOnToMatchListener(new MatchArrowLayout.OnToMatchListener() {
            @Override
            public void onBalanceInsufficient() {
                ((MainActivity) getActivity()).showDiamondInterceptDialog(0, 0, "quick_match");
            }

            @Override
            public void onFreeMatchUnavailable() {
                // Shows a loading tip and requests tier set 5; showPriceList dismisses the tip and
                // opens the dialog once the prices arrive.
                if (priceInfos == null || priceInfos.size() == 0) {
                    LoadingDialogs.showTip(context);
                    couponPresenter.loadPrices(5);
                } else {
                    ((MainActivity) getActivity()).showNewVipDialog(priceInfos, 5, "quick_match");
                }

            }

            @Override
            public void onArrowAnimationEnd() {
                startMatchActivity();
            }
        });
    }

    /**
     * 请求头像列表成功
     */
    @Override
    public void showRecommendList(ArrayList<HotRecords> list) {
        Log.i("TTT", " 获取箭靶数据成功 " + (list == null ? 0 : list.size()) + " pageNum " + pageNum);
        // Trace: pageNum 1 with an empty list waits 5 s, then retries page 1. Page 3 with an empty
        // or null list resets to 1 and reloads at once. A null list on page 1 also takes that
        // second branch. A non-empty page 1 sets pageNum to 2 and arms the 20 s timer that fetches
        // page 2.
        if (pageNum == 1 && list != null && list.size() == 0) {
            retryTimer.start();
        } else if (list == null || list.size() <= 0) {
            pageNum = 1;
            matchPresenter.loadRecommendList(1);
        } else {
            pageNum++;
            timeoutTimer.start();
        }
        // Turns off the placeholder mode that onRecommendError switched on.
        adapter.setShowDefaultImage(false);
        if (list != null && list.size() > 10) {
            hotRecords.clear();
        }
        // Each page replaces the previous records, so an empty page also empties the cloud.
        hotRecords.clear();
        // Reached even when list is null, because the null checks above only choose which reload
        // runs and do not return; a null list leaves the cleared records empty.
        if (list != null) {
            hotRecords.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求头像列表失败
     */
    @Override
    public void onRecommendError() {
        // The flag is set before the placeholders are added. There is one placeholder per entry in
        // avatarResIds, ten in all, and each one carries only a drawable id.
        adapter.setShowDefaultImage(true);
        for (int i = 0; i < avatarResIds.length; i++) {
            HotRecords records = new HotRecords();
            records.defaultHerdImage = avatarResIds[i];
            hotRecords.add(records);
        }
        // No timer is started here, so the next load comes from a timer already running, a
        // history-closed event or a new screen; if it succeeds, it starts again from page 1.
        pageNum = 1;
        Log.i("TTT", " 获取箭靶数据失败 " + hotRecords.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新匹配券列表
     */
    @Override
    public void showMatchSetting(MatchInfoBean info, List<MatchClaimBean> mClaimInfos) {
        // The upper time limit is kept in CallStatus, and startMatchActivity passes it on to
        // MatchActivity as matchTime.
        CallStatus.getInstance().setMatchTime(info.data.info.basePriceCfg.timeUpper);
        boolean showNovicePackage = SpUtils.getInstance().getBoolean("NovicePackage", false);
        //首次登录且新手礼包未弹出过时，弹出新手礼包
        if (info.data.info.loginDays == 1 && mClaimInfos != null && mClaimInfos.size() > 0 && !showNovicePackage && mClaimInfos.get(0).status == 0) {
            showNovicePackageDialog(mClaimInfos.get(0).size);
        }
        // mode is the total of every claim's size; for example, claims of sizes 3 and 5 give 8.
        int mode = 0;
        for (int i = 0; i < mClaimInfos.size(); i++) {
            mode += mClaimInfos.get(i).size;
            Log.i("TTT", " 匹配券数量 " + mClaimInfos.get(i).size);
        }
        Log.i("TTT", " 匹配券总量 " + mode);
        Log.i("TTT", " 匹配券列表大小 " + mClaimInfos.size());
        CallStatus.getInstance().setMode(mode);
        // type holds the free-ticket count; startMatchActivity treats any value above 0 as a
        // coupon match.
        CallStatus.getInstance().setType(info.data.info.freeTicket);
        CallStatus.getInstance().setMatchLimit(info.data.info.basePriceCfg.price);
        bottomCouponLayout.updateClaims(info.data.info.freeTicket, mClaimInfos);
        arrowLayout.setFreeTicket(info.data.info.freeTicket);
    }

    /**
     * 匹配券领取成功
     */
    @Override
    public void showFreeTicket(MatchCouponsBean.DataBean data, boolean first) {
        // The new total is stored at once, and loadMatchSetting then refreshes the coupon list and
        // every other CallStatus value.
        CallStatus.getInstance().setType(data.info.total);
        bottomCouponLayout.playLottie();
        bottomCouponLayout.hideClaimContainer();
        matchPresenter.loadMatchSetting();
        // first is true only on the claim made from the novice gift dialog.
        if (first) {
            arrowLayout.showFirstMatchDialog();
        }

        // All values go into the bundle as strings; status "1" with reason "0" marks a successful
        // claim.
        Bundle params = new Bundle();
        params.putString("arrow", "" + data.info.value);
        params.putString("to_uid", UserInfoManager.getInstance().getAccid());
        params.putString("status", "1");
        params.putString("reason", "0");
        params.putString("receive_cnt", "" + data.info.getTimes);
        params.putString("balance", "" + data.info.total);
        AnalyticsEvents.reportEventBundle("match_receive", params);
    }

    /**
     * 匹配券领取失败
     */
    @Override
    public void showMessage(String msg) {
        // This view callback is reported as a failed coupon claim, with the message as the reason
        // and "fail" in every numeric field.
        Bundle params = new Bundle();
        params.putString("arrow", "fail");
        params.putString("to_uid", UserInfoManager.getInstance().getAccid());
        params.putString("status", "0");
        params.putString("reason", msg);
        params.putString("receive_cnt", "fail");
        params.putString("balance", "fail");
        AnalyticsEvents.reportEventBundle("match_receive", params);
    }

    /**
     * 切换主页标签
     */
    @Override
    public void onLoginExpired() {
        ((MainActivity) getActivity()).updateTabState(1, 3);
    }

    /**
     * 重置领取匹配券界面
     */
    @Override
    public void onError() {
        bottomCouponLayout.resetProgress();
    }

    /**
     * =====================================钻石充值档位数据==============================
     * 显示钻石档位
     *
     * @param datas 钻石档位数据
     * @param entry Vip入口
     */
    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> datas, int entry) {
        // The new tiers are added to whatever is cached, and the dialog opens with the full list
        // for the entry the presenter passed back.
        LoadingDialogs.dismissLoading();
        priceInfos.addAll(datas);
        ((MainActivity) getActivity()).showNewVipDialog(priceInfos, entry, "quick_match");

    }

    @Override
    public void hideVipLoading() {

    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        animationView = rootView.findViewById(R.id.animation_view);
        historyIcon = rootView.findViewById(R.id.img_history);
        tagCloudView = rootView.findViewById(R.id.tag_cloud);
        countdownText = rootView.findViewById(R.id.txt_inline_person);
        statusText = rootView.findViewById(R.id.txt_search);
        diamondText = rootView.findViewById(R.id.txt_shit_count);
        diamondEntry = rootView.findViewById(R.id.add_diamond_btn);
        bottomCouponLayout = rootView.findViewById(R.id.btm_coupon_layout);
        arrowLayout = rootView.findViewById(R.id.arrow_layout);
        TextView txTodo = rootView.findViewById(R.id.tx_todo);
        TextView tvTodo = rootView.findViewById(R.id.tv_todo);
        animationView.playAnimation();
        adapter = new AvatarCloudAdapter(hotRecords, context);
        tagCloudView.setAdapter(adapter);
        ((MainActivity) getActivity()).isFinishing();
        // Shows the last persisted balance until updateBalance replaces it.
        diamondCount = SpUtils.getInstance().getInt("diamond");
        diamondText.setText(diamondCount + "");
    }

    /**
     * 更新钻石数量
     */
    @Override
    public void updateBalance(int count) {
        Log.i("TTT", " 获取账户余额成功 " + count);
        this.diamondBalance = count;
        diamondText.setText(count + "");
        // Red is applied at 10 or less; for example, a balance of 10 turns red, while 11 leaves
        // the current color as it is.
        if (count <= 10) {
            diamondText.setTextColor(context.getResources().getColor(R.color.text_red));
        }
        // The arrow layout needs the balance to choose between matching and onBalanceInsufficient.
        arrowLayout.setDiamond(count);
        // The balance is persisted so initViews can show it on the next start, and it is broadcast
        // as an BalanceChangedEvent, which this fragment's own onMainEvent also receives.
        SpUtils.getInstance().putInt("diamond", count);
        EventBus.getDefault().post(new BalanceChangedEvent(count));
    }

    @Override
    public void onBalanceLoadFailed() {
        Log.i("TTT", " 获取账户余额失败 ");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_history:
                // Closing that history screen posts the MatchHistoryClosedEvent handled by
                // MatchRefreshEvent.
                startActivity(new Intent(context, MatchHistoryActivity.class));
                break;
            case R.id.add_diamond_btn:
                ((MainActivity) getActivity()).navigateWithString("/list/diamond_activity", "source", "quick_match");
                break;
            case R.id.match_setting_btn:
                matchPresenter.loadMatchSetting();
                break;
            default:
                break;
        }
    }

    public final void showNovicePackageDialog(int count) {
        BasePopupView dialog = null;
        PopupBuilder popupBuilder = new PopupBuilder(context);
        // A light popup: a tap outside dismisses it, with no shadow and no status bar.
        popupBuilder.dismissOnTouchOutside(true);
        popupBuilder.hasShadowBg(false);
        popupBuilder.hasStatusBar(false);
        dialog = new NovicePackageDialog(context, count, new ToggleListener() {
            @Override
            public void onToggle(String key, boolean open) {
                // The flag is written before the claim is requested, so the gift never returns,
                // even if the claim then fails.
                SpUtils.getInstance().putBoolean("NovicePackage", true);
                // true sends the result down the first-claim path in showFreeTicket, which opens
                // the first-match dialog.
                matchPresenter.requestFreeTicket(true);
            }
        });
        popupBuilder.asCustom(dialog);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(BalanceChangedEvent count) {
        // Handles balance posts from other screens as well as the one updateBalance posts itself,
        // so the text and the arrow stay in step.
        diamondText.setText(count.value + "");
        arrowLayout.setDiamond(count.value);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MatchRefreshEvent(MatchHistoryClosedEvent markerFour) {
        // Reloads the same data as requestMatchData, since the history screen may have changed
        // coupons or balance.
        if (SpUtils.getInstance().getBoolean("ShowPermissionRequestDialog", false)) {
            matchPresenter.loadMatchSetting();
        }
        matchPresenter.loadRecommendList(pageNum);
        if (timeoutTimer != null) {
            // The timer is cancelled after the reload request; showRecommendList may start it
            // again when the new page arrives.
            timeoutTimer.cancel();
        }
        sessionPresenter.loadBalance();
    }

    /**
     * The timers go with the fragment: their reloads reach the presenter, whose view is gone by then.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This must be cancelled here, because its onFinish restarts it and it would otherwise
        // never stop.
        countdownTimer.cancel();
        timeoutTimer.cancel();
        retryTimer.cancel();
    }

    /**
     * 跳转至匹配页面
     */
    private void startMatchActivity() {
        Bundle params = new Bundle();
        // For example, type 2 reports "1" with arrow_balance "2", and type 0 reports "0".
        params.putString("type", CallStatus.getInstance().getType() > 0 ? "1" : "0");
        params.putString("consume_quantity", CallStatus.getInstance().getMatchLimit() + "");
        params.putString("arrow_balance", CallStatus.getInstance().getType() + "");
        params.putString("diamond_balance", diamondBalance + "");
        params.putLong("click_time", System.currentTimeMillis());
        params.putString("UserID", UserInfoManager.getInstance().getAccid());
        AnalyticsEvents.getFirebaseAnalytics().setUserId(UserInfoManager.getInstance().getAccid());
        AnalyticsEvents.getFirebaseAnalytics().logEvent("random_request_test", params);
        AnalyticsEvents.reportEventMethodResult("match_random_request", "request_match", "start");
        // Stops the idle reload so the avatar list does not change while the match screen is open.
        if (timeoutTimer != null) timeoutTimer.cancel();
        Intent intent = new Intent(context, MatchActivity.class);
        // The mapping is inverted compared with the analytics "type": a coupon count above 0 sends
        // "1", and anything else sends "2".
        intent.putExtra("matchingType", CallStatus.getInstance().getType() <= 0 ? "2" : "1");
        intent.putExtra("matchTime", CallStatus.getInstance().getMatchTime());
        startActivity(intent);
    }
}
