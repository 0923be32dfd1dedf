/*
 * Shows another user's profile: a photo banner, Info and Video tabs, the user's name, age, flag
 * and bio. From it the viewer can like, say hi, block, report or start a paid video call.
 * Presenters built in the constructor are each given this activity as their view, and results
 * arrive through its callbacks; profile data is applied in onProfileLoaded. The call path is
 * checkCallPrice, then either the VIP dialog or requestDiamondBalance, then startVideoCallFlow,
 * which sets isCalling. Call-statistics events received over EventBus then post one summary
 * message into the chat and clear the flag. The routed accountId, entryType and entryPosition are
 * echoed back in the events sent to the list screen.
 */
package com.ralvadex.seeuchat.detail.profile;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.dialog.ProfileBioDialog;
import com.ralvadex.seeuchat.dialog.ScreenBottomDialog;
import com.ralvadex.seeuchat.entity.detail.profile.PhotoListBean;
import com.ralvadex.seeuchat.entity.detail.profile.ProfileDetailBean;
import com.ralvadex.seeuchat.entity.diamond.DiamondTotalBean;
import com.ralvadex.seeuchat.entity.im.CallStatisticsBean;
import com.ralvadex.seeuchat.entity.im.DeleteSessionMessageEvent;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.ralvadex.seeuchat.widget.ScaleTransitionPagerTitleView;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talvivel.lib_common.weight.dialog.ProfileBottomDialog;
import com.talvivel.lib_common.weight.dialog.ProfileDislikeDialog;
import com.talvivel.lib_common.weight.dialog.SayHiDialog;
import com.talvivel.lib_common.weight.dialog.SuccessDialog;
import com.youth.banner.Banner;

import app.banner.BannerHelper;
import app.session.FragmentLayout;
import app.ui.profile.contract.BlacklistView;
import app.ui.profile.contract.LikeView;
import app.ui.profile.contract.ProfilePresenterContract;
import app.ui.profile.contract.ProfileView;
import app.ui.profile.contract.BlacklistPresenterContract;
import app.ui.profile.contract.LikePresenterContract;
import app.ui.profile.pager.ProfilePagerAdapter;
import app.ui.profile.presenter.BlacklistPresenter;
import app.ui.profile.presenter.LikePresenter;
import app.ui.profile.presenter.ProfilePresenter;
import app.event.ProfileDeleteItemEvent;
import app.event.SayHiItemEvent;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.hot.contract.SayHiPresenter;
import app.hot.contract.SayHiView;
import app.hot.presenter2.SayHiPresenterImpl;
import app.chat.message.ChatMessageSender;
import app.chat.message.SessionInfo;
import app.im.FriendManager;
import app.countdown.CountdownPresenterImpl;
import app.countdown.CountdownView;
import app.account.UserInfoManager;
import app.util.AnalyticsEvents;
import app.util.CountryFlagMapper;
import app.util.PermissionHelper;
import app.util.RandomUtils;
import app.vip.contract.VipView;
import app.vip.contract.VipPresenter;
import app.vip.impl.VipPresenterImpl;
import app.toast.ToastHelper;
import lib.widget.popup.builder.PopupBuilder;
import com.popup.core.callback.PopupEventListener;
import app.callback.ActionListener;
import app.page.TimeoutPlaceholder;
import app.util3.DrawableUtil;
import app.util3.PrefsUtil;
import app.util3.SignUtil;
import app.util3.Throttle;
import app.util3.NetworkUtil;
import app.loading.LoadingDialogs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;
import java.util.WeakHashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routed at /detail/profile_activity. Callers pass the accid, headUrl, type, position and
 * userToken extras, which the generated injector copies into the fields below during onCreate.
 */
