/*
 * Shows the result card after a random match and offers the next step. initViews reads the
 * partner's info, behaviour and like result from the intent, fills the photo banner, name, age and
 * like status, and reports a show event. The buttons lead to a text chat, a paid video call, a new
 * match or closing, each reporting a click event with its action code. The video and rematch paths
 * branch on VIP status: VIP users go through a balance check first, others get a VIP price dialog
 * once prices load through paymentPresenter.
 */
package com.ralvadex.seeuchat.main.fragment.match.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.entity.diamond.DiamondTotalBean;
import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import app.storage.SpUtils;
import app.util3.DisplayUtil;
import app.session.FragmentLayout;
import app.http.HttpRequests;
import app.http.HttpCallback;
import app.chat.contract.LoadView;
import app.chat.contract.RequestView;
import app.chat.presenter.AccountPresenter;
import app.call.manager.CallStatus;
import app.match.adapter.BannerImageAdapter;
import app.util.AnalyticsEvents;
import app.util.PermissionHelper;
import app.config.AppConfig;
import app.account.UserInfoManager;
import lib.app.core.event.MatchPageClosedEvent;
import app.vip.contract.VipView;
import app.vip.contract.VipPresenter;
import app.vip.impl.VipPresenterImpl;
import app.util3.SignUtil;
import app.util3.DrawableUtil;
import app.util3.NetworkUtil;
import app.util3.Throttle;
import app.loading.LoadingDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

@FragmentLayout(layoutId = R.layout.activity_match_ends)
@Route(path = "/match/match_ends_activity")
public class MatchEndsActivity extends BaseCallActivity implements View.OnClickListener, VipView, LoadView {
    private LottieAnimationView loadingAnimation;
    private TextView genderAgeText;
    private TextView nameText;
    private ImageView rematchButton;
    private ImageView closeButton;
    private ImageView chatButton;
    private ImageView videoCallButton;
    private ImageView likeStatusIcon;
    private TextView statusText;
    private Banner photoBanner;
    private RelativeLayout statusLayout;
    /**
     * Replaced by the partner's accid in initView.
     */
    private String partnerAccid = "100000001";
    private GoMatchInfoBean.DataBean.UserInfoBean userInfo;
    private GoMatchInfoBean.DataBean.UserBehaviorBean userBehavior;
    /**
     * Holds -1 when the extra is missing and is reported as relation_request in every event.
     */
    private int loveResult;
    private VipPresenter paymentPresenter = new VipPresenterImpl(this);
    private RequestView dialPresenter = new AccountPresenter(this);
    /**
     * Each loaded price list is appended here without clearing.
     */
    private List<VipBean.DataBean.PriceInfoBean> priceList = new ArrayList<>();
    private List<String> photoUrls = new ArrayList<>();

