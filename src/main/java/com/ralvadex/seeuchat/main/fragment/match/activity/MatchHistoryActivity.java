/*
 * Shows the match history screen and starts calls or matching from it. Two tabs swap a
 * missed-match fragment and a succeeded-match fragment inside one container. A call from
 * startCallWithDiamondCheck works like this for VIP users: a balance request, then a 60-diamond
 * check, then startVideoCall, which needs three runtime permissions. Non-VIP users are sent toward
 * a VIP price dialog instead. startMatch either jumps straight to MatchActivity, or loads the
 * balance for updateBalance, or loads VIP prices for showPriceList. Every exit through finish
 * posts MatchHistoryClosedEvent.
 */
package com.ralvadex.seeuchat.main.fragment.match.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.entity.diamond.DiamondTotalBean;
import com.ralvadex.seeuchat.main.fragment.match.fragment.MissedFragment;
import com.ralvadex.seeuchat.main.fragment.match.fragment.SucceededFragment;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import app.session.FragmentLayout;
import app.event.MatchHistoryClosedEvent;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.call.manager.CallStatus;
import app.chat.contract.RequestView;
import app.chat.contract.LoadView;
import app.chat.presenter.AccountPresenter;
import app.account.UserInfoManager;
import app.util.AnalyticsEvents;
import app.util.PermissionHelper;
import app.vip.contract.VipPresenter;
import app.vip.contract.VipView;
import app.vip.impl.VipPresenterImpl;
import app.util3.SignUtil;
import app.util3.Throttle;
import app.loading.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.WeakHashMap;

@FragmentLayout(layoutId = 2131492931)
@Route(path = "/match/match_history_activity")
public class MatchHistoryActivity extends BaseCallActivity implements VipView, LoadView {

    public ImageView backButton;
    public TextView missedTab;
    public TextView succeededTab;
    public FrameLayout fragmentContainer;
    public MissedFragment missedFragment;
    public SucceededFragment succeededFragment;
    /**
     * requestPermissionsIfNeeded checks these as a group, and startVideoCall checks them one at a
     * time by index, so the order matters: 0 is audio, 1 is camera, 2 is storage.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Both presenters are built with this activity as their view, so their results come back
     * through the callback overrides below, such as showPriceList and updateBalance.
     */
    public VipPresenter presenter = new VipPresenterImpl(this);
    public RequestView matchPresenter = new AccountPresenter(this);
    /**
     * Collects every list passed to showPriceList. Each delivery appends, so repeated loads add
     * entries rather than replacing them.
     */
    public List<VipBean.DataBean.PriceInfoBean> vipPriceList3 = new ArrayList<>();

    @Override
    public void initViews() {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while this screen
        // is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        backButton = findViewById(R.id.back_button);
        missedTab = findViewById(R.id.missed_tab);
        succeededTab = findViewById(R.id.succeeded_tab);
        fragmentContainer = findViewById(R.id.fragment_container);
        // Runs only after the views are found, because showTab styles both tab TextViews and would
        // hit null fields if called earlier.
        showTab(0);

        backButton.setOnClickListener(v -> finish());
        missedTab.setOnClickListener(v -> {
            // When Throttle.checkTime1(1000) returns true the tap is dropped, so rapid repeat taps
            // do not start another fragment transaction.
            if (Throttle.checkTime1(1000))
                return;
            showTab(0);
        });
        succeededTab.setOnClickListener(v -> {
            if (Throttle.checkTime1(1000))
                return;
            showTab(1);
        });


    }