@FragmentLayout(layoutId = 2131492940)
@Route(path = "/detail/profile_activity")
public class ProfileActivity extends BaseCallActivity implements ProfileView, BlacklistView, LikeView, SayHiView, VipView, CountdownView {

public static final String TAG = ProfileActivity.class.getSimpleName();

/**
 * Account of the profile being shown. It is the fetch key, the like, say-hi and block target, and
 * the chat session id. Comparing it with currentAccount decides whether the viewer is looking at
 * their own profile.
 */
@Autowired(name = "accid")
public String accountId;

@Autowired(name = "headUrl")
public String headUrl;

/**
 * Identifies the screen that opened this one, and is 0 when the extra is absent. A value of 100
 * makes the say-hi paths finish instead of opening a chat. Values 16 to 18 make an unlike post a
 * delete event.
 */
@Autowired(name = "type")
public int entryType;

/**
 * Position of the entry on the calling screen. It is sent back unchanged in ProfileDeleteItemEvent
 * and SayHiItemEvent so that screen can find the row.
 */
@Autowired(name = "position")
public int entryPosition;

@Autowired(name = "userToken")
public String userToken;

//打招呼状态 1 未点击  0已点击
public int sayHiState = 1;


@BindView(R.id.profile_magic_indicator)
public MagicIndicator mProfileMagicIndicator;
// 头部Banner
@BindView(R.id.profile_banner)
public Banner mProfileBanner;
@BindView(R.id.profile_hot_list_view_pager)
public ViewPager mHotListViewPager;
@BindView(R.id.profile_no_video_call_layout)
public RelativeLayout mProfileNoVideoCallLayout;
// 位置
@BindView(R.id.profile_location_iv)
public ImageView mProfileLocationIv;
@BindView(R.id.profile_location_tv)
public TextView mProfileLocationTv;
@BindView(R.id.root_cl)
public RelativeLayout mRootCl;
// 名字
@BindView(R.id.profile_name_tv)
public TextView mProfileNameTv;
// 用户Id
@BindView(R.id.profile_user_id_tv)
public TextView mProfileUserIdTv;
@BindView(R.id.profile_bio_tv)
public TextView mProfileBioTv;

@BindView(R.id.profile_video_call_layout)
public RelativeLayout mProfileVideoCallLayout;
// 视频通话按钮
@BindView(R.id.profile_video_call_btn)
public LottieAnimationView mProfileVideoCallBtn;

// 打招呼
@BindView(R.id.profile_hi_iv)
public ImageView mProfileHiIv;

// 点赞按钮
@BindView(R.id.profile_like_iv)
public LottieAnimationView mProfileLikeIv;
// 点赞数量
@BindView(R.id.like_num_tv)
public TextView mLikeNumTv;

/**
 * Shows the computed age, plus a gender icon and background, set in onProfileLoaded.
 */
@BindView(R.id.vip_ago_tv)
public TextView mProfileAgeTv;

// 更多按钮

@BindView(R.id.profile_more_iv)
public ImageView mProfileMoreIv;


@BindView(R.id.user_info_layout)
public RelativeLayout mUserInfoLayout;

/**
 * Hidden together with the bio text when the profile has no description.
 */
@BindView(R.id.view_details_dio)
public LinearLayout mViewDetailsDio;

public BlacklistPresenterContract blockPresenter;

/**
 * In the code here it is only used to fetch the profile for accountId, via startVideoCall.
 */
public ProfilePresenterContract videoCallPresenter;

public LikePresenterContract likePresenter;

public SayHiPresenter sayHiPresenter;

/**
 * loadPrices(1) is called from the say-hi path and loadPrices(2) from the call path. These match
 * the versions passed to showNewVipDialog when cached prices are reused.
 */
public VipPresenter vipPresenter;


/**
 * Rebuilt on every loadBannerPhotos call. It holds only non-empty URLs, with the head image first
 * when it has one.
 */
public List<String> photoUrls = new ArrayList<>();

/**
 * Assigned in initTabs only while the activity is not finishing.
 */
public FragmentManager fragmentManager = null;

// 当前账号--是不是自己
public String currentAccount;

/**
 * Built in initChatHelper for a P2P session with accountId. onCallStatistics uses it to build the
 * call-summary messages, so initViews must have run before any call event arrives.
 */
public ChatMessageSender chatMessageHelper;


// 用户详情中 视频通话需要的权限
public static final String[] requiredPermissions = new String[]{
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
};

/**
 * 构造函数
 */
public ProfileActivity() {
    this.photoUrls = new ArrayList<>();
    // The presenters are created in the constructor, before onCreate, so they exist before any
    // click or view callback can reach this activity.
    this.blockPresenter = new BlacklistPresenter(this);
    this.videoCallPresenter = new ProfilePresenter(this);
    this.likePresenter = new LikePresenter(this);
    this.sayHiPresenter = new SayHiPresenterImpl(this);
    this.vipPresenter = new VipPresenterImpl(this);
}


/**
 * Set from the profile description in onProfileLoaded and shown in full by showBioDialog. It stays
 * null until the profile loads.
 */
public String bioText;


/**
 * 初始化
 */
@Override
public void initViews() {

    // Prefers the in-memory login result. When none is held, it falls back to the account stored
    // in preferences under LOGIN_INFO / USER_ACOUNT.
    if (UserInfoManager.getInstance().getLoginResult() != null) {
        currentAccount = UserInfoManager.getInstance().getAccid();
    } else {
        currentAccount = PrefsUtil.getString2(this, "LOGIN_INFO", "USER_ACOUNT");
    }

    // Shows the routed account id straight away, before the profile data arrives.
    mProfileUserIdTv.setText("ID" + ":" + accountId);


    // Keeps the like button unclickable while its animation plays, so a tap mid-animation cannot
    // send another like. The button becomes clickable again when the animation ends.
    mProfileLikeIv.addAnimatorListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            mProfileLikeIv.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mProfileLikeIv.setClickable(true);
            mProfileLikeIv.setClickable(true);
        }
    });

    //注册 EventBus
    EventBus.getDefault().register(this);


    //初始化sendMessage信息
    initChatHelper();


    // Clears any cached diamond balance. requestDiamondBalance stores a fresh value under the same
    // key when it succeeds.
    SPUtils.getInstance().remove("diamond");

}

// ================================================
// Presenter回调
// ================================================