    /**
     * All three are needed before a video call; batch and single requests share request code 22.
     */
    public final static String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    public void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 禁止截屏
        Intent intent = getIntent();
        // Both extras are required: userInfo is read in initView and both tracking methods and
        // userBehavior in initView, so a missing one throws NullPointerException.
        userInfo = (GoMatchInfoBean.DataBean.UserInfoBean) intent.getSerializableExtra("UserInfo");
        userBehavior = (GoMatchInfoBean.DataBean.UserBehaviorBean) intent.getSerializableExtra("UserBehavior");
        loveResult = intent.getIntExtra("LoveResult", -1);
        nameText = findViewById(R.id.nameText);
        genderAgeText = findViewById(R.id.genderAgeText);
        statusLayout = findViewById(R.id.statusLayout);
        statusText = findViewById(R.id.statusText);
        likeStatusIcon = findViewById(R.id.likeStatusIcon);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        photoBanner = findViewById(R.id.photoBanner);
        rematchButton = findViewById(R.id.rematchButton);
        closeButton = findViewById(R.id.closeButton);
        videoCallButton = findViewById(R.id.videoCallButton);
        chatButton = findViewById(R.id.chatButton);
        loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
        // initView must run before setupBanner because it fills photoUrls, the list the banner
        // adapter shows.
        initView();
        bindClickListeners();
        setupBanner();
        trackMatchFinishShow();
    }

    /**
     * 检查并请求所需的权限
     */
    private void requestRequiredPermissions() {
        // The batch request is only made when at least one permission is missing.
        if (!PermissionHelper.hasPermissions(this, permissions)) {
            this.requestPermissions(permissions, 22);
        }
    }

    /**
     * 请求单个权限
     *
     * @param permission  权限String
     * @param requestCode 请求码
     * @return 返回是否允许权限
     */
    public boolean requestPermission(String permission, int requestCode) {
        Log.d("", "checkSelfPermission " + permission + " " + requestCode);
        // Returns true when already granted; otherwise it starts a request and returns false, so
        // the caller has to be triggered again after the user answers.
        int checkSelfPermission = ActivityCompat.checkSelfPermission(this, permission);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    public void checkBalanceThenCall(String myAccid, String otherAccid) {
        // The signature is computed over this empty, key-sorted form map, which is also the
        // request body.
        TreeMap<String, String> map = new TreeMap<>();
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/user/account";
        Map<String, String> headers = new WeakHashMap<>();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", System.currentTimeMillis() + "");
        headers.put("Sign", SignUtil.sign(map, "YOUR_SIGN_KEY"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());
        HttpRequests.postFormRequest(url, headers, map, this, DiamondTotalBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                DiamondTotalBean result = (DiamondTotalBean) object;
                // Only code 1000 is handled; other codes and onError do nothing. 60 diamonds is
                // the threshold: 60 starts the call, 59 shows the diamond dialog.
                if (result.code == 1000) {
                    SpUtils.getInstance().putInt("diamond", result.data.account.diamond);
                    if (result.data.account.diamond >= 60) {
                        AnalyticsEvents.reportEventMethodResult("User_dialing"
                                , "match_end_call"
                                , "6");
                        startVideoCall(myAccid, otherAccid);
                    } else {
                        AnalyticsEvents.reportEventMethodResult("User_dialing"
                                , "Recommended_page"
                                , "5");
                        showDiamondInterceptDialog(0, 0, "match_end_call");
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 启动视频通话
     *
     * @param myAccid Your account ID
     * @param ueAccid The account ID
     */
    public void startVideoCall(String myAccid, String ueAccid) {
        requestRequiredPermissions();
        // && stops at the first missing permission, which gets its own request, so the call starts
        // only when all three are already granted.
        if (requestPermission(permissions[0], 22) && requestPermission(permissions[1], 22) && requestPermission(permissions[2], 22)) {
            trackMatchFinishClick("1");
            int random = (int) ((Math.random() * 9 + 1) * 100000);
            // The channel joins own accid, partner accid and a six-digit random from 100000 to
            // 999999: accids 7 and 9 with 550000 give 41_VIDEO79550000.
            String channel = "41_VIDEO" + myAccid + ueAccid + random;
            startVideoChatIfAvailable(ueAccid, channel, 0, myAccid, false, "Recommended_page");
        }
    }


    /**
     * Reports action 4, starts a fresh MatchActivity with the given type and stored match time,
     * then closes this screen.
     */
    private void rematch(String type) {
        trackMatchFinishClick("4");
        Intent intent = new Intent(this, MatchActivity.class);
        intent.putExtra("matchingType", type);
        intent.putExtra("matchTime", CallStatus.getInstance().getMatchTime());
        startActivity(intent);
        finish();
    }


    /**
     * 设置轮播图
     */
    private void setupBanner() {
        // 10 dp indicator dots with a 30 dp margin; pages advance every 3000 ms.
        photoBanner.setAdapter(new BannerImageAdapter(photoUrls, this))
                .setIndicator(new CircleIndicator(this))
                .setIndicatorWidth(BannerUtils.dp2px(10), BannerUtils.dp2px(10))
                .setIndicatorSelectedColorRes(R.color.point_text_color_red)
                .setIndicatorNormalColorRes(R.color.wx_black_6)
                .setLoopTime(3000)
                .setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(30)));
    }

    /**
     * 匹配页面展示
     */
    private void trackMatchFinishShow() {
        Bundle bundle = new Bundle();
        bundle.putString("to_uid", userInfo.accid);
        bundle.putString("to_userType", userInfo.type + "");
        // room_id reuses the partner's accid.
        bundle.putString("room_id", userInfo.accid + "");
        bundle.putString("relation_request", loveResult + "");
        AnalyticsEvents.reportEventBundle("random_match_finish_show", bundle);
    }


    /**
     * 上传匹配结束操作按钮的点击事件
     *
     * @param action 1：视频通话 2：文字聊天 4：快速匹配 5：关闭
     */
    public void trackMatchFinishClick(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("to_uid", userInfo.accid);
        bundle.putString("to_userType", userInfo.type + "");
        bundle.putString("room_id", userInfo.accid + "");
        bundle.putString("relation_request", loveResult + "");
        bundle.putString("action", action);
        AnalyticsEvents.reportEventBundle("random_match_finish_click", bundle); //点击其他按钮
    }

    /**
     * 点击事件监听
     */
    private void bindClickListeners() {
        rematchButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        videoCallButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
    }


    @Override
    public void finish() {
        super.finish();
        // Posts the same closing event as MatchActivity, so subscribers hear of this page closing
        // on every exit path.
        EventBus.getDefault().post(new MatchPageClosedEvent());
    }


    /**
     * 初始化UI
     */
    private void initView() {
        // The head image always comes first, then each photo whose URL is non-null and non-empty,
        // in order; three photos with one empty URL give three banner pages.
        photoUrls.add(userInfo.headUrl);
        if (userInfo.photos != null && userInfo.photos.size() > 0) {
            for (int i = 0; i < userInfo.photos.size(); i++) {
                if (userInfo.photos.get(i) != null && userInfo.photos.get(i).url != null && !userInfo.photos.get(i).url.isEmpty()) {
                    photoUrls.add(userInfo.photos.get(i).url);
                }
            }
        }
        partnerAccid = userInfo.accid;
        nameText.setText(userInfo.name);
        if (userInfo.gender == 1) {// 男
            genderAgeText.setCompoundDrawables(DrawableUtil.getBoundedDrawable(R.mipmap.ic_male_match,0,0,DisplayUtil.dp2px(9),DisplayUtil.dp2px(11)), null, null, null);
            genderAgeText.setBackgroundResource(R.drawable.shape_gradient_corners_boy);
        } else {
            genderAgeText.setCompoundDrawables(DrawableUtil.getBoundedDrawable(R.mipmap.ic_female_match,0,0,DisplayUtil.dp2px(9),DisplayUtil.dp2px(11)), null, null, null);
            genderAgeText.setBackgroundResource(R.drawable.shape_gradient_corners_girl);
        }

        if (userInfo.birthday != null) {
            int nowYear = Calendar.getInstance().get(Calendar.YEAR);
            // The birthday must start with a four-digit year, or substring or parseInt throws;
            // month and day are ignored, so the age reads one year high until the birthday passes.
            int useYear = Integer.parseInt(userInfo.birthday.substring(0, 4));
            genderAgeText.setText(String.valueOf(nowYear - useYear));
        }
        // Checked in priority order both, partner, self; the index 0 to 3 goes into the global
        // AppConfig.selectedIndex, later passed to the chat screen as LikeStatus.
        if (userBehavior.bothSidesClick) { // 双方同时点击
            AppConfig.selectedIndex = 0;
            likeStatusIcon.setImageResource(R.mipmap.ic_filled_heart_match_end);
            statusText.setText(getString(R.string.both_like_each_other));
        } else if (userBehavior.robotClick) { // 对方主动点击
            AppConfig.selectedIndex = 1;
            likeStatusIcon.setImageResource(R.mipmap.ic_heart_fill);
            statusText.setText(getString(R.string.he_likes_you));
        } else if (userBehavior.userClick) { // 自己点击
            AppConfig.selectedIndex = 2;
            likeStatusIcon.setImageResource(R.mipmap.ic_friends_fill_agree_green);
            statusText.setText(getString(R.string.you_liked));
        } else {
            AppConfig.selectedIndex = 3;
            statusLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.chatButton) {
            trackMatchFinishClick("2");
            // finish does not stop this method, so the chat intent below is still started.
            finish();
            Intent intent = new Intent(this, P2PChatActivity.class);
            intent.putExtra("account", partnerAccid);
            intent.putExtra("FLAG", "MatchEnd");
            intent.putExtra("HeadUrl", userInfo.headUrl);
            intent.putExtra("LikeStatus", AppConfig.selectedIndex);
            startActivity(intent);
        } else if (i == R.id.videoCallButton) {
            // Nothing happens when offline, logged out, or clicked again within 1000 ms.
            if (NetworkUtil.isNetworkAvailable() && UserInfoManager.getInstance().isLoggedIn()) {
                if (!Throttle.isFastClick(1000)) {
                    AnalyticsEvents.reportEvent("Match_Missed_Video_Click");
                    AnalyticsEvents.reportEvent("Match_Missed_dialing");
                    if (UserInfoManager.getInstance().getVip() == 1) {
                        checkBalanceThenCall(UserInfoManager.getInstance().getAccid(), userInfo.accid);
                    } else {
                        // Cached prices open the dialog at once; otherwise loadPrices(2) fetches
                        // them and showPriceList opens it with source match_end_call.
                        if (vipPriceList == null || vipPriceList.size() == 0) {
                            paymentPresenter.loadPrices(2);
                        } else {
                            showNewVipDialog(vipPriceList, 2, "match_end_call");
                        }
                    }
                }
            }

        } else if (i == R.id.closeButton) {
            trackMatchFinishClick("5");
            this.finish();
        } else if (i == R.id.rematchButton) {
            // A positive CallStatus type rematches at once with type 1; otherwise VIP users go
            // through loadBalance and updateBalance, others through loadPrices(5) and the
            // match_end_switch dialog.
            if (CallStatus.getInstance().getType() > 0) {
                rematch("1");
            } else {
                if (UserInfoManager.getInstance().getVip() == 1) {
                    dialPresenter.loadBalance();
                } else {
                    paymentPresenter.loadPrices(5);
                }
            }
        }
    }


    @Override
    public void updateBalance(int balance) {
        // A balance equal to the limit passes: with a limit of 20, a balance of 20 rematches with
        // type 2 and 19 shows the diamond dialog.
        if (balance >= CallStatus.getInstance().getMatchLimit()) {
            rematch("2");
        } else {
            showDiamondInterceptDialog(0, 0, "match_end_switch");
        }
    }

    @Override
    public void showPriceList(List<VipBean.DataBean.PriceInfoBean> info, int type) {
        priceList.addAll(info);
        LoadingDialogs.dismiss();
        // Type 5 comes from the rematch path and any other type from the video call path, which
        // sets the dialog's source.
        showNewVipDialog(info, type, type == 5 ? "match_end_switch" : "match_end_call");
    }

    public void onPriceLoadFailed() {
        // Only the loading dialog is dismissed; no price dialog is shown.
        LoadingDialogs.dismiss();
    }

    @Override
    public void hideVipLoading() {
        LoadingDialogs.dismiss();
    }


    @Override
    public void onBalanceLoadFailed() {

    }

    @Override
    public void onLoginExpired() {
        resumeOrSplash();
    }
}
