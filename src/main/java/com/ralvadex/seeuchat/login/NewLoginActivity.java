/*
 * Login screen with Facebook, Google, quick-register and account routes. Provider results go to
 * AccountLoginPresenter with type "3" or "4", and that type and the token are kept in loginType
 * and idToken. onLoginSuccess sends code 0 to registration and other codes to the main screen.
 * onLoginError with code 1113 after a provider login opens the new registration screen with the
 * kept token and profile. initViews also logs the tracker's install attribution, initView hides
 * one login row when a "type" preference is stored, and back must be pressed twice within two
 * seconds to exit.
 */
package com.ralvadex.seeuchat.login;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseCallActivity;
import com.kochava.base.Tracker;

import app.session.FragmentLayout;
import app.login.register.FacebookLoginPresenter;
import app.login.register.GoogleLoginPresenter;
import app.login.social.AccountLoginPresenter;
import app.util.AnalyticsEvents;
import app.util.SystemBarUtils;
import app.util3.DrawableUtil;
import app.util3.Throttle;
import app.account.UserInfoManager;
import lib.common.base.util.ActivityTracker;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import app.loading.LoadingDialogs;
import login.contract.AccountLoginView;
import login.contract.FacebookLoginView;
import login.contract.GoogleLoginView;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/login/new_login_activity")
@FragmentLayout(layoutId = 2131492926)
public class NewLoginActivity extends BaseCallActivity implements  FacebookLoginView, GoogleLoginView, AccountLoginView {

    public int requestCode = 127;

    @BindView(R.id.tv_login_password)
    public TextView mLoginPasswordTv;

    @BindView(R.id.tv_login_quick)
    public TextView mLoginQuickTv;

    @BindView(R.id.tv_login_facebook)
    public TextView mLoginFacebookTv;

    @BindView(R.id.tv_login_google)
    public TextView mLoginGoogleTv;

    //配置登陆方式和presenter
    public FacebookLoginPresenter facebookPresenter = null;
    public GoogleLoginPresenter googlePresenter = null;
    //业务登陆方式和presenter
    public AccountLoginPresenter loginPresenter = null;
    /**
     * Filled by the provider callbacks and read by onLoginSuccess and by the 1113 branch of
     * onLoginError.
     */
    public String nickname = null;
    public String headerImage = null;
    /**
     * Seeded from the stored "type" preference in initView, then overwritten with "3" or "4" by
     * the provider callbacks; onLoginError reads it.
     */
    public String loginType;
    /**
     * Provider token kept so the 1113 error path can hand it to registration.
     */
    public String idToken;

    @Override
    public void initViews() {
        initView(); //loginPassword.loginQuick.loginFacebook,loginGoogle
        googlePresenter = new GoogleLoginPresenter(this);
        facebookPresenter = new FacebookLoginPresenter(this);
        loginPresenter = new AccountLoginPresenter(this);
        // Runs on each initViews call and only writes to the log.
        logAttribution();
    }