//过滤--拉黑成功
@Override
public void onBlacklistSuccess(int accountType, String account) {


    //是否有拉黑状态 发送消息到主界面刷新
    EventBus.getDefault().post(new ProfileDeleteItemEvent(accountId, entryType, entryPosition));


    // The error-toast layout and centred gravity are set before show, so this message uses them.
    ToastHelper.setView(R.layout.item_see_errortoast);
    ToastHelper.setGravity(Gravity.CENTER, 0, 0);
    ToastHelper.show(getString(R.string.str_add_to_black_success));


    // Starts a countdown of 2 with this activity as its view. onCountdownFinished then calls
    // finish, closing the profile after the block.
    CountdownPresenterImpl presenter = new CountdownPresenterImpl(this, 2);
    presenter.startCountdown();


    //拉黑操作
    FriendManager.addToBlackList2(account, new RequestCallback<Void>() {
        // A DeleteSessionMessageEvent for the account is posted only after the IM SDK confirms the
        // block. Failures and exceptions are only logged, and the screen still closes through the
        // countdown.
        @Override
        public void onSuccess(Void param) {
            // on success
            Log.d(TAG, " 拉黑成功 ");


            //删除sessionMessages
            EventBus.getDefault().post(new DeleteSessionMessageEvent(account));
        }

        @Override
        public void onFailed(int code) {
            Log.d(TAG, " 拉黑失败 ");
            // on error
        }

        @Override
        public void onException(Throwable exception) {
            Log.d(TAG, " 拉黑失败 onException ");
            // on error
        }
    });

}

@Override
public void onBlacklistFailed() {

}

@Override
public void onLoginExpired() {
    resumeOrSplash();
}

@Override
public void onProfileFailed() {
    // Swaps the content under mRootCl (see getLoadServiceTarget) for the timeout placeholder.
    loadService.showCallback(TimeoutPlaceholder.class);
}

@Override
public void showPriceList(List<VipBean.DataBean.PriceInfoBean> priceList, int version) {
    // Cached so that checkCallPrice and the say-hi dialog skip loadPrices whenever this list is
    // non-empty.
    vipPriceList = priceList;

    LoadingDialogs.dismiss();
    showNewVipDialog(priceList, version, "data_call");

}

@Override
public void hideVipLoading() {
    LoadingDialogs.dismiss();
}

@Override
public void showSayHiSuccess(int result) {
    // Marks the greeting as sent, so the next tap on the say-hi button opens the chat instead of
    // greeting again. It also tells the list screen to update this entry.
    sayHiState = 0;
    EventBus.getDefault().post(new SayHiItemEvent(accountId, entryType, entryPosition));
    // Entry type 100 simply returns to the caller. Any other type opens the P2P chat with
    // FLAG_RESULT set, which the plain chat-open paths in onViewClicked do not set.
    if (entryType == 100) {
        finish();
    } else {
        Intent aboutIntent = new Intent(this, P2PChatActivity.class);
        aboutIntent.putExtra("account", accountId);
        aboutIntent.putExtra("FLAG", "sayHi");
        aboutIntent.putExtra("from", true);
        aboutIntent.putExtra("FLAG_RESULT", true);
        startActivity(aboutIntent);

        // Re-enables the button that onViewClicked disabled before sayHi. After one second it
        // swaps the icon to the already-greeted image, and the null check covers the field being
        // cleared before the delay runs.
        mProfileHiIv.setClickable(true);
        mProfileHiIv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProfileHiIv != null)
                    mProfileHiIv.setImageResource(R.drawable.profile_say_see);
            }
        }, 1000);
    }
}

@Override
public void showSayHiFailed(int errorCode, int entryType) {
    // The button is re-enabled for every error. Only code 1108 also opens SayHiDialog; other codes
    // end silently.
    mProfileHiIv.setClickable(true);
    if (errorCode == 1108) {
        showSayHiDialog();
    }
}

@Override
public void showCountdownText(String show) {

}

@Override
public void onLoginError(int version) {
    // Keeps the base handling, then shows the timeout placeholder over the content.
    super.onLoginError(version);
    loadService.showCallback(TimeoutPlaceholder.class);
}

@Override
public void onCountdownFinished(boolean result) {
    // Ends the countdown started after a successful block by closing the screen. The result flag
    // is not consulted.
    finish();
}


@Override
public View getLoadServiceTarget() {
    // The root layout is the region that loadService switches between the placeholder and the
    // content.
    return mRootCl;
}

@Override
public void loadContent() {
    // Reloading the content area, a successful payment and the recharge screen all run
    // startVideoCall. When the user is logged in, that refetches the profile.
    super.loadContent();
    startVideoCall();
}

@Override
public void onPayStateChanged(String orderid, boolean isSuccess) {
    // Only a successful payment refetches the profile; a failed one leaves the screen unchanged.
    if (isSuccess) {
        startVideoCall();
    }


}

@Override
public void openRechargeScreen() {
    super.openRechargeScreen();
    startVideoCall();
}

/**
 * 发送消息
 */
private void sendChatMessage(IMMessage message) {
    // Used only by onCallStatistics to post call summaries into the chat with accountId.
    NIMClient.getService(MsgService.class).sendMessage(message, false);
}

@Override
public void onProfileNotFound() {
    // Shows a toast only. Unlike onProfileFailed, it does not switch the load state.
    ToastHelper.show(getResources().getString(R.string.str_user_is_not_exist));
}