    public void startVideoCall(String account, String userType) {
        // Asks for all missing permissions at once first. The checks below then run in order, and
        // the first permission not yet granted ends the method, so no call starts until all three
        // are held.
        requestPermissionsIfNeeded();
        if (!checkPermission(REQUIRED_PERMISSIONS[0], 22) ||
                !checkPermission(REQUIRED_PERMISSIONS[1], 22) ||
                !checkPermission(REQUIRED_PERMISSIONS[2], 22)) {
            return;
        }

        // Math.random() is in [0, 1), so the product lies in [100000, 1000000) and the cast gives
        // a six-digit number; for example 0.5 gives (4.5 + 1) * 100000 = 550000.
        int channelId = (int) ((Math.random() * 9 + 1) * 100000);
        // With account "abc", userType "2" and 550000 the key is "41_VIDEOabc2550000". The random
        // part makes repeated calls to the same user likely to get different keys.
        String channelKey = "41_VIDEO" + account + userType + channelId;

        startVideoChatIfAvailable(userType, channelKey, 0, account, false, "Recommended_page");
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it fires a request for
     * that single permission with the given code and returns false at once, without waiting for
     * the user's answer.
     */
    public boolean checkPermission(String permission, int requestCode) {
        Log.d("", "checkSelfPermission " + permission + " " + requestCode);
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }



    public void startCallWithDiamondCheck(String account, String userType) {
        // VIP users get a live balance check before dialing; everyone else is sent toward buying
        // VIP.
        if (UserInfoManager.getInstance().getVip() == 1) {
            String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/user/account";
            // A TreeMap keeps keys in sorted order for SignUtil.sign. The signature goes in the
            // Sign header alongside the app id, the current time in milliseconds and the user
            // token.
            TreeMap<String, String> params = new TreeMap<>();
            WeakHashMap<String, String> headers = new WeakHashMap<>();

            headers.put("AppId", "YOUR_APP_ID");
            headers.put("CurTime", "" + System.currentTimeMillis());
            headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
            headers.put("Token", UserInfoManager.getInstance().getUserToken());
            HttpRequests.postFormRequest(url, headers, params, this, DiamondTotalBean.class, new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    DiamondTotalBean diamondTotalBean = (DiamondTotalBean) o;
                    // Only response code 1000 is acted on. Any other code, and onError, leave the
                    // screen as it is, with no call and no dialog.
                    if (diamondTotalBean.code == 1000) {
                        // The fresh balance is cached under "diamond" before the threshold test,
                        // so the stored value is updated even when the call is refused.
                        SPUtils.getInstance().put("diamond", diamondTotalBean.data.account.diamond);

                        // 60 diamonds is the floor for dialing: a balance of 60 starts the call,
                        // and 59 shows the diamond dialog.
                        if (diamondTotalBean.data.account.diamond >= 60) {
                            AnalyticsEvents.reportEventMethodResult("User_dialing", "match_history_call", "6");
                            startVideoCall(account, userType);
                        } else {
                            showDiamondInterceptDialog(0, 0, "match_history_call");
                        }
                    }
                }

                @Override
                public void onError() {
                }
            });

        } else {
            // With no cached price list, prices are requested from the presenter instead of
            // opening the dialog. With one, the dialog opens at once with selection 2.
            if (vipPriceList == null || vipPriceList.size() == 0) {
                presenter.loadPrices(2);
            } else {
                showNewVipDialog(vipPriceList, 2, "match_history_call");
            }
        }
    }

    public void startMatch() {
        Log.i("TTT", "去匹配");
        // A positive CallStatus type sends the user straight to matching with type "1", skipping
        // the balance check. Otherwise VIP users go through loadBalance and updateBalance, and
        // others are sent to VIP prices with loadPrices(5).
        if (CallStatus.getInstance().getType() > 0) {
            startMatchActivity("1");
        } else if (UserInfoManager.getInstance().getVip() == 1) {
            matchPresenter.loadBalance();
        } else {
            presenter.loadPrices(5);
        }
    }

    @Override
    public void resumeOrSplash() {
        super.resumeOrSplash();
    }

    /**
     * Asks for all three permissions in one request with code 22, the same code checkPermission
     * uses, when any one is missing. Does nothing when all are granted.
     */
    public final void requestPermissionsIfNeeded() {
        if (!PermissionHelper.hasPermissions(this, REQUIRED_PERMISSIONS)) {
            // Request permissions.
            requestPermissions(REQUIRED_PERMISSIONS, 22);
        }
    }

    /**
     * Hides every fragment already added, then shows the chosen one, creating and adding it on
     * first use. Fragments are kept rather than replaced, so a tab keeps its state when the user
     * switches back. Values other than 0 and 1 hide both and restyle nothing.
     */
    public final void showTab(int whichTab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        hideFragments(transaction);

        switch (whichTab) {
            // The selected tab takes one text color and a drawable background, and the other tab
            // takes the other color and a plain color background; case 1 mirrors case 0.
            case 0:
                missedTab.setTextColor(getResources().getColor(2131099823));
                succeededTab.setTextColor(getResources().getColor(2131100147));
                missedTab.setBackground(getDrawable(2131231779));
                succeededTab.setBackgroundColor(getResources().getColor(2131100118));
                if (missedFragment == null) {
                    missedFragment = new MissedFragment();
                    transaction.add(R.id.fragment_container, missedFragment);
                } else {
                    transaction.show(missedFragment);
                }
                break;
            case 1:
                succeededTab.setTextColor(getResources().getColor(2131099823));
                missedTab.setTextColor(getResources().getColor(2131100147));
                missedTab.setBackgroundColor(getResources().getColor(2131100118));
                succeededTab.setBackground(getDrawable(2131231779));
                if (succeededFragment == null) {
                    succeededFragment = new SucceededFragment();
                    transaction.add(R.id.fragment_container, succeededFragment);
                } else {
                    transaction.show(succeededFragment);
                }
                break;
        }

        // commitAllowingStateLoss lets the switch commit even after the activity state is saved,
        // instead of throwing; the change can then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * This screen finishes after launching the match screen, and finish() posts MatchHistoryClosedEvent.
     */
    public final void startMatchActivity(String matchingType) {
        Intent intent = new Intent(this, MatchActivity.class);
        intent.putExtra("matchingType", matchingType);
        // matchingType is "1" when called from startMatch and "2" when called from updateBalance;
        // the match time from CallStatus travels with it.
        intent.putExtra("matchTime", CallStatus.getInstance().getMatchTime());
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginExpired() {
        // Login expiry is handed to resumeOrSplash, whose override here only defers to the base
        // class.
        resumeOrSplash();
    }

    /**
     * The null checks skip fragments not yet created, so this also works before the first add.
     */
    public final void hideFragments(FragmentTransaction transaction) {
        if (missedFragment != null) {
            transaction.hide(missedFragment);
        }
        if (succeededFragment != null) {
            transaction.hide(succeededFragment);
        }
    }

    @Override
    public void updateBalance(int diamond) {
        // Receives the balance loaded by matchPresenter in startMatch. A balance equal to the
        // limit is enough: with a limit of 30, 30 opens matching with type "2" and 29 shows the
        // diamond dialog.
        if (diamond >= CallStatus.getInstance().getMatchLimit()) {
            startMatchActivity("2");
        } else {
            showDiamondInterceptDialog(0,0, "match_history_call");
        }
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> list, int selectPosition) {
        // The dialog is given the list passed in, not the accumulated vipPriceList3, and the
        // loading overlay is hidden before it opens.
        vipPriceList3.addAll(list);
        LoadingDialogs.hide();
        showNewVipDialog(list, selectPosition, "match_history_call");
    }

    @Override
    public void hideVipLoading() {
        LoadingDialogs.hide();
    }

    /**
     * MatchHistoryClosedEvent is posted on every finish, including the back button and the jump to the match
     * screen.
     */
    @Override
    public void finish() {
        super.finish();
        org.greenrobot.eventbus.EventBus.getDefault().post(new MatchHistoryClosedEvent());
    }

    @Override
    public void onBalanceLoadFailed() {

    }
}