    public final void logAttribution() {
        String attribution = Tracker.getAttribution();
        Log.i("==============", "LoginActivity  attribution "+ attribution);
        // An empty attribution string has nothing to parse.
        if (attribution.isEmpty()) return;
        try {
            JSONObject jsonObject = new JSONObject(attribution);
            // An "attribution" value of "false" is logged as organic; otherwise network_id is
            // logged. Malformed JSON lands in the empty catch, so parse errors only skip the
            // logging.
            boolean isOrg = "false".equals(jsonObject.optString("attribution", ""));
            if (isOrg) {
                Log.i("==============", "LoginActivity 未安装归因 ");
            } else {
                String attributedNetworkId = jsonObject.optString("network_id");
                Log.i("==============", "LoginActivity attributedNetworkId "+ attributedNetworkId);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onLoginSuccess(String type, String id, String ipPort, int mCode) {
        LoadingDialogs.dismiss();
        // Code 0 stores the provider profile for types "3" and "4", or empty strings for other
        // types, then opens registration; any other code opens the main screen and closes this
        // one.
        if (mCode == 0) {
            if ("3".equals(type)
                    || "4".equals(type)) {
                //需要保存头像和昵称
                SPUtils.getInstance().put("mNickname", nickname);
                SPUtils.getInstance().put("mHeaderImage", headerImage);
            } else {
                SPUtils.getInstance().put("mNickname", "");
                SPUtils.getInstance().put("mHeaderImage", "");
            }
            ARouter.getInstance().build("/login/register_activity")
                    .withString("type", type).withString("ipPort", ipPort)
                    .withString("userToken", id).withString("mNickname", nickname)
                    .withString("mHeaderImage", headerImage).navigation();

        } else {
            ARouter.getInstance().build("/ui/main_activity").withString("userToken", id).navigation();
            finish();
            overridePendingTransition(2130771983, 2130772001);
        }
    }

    @Override
    public void onLoginError(int code) {
        LoadingDialogs.dismiss();
        // Only code 1113 combined with loginType "3" or "4" opens new registration, carrying
        // idToken rather than ipPort or userToken. For example, a Facebook login answered with
        // 1113 opens it with type "3" and the Facebook token. Other codes and types only dismiss
        // the dialog.
        if(code==1113){
            if ("3".equals(loginType)
                    || "4".equals(loginType)) {
                //需要保存头像和昵称
                SPUtils.getInstance().put("mNickname", nickname);
                SPUtils.getInstance().put("mHeaderImage", headerImage);
                ARouter.getInstance().build("/login/new_register_activity")
                        .withString("type", loginType).withString("idToken",idToken)
                        .withString("mNickname", nickname)
                        .withString("mHeaderImage", headerImage).navigation();
            }
        }
    }

    /**
     * A cached Google account skips the sign-in UI. The full photo URL string is passed, or ""
     * when absent, and the loading dialog is shown only on this cached path.
     */
    public final void loginWithGoogle() {
        //1 如果之前已经登陆过了，则直接进去业务登陆类型
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

        if (account == null) {
            //去配置登录
            googlePresenter.startGoogleSignIn();

        } else {
            //回调业务登陆流程 Callback to Business login
            LoadingDialogs.show(this);
            if(account.getPhotoUrl()!=null){
                onGoogleSuccess(account.getIdToken(),
                        account.getDisplayName(),account.getPhotoUrl().toString());
            }else {
                onGoogleSuccess(account.getIdToken(),
                        account.getDisplayName(),"");
            }
        }


    }

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press only toasts. A second press within
        // 2000 ms, for example at t+1500, exits; one at t+2500 toasts again and resets the timer.
        if (lastBackPressTime + 2000L > System.currentTimeMillis()) { //2秒內按兩次BACK退出app
            super.onBackPressed();
            ; //退出
            // Exiting clears the cached login result and finishes every tracked activity.
            UserInfoManager.getInstance().clearLoginResult();
            ActivityTracker.getInstance().finishAll();
            return;
        }
        ToastUtils.showShort(getString(2131820866));
        lastBackPressTime = System.currentTimeMillis();
    }

    @OnClick({R.id.tv_login_facebook, R.id.tv_login_google
            , R.id.tv_login_password, R.id.tv_login_quick
    })
    public void onViewClicked(View v) {
        // All four buttons share a 1000 ms throttle window; each analytics event is reported after
        // its route has started.
        long timeSlot = 1000;
        switch (v.getId()) {
            case R.id.tv_login_facebook:
                if (Throttle.checkTime1(timeSlot)) break;
                handleLoginClick(3);
                AnalyticsEvents.reportEventMethodResult("login_facebook","Facebook","click");
                break;

            case R.id.tv_login_google:
                if (Throttle.checkTime1(timeSlot)) break;
                handleLoginClick(4);
                AnalyticsEvents.reportEventMethodResult("login_google","Google","click");

                break;
            // This id opens new registration with type "2" and value "Quick", without calling
            // loginQuick.
            case R.id.tv_login_password:
                if (Throttle.checkTime1(timeSlot)) break;
                ARouter.getInstance().build("/login/new_register_activity")
                        .withString("type", "2").withString("value","Quick")
                        .navigation();
                AnalyticsEvents.reportEventMethodResult("login_fast","LoginQuick","click");
                break;
            // This id opens the password screen directly.
            case R.id.tv_login_quick:
                if (Throttle.checkTime1(timeSlot)) break;
                ARouter.getInstance().build("/login/password_activity").navigation();
                AnalyticsEvents.reportEventMethodResult("login_account","loginAccount","click");

                break;

            default:
                break;
        }

    }

    @Override
    public void startGoogleSignIn(GoogleSignInClient googleSignInClient) {
        startActivityForResult(googleSignInClient.getSignInIntent(), requestCode);
    }


    @Override
    public void onGoogleSuccess(String idToken, String nickname, String picPath) {
        this.nickname = nickname;
        this.headerImage = picPath;
        // Type and token are stored before the request so that a 1113 error can pass them to
        // registration.
        this. loginType ="4";
        this.idToken =idToken;
        if (!SystemBarUtils.isChineseLocale(NewLoginActivity.this)) {
            loginPresenter.loginWithAccount("4", idToken,
                    "", "", "1");
        }
    }

    @Override
    public void onFacebookSuccess(String token, String nickname, String picPath) {
        this.nickname = nickname;
        this.headerImage = picPath;
        Log.i("TTT","headerImage "+picPath);
        this. loginType ="3";
        this.idToken = token;
        // The Facebook account login is sent regardless of locale, unlike the Google callback,
        // which checks it.
        loginPresenter.loginWithAccount("3", token,
                "", "", "1");

    }

    public final void initView() {
        //设置图标
        int iconSize = SizeUtils.dp2px(22.0F);
        // Icons are bounded to a 22 dp square because setCompoundDrawables uses the drawable's own
        // bounds.
        Drawable passbord = DrawableUtil.getBoundedDrawable(2131231324, 0, 0, iconSize, iconSize);
        mLoginPasswordTv.setCompoundDrawables(passbord, null, null, null);
        Drawable quick = DrawableUtil.getBoundedDrawable(2131231333, 0, 0, iconSize, iconSize);
        mLoginQuickTv.setCompoundDrawables(quick, null, null, null);
        Drawable facebook = DrawableUtil.getBoundedDrawable(2131231326, 0, 0, iconSize, iconSize);
        mLoginFacebookTv.setCompoundDrawables(facebook, null, null, null);
        Drawable google = DrawableUtil.getBoundedDrawable(2131231327, 0, 0, iconSize, iconSize);
        mLoginGoogleTv.setCompoundDrawables(google, null, null, null);
        // A non-empty stored "type" hides the tv_login_password row and also becomes the starting
        // loginType.
        loginType = SPUtils.getInstance().getString("type");
        if(!TextUtils.isEmpty(loginType)){
                mLoginPasswordTv.setVisibility(View.GONE);
        }
    }

    /**
     * Codes other than 2 to 5 do nothing.
     */
    public final void handleLoginClick(int type) {
        switch (type) {
            case 2:
                loginQuick();
                break;
            case 3:
                facebookPresenter.startFacebookLogin();
                break;
            case 4:
                loginWithGoogle();
                break;
            case 5:
                ARouter.getInstance().build("/login/password_activity").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * A stored "value" preference is reused as the quick-login id, with "Quick" when it is missing
     * or empty. The loading dialog appears before the locale check, whether or not the request is
     * sent.
     */
    public final void loginQuick() {
        String value = SPUtils.getInstance().getString("value");
        if (TextUtils.isEmpty(value)) {
            value = "Quick";
        }
        LoadingDialogs.show(this);
        if (!SystemBarUtils.isChineseLocale(NewLoginActivity.this)) {
            loginPresenter.loginWithAccount("2", value,
                    "", "", "1");
        }
    }

    /**
     * Zero at start, so the first back press always shows the toast instead of exiting.
     */
    public long lastBackPressTime;

}