@Override
public void onProfileLoaded(final ProfileDetailBean.ProfileDetailInfo profileDetailInfo) {

    // The head image is inserted at index 0 of the server's photo list so the banner starts with
    // it. This changes the passed object's list and needs photoList to be non-null.
    PhotoListBean photoListBean = new PhotoListBean();
    photoListBean.url = profileDetailInfo.headUrl;
    profileDetailInfo.photoList.add(0, photoListBean);
    loadBannerPhotos(profileDetailInfo.photoList);


    bioText = profileDetailInfo.description;

    // Falls back to the headUrl intent extra when RandomUtils.isEmpty reports the injected value
    // as empty.
    if (RandomUtils.isEmpty(headUrl)) {
        Intent intent = getIntent();
        headUrl = intent.getStringExtra("headUrl");
    }
    // Builds the Info and Video tabs. The video list and the text fields go to the pager adapter.
    initTabs(profileDetailInfo.videoList, profileDetailInfo.height, profileDetailInfo.weight, profileDetailInfo.education, profileDetailInfo.profession, profileDetailInfo.hobbies);

    // The flag icon is looked up from the state string. The text gets a leading space to separate
    // it from the icon.
    mProfileLocationIv.setImageResource(CountryFlagMapper.getFlagResId(profileDetailInfo.state));
    mProfileLocationTv.setText(" " + profileDetailInfo.state);
    mProfileNameTv.setText(profileDetailInfo.nickname);

    // An empty description hides both the bio text and the view-details view, so the bio dialog
    // cannot open with nothing in it.
    if (!RandomUtils.isEmpty(profileDetailInfo.description)) {
        mProfileBioTv.setText(profileDetailInfo.description);
    } else {
        mProfileBioTv.setVisibility(View.GONE);
        mViewDetailsDio.setVisibility(View.GONE);
    }


    // Gender 1 gets the male icon and background; every other value, including unexpected ones,
    // gets the female ones. The icon is bounded to 10 by 12 dp.
    if (profileDetailInfo.gender == 1) {
        mProfileAgeTv.
                setCompoundDrawables(DrawableUtil.getBoundedDrawable(R.drawable.vip_male, 0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(12)), null, null, null);
        mProfileAgeTv.setBackgroundResource(R.drawable.vip_male_bg);
    } else {
        mProfileAgeTv.
                setCompoundDrawables(DrawableUtil.getBoundedDrawable(R.drawable.vip_female, 0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(12)), null, null, null);
        mProfileAgeTv.setBackgroundResource(R.drawable.vip_female_bg);
    }

    // Age is the current calendar year minus the first four characters of birthday, parsed as a
    // number. Month and day are ignored, so someone whose birthday falls later this year shows one
    // year older. A birthday shorter than four characters, or not starting with digits, throws.
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);

    mProfileAgeTv.setText(String.valueOf(year - Integer.parseInt(profileDetailInfo.birthday.substring(0, 4))));

    // On the viewer's own profile the like, say-hi, call and more controls are all hidden.
    // currentAccount must be non-null here, or equals throws.
    if (!currentAccount.equals(accountId)) {
        //点赞
        likeState = profileDetailInfo.showLike;
        // State 0 means already liked, so the heart animation jumps to its end frame instead of
        // playing.
        if (likeState == 0) {
            mProfileLikeIv.setProgress(1);
        }
        mLikeNumTv.setText(String.valueOf(profileDetailInfo.likeNumber));
        // Say-hi is offered only when loginStatus is not 1 and the server's showSayhi is non-zero.
        // Otherwise the button shows the already-greeted icon and a tap opens the chat.
        if (UserInfoManager.getInstance().getLoginResult().loginStatus != 1 && profileDetailInfo.showSayhi != 0) {
            sayHiState = 1;
            if (mProfileHiIv != null)
                mProfileHiIv.setImageResource(R.drawable.profile_say_hi);
        } else {
            sayHiState = 0;
            if (mProfileHiIv != null)
                mProfileHiIv.setImageResource(R.drawable.profile_say_see);
        }
    } else {
        mProfileLikeIv.setVisibility(View.GONE);
        mProfileHiIv.setVisibility(View.GONE);
        mProfileVideoCallBtn.setVisibility(View.GONE);
        mProfileMoreIv.setVisibility(View.GONE);
    }


    // Switches the load service to the content once every view has been filled.
    loadService.showSuccess();


}


//点赞状态  0 已经点赞  1 未点赞
public int likeState = 1;

@Override
public void onLikeSuccess(int likeState, String likeNumber) {
    // A state of 0 is the new state after a like, so the success toast is shown.
    if (likeState == 0) {
        ToastHelper.setView(R.layout.item_see_errortoast);
        ToastHelper.setGravity(Gravity.CENTER, 0, 0);
        ToastHelper.show(getString(R.string.str_like_success));
    } else {
        // For entryTypes 16 to 18, un-liking posts a ProfileDeleteItemEvent event so the list screen can
        // update this entry at entryPosition.
        switch (entryType) {
            case 16:
            case 17:
            case 18:
                EventBus.getDefault().post(new ProfileDeleteItemEvent(accountId, entryType, entryPosition));
                break;
        }
    }

    // Stores the server's new state, so the next tap picks between liking and the unlike
    // confirmation in onLikeClicked. The count is shown exactly as returned.
    this.likeState = likeState;
    mLikeNumTv.setText(String.valueOf(likeNumber));
}

@Override
public void onLikeFailed() {
    // A failed like resets the animation; a user without VIP then gets the call price check's VIP
    // offer. A VIP user is not taken into the balance check, which would start a call.
    mProfileLikeIv.setProgress(0f);
    if (UserInfoManager.getInstance().getVip() != 1) {
        checkCallPrice();
    }
}

@Override
public void showLoginExpired() {

}


/**
 * 自定义的底部弹窗打招呼
 */
private void showSayHiDialog() {
    // Touching outside does not dismiss this dialog, and selecting an option does nothing.
    // Cancelling leads to the VIP offer.
    PopupBuilder builder = new PopupBuilder(this);
    builder.isDestroyOnDismiss(true);
    builder.dismissOnTouchOutside(false);
    SayHiDialog dialog = new SayHiDialog(this, new ActionListener() {
        @Override
        public void onSelect(String s) {

        }

        @Override
        public void onCancel() {
            // With no cached prices, loadPrices(1) is requested and showPriceList opens the VIP
            // dialog when the prices arrive. Otherwise the cached list is shown at once.
            if (vipPriceList == null || vipPriceList.size() == 0) {
                vipPresenter.loadPrices(1);
            } else {
                showNewVipDialog(vipPriceList, 1, "data_say_hi");
            }

        }
    });
    builder.asCustom(dialog);
    dialog.show();
}

/**
 * 举报弹窗
 */
private void showFilterDialog() {
    PopupBuilder builder = new PopupBuilder(SeeUApplication.getInstance());
    builder.dismissOnBackPressed(true);
    builder.isDestroyOnDismiss(true);

    builder.setPopupCallback(new PopupEventListener() {
        @Override
        public void onShow(BasePopupView basePopupView) {
            super.onShow(basePopupView);

        }
    });


    // Picking any option in the report picker opens the success dialog.
    ScreenBottomDialog dialog = new ScreenBottomDialog(this, new ActionListener() {
        @Override
        public void onSelect(String s) {
            showSuccessDialog();
        }

        @Override
        public void onCancel() {

        }
    });
    builder.asCustom(dialog);
    dialog.show();
}

/**
 * 举报成功弹窗
 */
private void showSuccessDialog() {
    PopupBuilder builder = new PopupBuilder(this);
    builder.isDestroyOnDismiss(true);

    // The dialog gets the displayed name, trimmed, with a leading space, or a single space if the
    // text is null. Confirming closes the profile.
    SuccessDialog dialog = new SuccessDialog(this, mProfileNameTv.getText() != null ? " " + mProfileNameTv.getText().toString().trim() : " ", new ActionListener() {
        @Override
        public void onSelect(String s) {
            finish();
        }

        @Override
        public void onCancel() {

        }
    });

    builder.asCustom(dialog);
    dialog.show();
}

/**
 * 简介弹窗
 */
private void showBioDialog() {
    PopupBuilder builder = new PopupBuilder(this);
    builder.isDestroyOnDismiss(true);

    // Shows bioText as it is at tap time.
    ProfileBioDialog dialog = new ProfileBioDialog(this, bioText);
    builder.asCustom(dialog);
    dialog.show();
}

/**
 * 自定义的底部弹窗更多
 */
private void showMoreDialog() {
    PopupBuilder builder = new PopupBuilder(this);
    builder.enableDrag(true);
    builder.isDestroyOnDismiss(true);

    ProfileBottomDialog dialog = new ProfileBottomDialog(this, new ActionListener() {
        @Override
        public void onSelect(String s) {
            // Selections are matched against the localized label strings, so the dialog's labels
            // must equal these resources. Block runs only when a network is available; it calls
            // updateBlacklist with -1, and success comes back in onBlacklistSuccess.
            if (s.equals(getResources().getString(R.string.profile_black)) && NetworkUtil.isNetworkAvailable()) {
                blockPresenter.updateBlacklist(accountId, -1);
                AnalyticsEvents.reportEvent("PersonalPageMoreBlockClick");

            } else if (s.equals(getResources().getString(R.string.video_call_report))) {
                showFilterDialog();
                AnalyticsEvents.reportEvent("PersonalPageMoreReportClick");
            }
        }

        @Override
        public void onCancel() {
            AnalyticsEvents.reportEvent("PersonalPageMoreCancelClick");
        }
    });

    builder.asCustom(dialog);

    dialog.show();
    // The open event is reported after show. The block, report and cancel events are reported from
    // the callbacks.
    AnalyticsEvents.reportEvent("PersonalPageMoreClick");
}

/**
 * 自定义的底部弹窗点赞
 */
private void onLikeClicked() {

    // Already liked: a confirmation dialog opens, and only an "Ok" selection resets the animation
    // and sends updateLike with 0. Either answer re-enables the button that onViewClicked
    // disabled.
    if (likeState == 0) {
        PopupBuilder builder = new PopupBuilder(this);
        builder.dismissOnTouchOutside(false);
        builder.isDestroyOnDismiss(true);

        ProfileDislikeDialog dialog = new ProfileDislikeDialog(this, mProfileNameTv.getText() != null ? " " + mProfileNameTv.getText().toString().trim() : " ", new ActionListener() {
            @Override
            public void onSelect(String s) {
                if ("Ok".equals(s)) {
                    mProfileLikeIv.setProgress(0);
                    likePresenter.updateLike(accountId, 0);
                }
                mProfileLikeIv.setClickable(true);
            }

            @Override
            public void onCancel() {
                mProfileLikeIv.setClickable(true);
            }
        });
        builder.asCustom(dialog);
        dialog.show();
    } else {
        // Not yet liked: the animation plays, and its listener keeps the button disabled until it
        // ends. updateLike is sent with 1, and the outcome arrives in onLikeSuccess or
        // onLikeFailed.
        mProfileLikeIv.playAnimation();
        likePresenter.updateLike(accountId, 1);

        AnalyticsEvents.reportEvent("PersonalPageLikeClick");
    }


}


/**
 * 检查权限
 */
public boolean checkPermission(String permission, int requestCode) {
    // Returns true only if the permission is already granted. Otherwise it starts an asynchronous
    // request and returns false, so a call attempt stopped here must be started again after the
    // user answers.
    Log.d("", "checkSelfPermission " + permission + " " + requestCode);
    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(
                this,
                new String[]{permission},
                requestCode);

        return false;
    }
    return true;
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onCallStatistics(CallStatisticsBean bean) {
    // Runs on the main thread for each CallStatisticsBean posted on EventBus. Only events arriving
    // while isCalling is true send a message, and each handled status clears the flag, so later
    // events for the same call are ignored. bean.type and bean.status must be non-null, or equals
    // and the string switch throw.
    Log.d("BaseActivity", " 详情页 有通话时长 " + bean.status + " isCall " + isCalling);
    // Type "3_VOICE" uses attachment messages. Every other type uses signal messages, with the
    // same status-to-text mapping.
    if (bean.type.equals("3_VOICE")) {
        switch (bean.status) {
            case "Rejected":
                if (isCalling) {
                    //拒绝
                    sendChatMessage(chatMessageHelper.createAttachmentMessage(getResources().getString(R.string.str_voice_call_cancel), "0"));
                    isCalling = false;
                }
                break;
            case "Canceled":
                if (isCalling) {
                    //取消
                    sendChatMessage(chatMessageHelper.createAttachmentMessage(getResources().getString(R.string.str_voice_call_reject), "0"));
                    isCalling = false;
                }
                break;
            // Only Calling carries the event's duration; the other statuses send "0".
            case "Calling":
                if (isCalling) {
                    //通话时长
                    sendChatMessage(chatMessageHelper.createAttachmentMessage(getResources().getString(R.string.str_voice_call_time), bean.duration));
                    isCalling = false;
                }
                break;
            case "TIMEOUT":
                if (isCalling) {
                    //超时
                    sendChatMessage(chatMessageHelper.createAttachmentMessage(getResources().getString(R.string.str_voice_call_busy), "0"));
                    isCalling = false;
                }
                break;
            default:
                break;
        }
    } else {
        switch (bean.status) {
            case "Rejected":
                if (isCalling) {
                    //拒绝
                    sendChatMessage(chatMessageHelper.createSignalMessage(getResources().getString(R.string.str_voice_call_cancel), "0"));
                    isCalling = false;
                }
                break;
            case "Canceled":
                if (isCalling) {
                    //取消
                    sendChatMessage(chatMessageHelper.createSignalMessage(getResources().getString(R.string.str_voice_call_reject), "0"));
                    isCalling = false;
                }
                break;
            case "Calling":
                if (isCalling) {
                    //通话时长
                    sendChatMessage(chatMessageHelper.createSignalMessage(getResources().getString(R.string.str_voice_call_time), bean.duration));
                    isCalling = false;
                }
                break;
            case "TIMEOUT":
                if (isCalling) {
                    //超时
                    sendChatMessage(chatMessageHelper.createSignalMessage(getResources().getString(R.string.str_voice_call_busy), "0"));
                    isCalling = false;
                }
                break;
            default:
                break;
        }
    }
}


//=====================================================================
//                  生命周期
//=====================================================================

@Override
public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so accountId and the other routed fields are set
    // before any base-class setup reads them.
    ARouter.getInstance().inject(this);
    super.onCreate(savedInstanceState);
    AnalyticsEvents.reportEvent("PersonalPageView");
}

@Override
public void onDestroy() {
    // Pairs with the EventBus register call in initViews.
    super.onDestroy();
    //反注册
    EventBus.getDefault().unregister(this);

}

@Override
public void onPause() {
    super.onPause();
    // Cancels any toast still showing, such as the block or like toast, when leaving the screen.
    ToastHelper.cancel();
}

//=====================================================================
//                  逻辑事件
//=====================================================================

@OnClick({R.id.profile_video_call_btn, R.id.profile_back_iv, R.id.profile_like_iv, R.id.profile_more_iv, R.id.profile_hi_iv, R.id.profile_bio_tv})
public void onViewClicked(View view) {
    switch (view.getId()) {
        // 返回
        case R.id.profile_back_iv:
            finish();
            break;
        // 视频通话
        case R.id.profile_video_call_btn:
            // Taps within 1000 ms of the previous one are ignored.
            if (Throttle.isRepeatedClick(1000)) {
                break;
            }
            AnalyticsEvents.reportEvent("PersonalPageCallClick");
            checkCallPrice();
            break;
        // 更多
        case R.id.profile_more_iv:
            showMoreDialog();
            break;
        // 点赞
        case R.id.profile_like_iv:
            // With no network the tap is dropped before the button is disabled, so the button
            // stays usable.
            if (!NetworkUtil.isNetworkAvailable())
                return;
            // Re-enabled by the unlike dialog callbacks or by the animation end listener.
            mProfileLikeIv.setClickable(false);
            onLikeClicked();
            AnalyticsEvents.reportEvent("PersonalPageLikeClick");
            break;
        // 打招呼
        case R.id.profile_hi_iv:
            // Taps within 1000 ms are ignored through isFastClick.
            if (Throttle.isFastClick(1000)) {
                return;
            }
            if (!NetworkUtil.isNetworkAvailable()) {
                return;
            }

            // loginStatus 1 always opens the chat, or returns when entryType is 100, without
            // greeting. Otherwise an unsent greeting (sayHiState 1) is sent and the button stays
            // disabled until showSayHiSuccess or showSayHiFailed re-enables it.
            if (UserInfoManager.getInstance().getLoginResult().loginStatus == 1) {
                // 打招呼页面 跳转消息页面
                if (entryType == 100) {
                    finish();
                } else {
                    Intent aboutIntent = new Intent(this, P2PChatActivity.class);
                    aboutIntent.putExtra("account", accountId);
                    aboutIntent.putExtra("FLAG", "sayHi");
                    aboutIntent.putExtra("from", true);
                    startActivity(aboutIntent);

                    AnalyticsEvents.reportEvent("PersonalPageMessageClick");

                }
            } else {
                if (sayHiState == 1) {
                    mProfileHiIv.setClickable(false);
                    sayHiPresenter.sayHi(accountId, 0);
                    AnalyticsEvents.reportEvent("PersonalPageSayhiClick");
                } else {
                    if (entryType == 100) {
                        finish();
                    } else {
                        Intent aboutIntent = new Intent(this, P2PChatActivity.class);
                        aboutIntent.putExtra("account", accountId);
                        aboutIntent.putExtra("FLAG", "sayHi");
                        aboutIntent.putExtra("from", true);
                        startActivity(aboutIntent);

                        AnalyticsEvents.reportEvent("PersonalPageMessageClick");

                    }
                }
            }
            break;
        case R.id.profile_bio_tv:
            // Throttled like the call button, then opens the full bio.
            if (Throttle.isRepeatedClick(1000)) {
                break;
            }
            showBioDialog();
            break;
        default:
            break;
    }
}

/**
 * Selected tab: 0 is Info and 1 is Video. Both title clicks and page changes update it.
 */
public int currentHotIndex = 0;

private void initTabs(final ArrayList<ProfileDetailBean.VideoDetailList> data, String height, String weight, String education, String profession, String hobbies) {
    if (!this.isFinishing()) {
        fragmentManager = getSupportFragmentManager();
    }
    // The two titles below are fixed as Info then Video, and getCount returns 2 regardless of the
    // adapter.
    ProfilePagerAdapter adapter = new ProfilePagerAdapter(fragmentManager, data, height, weight, education, profession, hobbies);
    mHotListViewPager.setAdapter(adapter);

    final List<String> titles = new ArrayList<>();

    titles.add(getResources().getString(R.string.str_info));
    titles.add(getResources().getString(R.string.str_video));


    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setScrollPivotX(0.65f);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context, 0.9f);
            scaleTransitionPagerTitleView.setText(titles.get(index));
            scaleTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tab_normal));
            scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.tab_selected));
            scaleTransitionPagerTitleView.setPadding(35, 0, 35, 0);
            scaleTransitionPagerTitleView.setTextSize(16);
            scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A title tap jumps without animation when the target is not next to
                    // currentHotIndex, and scrolls smoothly when it is. With two tabs, 0 and 1 are
                    // always adjacent (0+1 == 1), so switching is always smooth.
                    if (index != currentHotIndex) {
                        if (currentHotIndex + 1 != index && currentHotIndex - 1 != index)
                            mHotListViewPager.setCurrentItem(index, false);
                        else
                            mHotListViewPager.setCurrentItem(index);
                        currentHotIndex = index;
                    }
                }
            });
            return scaleTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Draws a fixed 18 by 4 dp line with 3 dp rounded corners under the selected title.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(UIUtil.dip2px(context, 4));
            indicator.setLineWidth(UIUtil.dip2px(context, 18));
            indicator.setRoundRadius(UIUtil.dip2px(context, 3));
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(Color.parseColor("#FF2769"));
            return indicator;
        }
    });
    mProfileMagicIndicator.setNavigator(commonNavigator);
    // Forwards pager scroll events to the indicator so it follows swipes. It also keeps
    // currentHotIndex in step with the real page, which the title click handler compares against.
    mHotListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mProfileMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            mProfileMagicIndicator.onPageSelected(position);
            currentHotIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mProfileMagicIndicator.onPageScrollStateChanged(state);
        }
    });
}

private void loadBannerPhotos(ArrayList<PhotoListBean> photosList) {

    // Clearing first makes a reload replace the photos rather than append them. Null entries and
    // null or empty URLs are skipped, so entries [empty head, a, null, b] give [a, b].
    photoUrls.clear();
    for (int i = 0, size = photosList.size(); i < size; i++) {
        if (photosList.get(i) != null && photosList.get(i).url != null && !photosList.get(i).url.isEmpty()) {
            photoUrls.add(photosList.get(i).url);
        }
    }
    // Registers this activity as the banner's lifecycle owner before handing it the URLs.
    mProfileBanner.addBannerLifecycleObserver(this);
    BannerHelper.setupBanner(mProfileBanner, photoUrls, this);

}

/**
 * 初始化发送消息用的 sessionInfo
 */
private void initChatHelper() {
    // The session is a P2P chat with accountId as both id and name, and the logged-in account id
    // as the description.
    NimUserInfo userInfo = FriendManager.getInstance().getUserInfo2();
    SessionInfo sessionInfo = new SessionInfo();
    sessionInfo.setSessionId(accountId);
    sessionInfo.setSessionType(SessionTypeEnum.P2P);
    sessionInfo.setName(accountId);
    sessionInfo.setDescription(UserInfoManager.getInstance().getAccid());
    sessionInfo.setUserInfo(userInfo);

    chatMessageHelper = new ChatMessageSender(this, sessionInfo);
}

// 视频通话
private void checkCallPrice() {

    // VIP users (getVip() == 1) go on to the balance check. Other users get the VIP dialog, from
    // cached prices if any are held or after loadPrices(2). The loading dialog is dismissed in the
    // balance callbacks, showPriceList or hideVipLoading.
    LoadingDialogs.show(this);
    if (UserInfoManager.getInstance().getVip() == 1) {
        requestDiamondBalance();
    } else {
        //判断是否加载价钱等待过程中
        if (vipPriceList == null || vipPriceList.size() == 0) {
            LoadingDialogs.show(this);
            vipPresenter.loadPrices(2);
        } else {
            LoadingDialogs.dismiss();
            showNewVipDialog(vipPriceList, 2, "data_call");
        }
    }
}

private void requestDiamondBalance() {
    final String if_name = "/app/user/account";

    // Posts a form request to /app/user/account on the gateway host from the login result. The
    // form carries AppId, CurTime in milliseconds, Sign and Token.
    String host = UserInfoManager.getInstance().getLoginResult().gateInfoIpPort;
    String url = "https://" + host + if_name;

    String signKey = "YOUR_SIGN_KEY";
    TreeMap stringMap = new TreeMap<>();
    WeakHashMap<String, String> params = new WeakHashMap<>();
    params.put("AppId", "YOUR_APP_ID");
    params.put("CurTime", System.currentTimeMillis() + "");

    params.put("Sign", SignUtil.sign(stringMap, signKey));

    String token = UserInfoManager.getInstance().getUserToken();
    params.put("Token", token);

    HttpRequests.postFormRequest(url, params, stringMap, this,
            DiamondTotalBean.class, new HttpCallback() {

                @Override
                public void onError() {
                    //Server Error
                    LoadingDialogs.dismiss();
                }

                @Override
                public void onSuccess(Object object) {
                    LoadingDialogs.dismiss();
                    DiamondTotalBean resp = (DiamondTotalBean) object;
                    // Only code 1000 is handled; any other code just closes the loading dialog.
                    // The balance is cached under "diamond", and 60 or more starts the call flow:
                    // 59 shows the diamond dialog, 60 dials.
                    if (resp.code == 1000) {
                        SPUtils.getInstance().put("diamond", resp.data.account.diamond);

                        if (resp.data.account.diamond >= 60) {
                            AnalyticsEvents.reportEventMethodResult("User_dialing", "Space_page", "6");
                            startVideoCallFlow();
                        } else {
                            showDiamondInterceptDialog(0, 0, "data_call");
                        }
                    }

                }
            }
    );
}


@Override
public boolean usesLoadService() {
    return true;
}

// 启动视频聊天

@Override
public void onLoginSuccess(String s, String s1, String s2, int i) {
    // After a login succeeds, the profile is fetched again through startVideoCall. The callback
    // arguments are not used.
    startVideoCall();
}

private void startVideoCall() {
    // Fetches the profile for accountId when logged in, and otherwise hands off to resumeOrSplash.
    // It never dials by itself.
    if (UserInfoManager.getInstance().isLoggedIn()) {
        videoCallPresenter.fetchProfile(accountId);
    } else {
        resumeOrSplash();
    }
}


/**
 * 详情页 视频通话需要的权限
 */
private void requestCallPermissions() {
    // Requests all three call permissions together, with request code 22, when any of them is
    // missing.
    if (!PermissionHelper.hasPermissions(this, requiredPermissions)) {
        requestPermissions(requiredPermissions, 22);
    }
}

/**
 * Set true once a dial has started, and cleared by the first matching call-statistics event.
 */
public boolean isCalling = false;

public void startVideoCallFlow() {
    requestCallPermissions();

    // Dials only when all three permissions are already granted. Because && short-circuits,
    // checkPermission requests only the first missing one, and the user must tap call again after
    // granting.
    if (checkPermission(requiredPermissions[0], 22) &&
            checkPermission(requiredPermissions[1], 22) &&
            checkPermission(requiredPermissions[2], 22)) {
        // 通过权限检验

        // 随机数
        double random = Math.random() * 9 + 1;
        // random lies in [1, 10), so value ranges from 100000 to 999999; for example, 3.456789
        // gives 345678. The channel is "41_VIDEO" followed by the caller account, the callee
        // account and value.
        int value = (int) (random * 100000);
        String channel = "41_VIDEO" + currentAccount + accountId + value;
        // Dialing goes through the base class with "Space_page" as the source. isCalling is set
        // right after, so onCallStatistics posts one summary for this call.
        startVideoChatIfAvailable(accountId, channel, 0, currentAccount, false, "Space_page");

        isCalling = true;
    }
}

}
