/*
 * Offers four login routes. Facebook, Google and quick login each end in
 * AccountLoginPresenter.loginWithAccount with type "3", "4" or "2", while the password route only
 * opens another screen. A click passes a throttle in onViewClicked, then handleLoginClick picks
 * the route. The provider presenters report back through onFacebookSuccess or onGoogleSuccess,
 * which keep the nickname and avatar before the account login. onLoginSuccess then sends code 0 to
 * registration and any other code to the main screen. Back must be pressed twice within two
 * seconds to exit.
 */
package com.ralvadex.seeuchat.login;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.ralvadex.seeuchat.base.BaseActivity;

import app.session.FragmentLayout;
import app.login.social.AccountLoginPresenter;
import app.login.social.FacebookLoginPresenter;
import app.login.social.GoogleLoginPresenter;
import app.account.UserInfoManager;
import app.util.SystemBarUtils;
import lib.common.base.util.ActivityTracker;
import app.util3.DrawableUtil;
import app.util3.Throttle;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import app.loading.LoadingDialogs;
import login.contract.AccountLoginView;
import login.contract.FacebookLoginView;
import login.contract.GoogleLoginView;

@Route(path = "/login/login_activity")
@FragmentLayout(layoutId = 2131492925)
public class LoginActivity extends BaseActivity   implements
        FacebookLoginView, GoogleLoginView, AccountLoginView{


    /**
     * Request code used when starting the Google sign-in intent for a result.
     */
    public int requestCode =127;
    @BindView(R.id.tv_login_password)
    public TextView mLoginPasswordTv;

    @BindView(R.id.tv_login_quick)
    public TextView mLoginQuickTv;

    @BindView(R.id.tv_login_facebook)
    public TextView mLoginFacebookTv;

    @BindView(R.id.tv_login_google)
    public TextView mLoginGoogleTv;

    //配置登陆方式和presenter
    public FacebookLoginPresenter facebookPresenter=null;
    public GoogleLoginPresenter googlePresenter =null;
    //业务登陆方式和presenter
    public AccountLoginPresenter loginPresenter=null;
    /**
     * Set by the provider callbacks and read in onLoginSuccess. For quick login they keep whatever
     * an earlier provider attempt left, or null.
     */
    public String nickname=null;
    public String headerImage=null;

    @Override
    public void initViews() {
        // initView runs first because it styles the bound text views; the presenters are created
        // after it.
        initView(); //loginPassword.loginQuick.loginFacebook,loginGoogle
        googlePresenter =new GoogleLoginPresenter(this);
        facebookPresenter=new FacebookLoginPresenter(this);
        loginPresenter=new AccountLoginPresenter(this);
    }

    @Override
    public void onLoginSuccess(String type, String id, String ipPort, int mCode) {
        LoadingDialogs.dismiss();
        // Code 0 leads to registration. Types "3" and "4" store the provider profile, and every
        // other type stores empty strings instead.
        if(mCode ==0){
            if("3".equals(type)
                    ||"4".equals(type)){
                //需要保存头像和昵称
                SPUtils.getInstance().put("mNickname",nickname);
                SPUtils.getInstance().put("mHeaderImage",headerImage);
            }else {
                SPUtils.getInstance().put("mNickname","");
                SPUtils.getInstance().put("mHeaderImage","");
            }
            // Registration receives nickname and headerImage even for quick login, where they may
            // be null.
            ARouter.getInstance().build("/login/register_activity")
                    .withString("type", type).withString("ipPort", ipPort)
                    .withString("userToken", id).withString("mNickname", nickname)
                    .withString("mHeaderImage", headerImage).navigation();
        }else {
            // Any non-zero code opens the main screen, closes this one and plays the exit
            // transition.
            ARouter.getInstance().build("/ui/main_activity").withString("userToken",id).navigation();
            finish();
            overridePendingTransition(2130771983, 2130772001);
        }

    }

    @Override
    public void onLoginError(int code) {
        LoadingDialogs.dismiss();
    }

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. Worked
        // example: a press at t sets the timer, and a second press at t+1500 ms satisfies t+2000 >
        // now and exits; a second press at t+2500 ms only shows the toast again and resets the
        // timer.
        if(lastBackPressTime + 2000L > System.currentTimeMillis()){ //2秒內按兩次BACK退出app
            super.onBackPressed();; //退出
            // Exiting also clears the cached login result and finishes every tracked activity, not
            // just this one.
            UserInfoManager.getInstance().clearLoginResult();
            ActivityTracker.getInstance().finishAll();
            return ;
        }
        ToastUtils.showShort(getString(2131820866));
        lastBackPressTime=System.currentTimeMillis();
    }

    @OnClick({R.id.tv_login_facebook,R.id.tv_login_google,R.id.tv_login_password,R.id.tv_login_quick})
    public void onViewClicked(View v) {
        // Facebook and Google use the 2000 ms window and show the loading dialog before starting.
        // Password and quick use 1000 ms, and quick login shows its dialog inside loginQuick.
        long timeSlot = 2000;
        switch (v.getId()){
            case R.id.tv_login_facebook:
                if(Throttle.checkTime1(timeSlot)) break;
                LoadingDialogs.show(this);
                // Route codes used by handleLoginClick: 2 quick, 3 Facebook, 4 Google, 5 password
                // screen.
                handleLoginClick(3);
                break;

            case R.id.tv_login_google:
                if(Throttle.checkTime1(timeSlot)) break;
                LoadingDialogs.show(this);
                handleLoginClick(4);
                break;
            case R.id.tv_login_password:
                if(Throttle.checkTime1(1000L)) break;
                handleLoginClick(5);
                break;
            case R.id.tv_login_quick:
                if(Throttle.checkTime1(1000L)) break;
                handleLoginClick(2);
                break;

            default:
                break;
        }

    }

    @Override
    public void startGoogleSignIn(GoogleSignInClient googleSignInClient) {
        startActivityForResult(googleSignInClient.getSignInIntent(),requestCode);
    }

    @Override
    public void openRechargeScreen() {

    }

    @Override
    public void openDiamondRechargeFlow() {

    }

    @Override
    public void onPayChannelCancelled(String orderNo, boolean isVerifyOrder) {

    }


    @Override
    public void onPayStateChanged(String orderNo, boolean isVerifyOrder) {

    }



    @Override
    public void onVipDialogResult(boolean isVip) {

    }


    @Override
    public void onGoogleSuccess(String id, String nickname, String picPath) {
        this.nickname=nickname;
        this.headerImage=picPath;
        if(!SystemBarUtils.isChineseLocale(LoginActivity.this)){
            loginPresenter.loginWithAccount("4",id,
                    "","","1");
        }
    }

    @Override
    public void onFacebookSuccess(String token, String nickname, String picPath) {
        this.nickname=nickname;
        this.headerImage=picPath;
        //Facebook登陆方式
        if(!SystemBarUtils.isChineseLocale(LoginActivity.this)) {
            loginPresenter.loginWithAccount("3", token,
                    "", "", "1");
        }
    }

    /**
     * Each icon is bounded to a 22 dp square because setCompoundDrawables draws with the
     * drawable's own bounds.
     */
    public final void initView() {
        //设置图标
        int iconSize = SizeUtils.dp2px(22.0F);
        Drawable passbord = DrawableUtil.getBoundedDrawable(2131231324, 0, 0, iconSize, iconSize);
        mLoginPasswordTv.setCompoundDrawables(passbord, null, null, null);
        Drawable quick = DrawableUtil.getBoundedDrawable(2131231333, 0, 0, iconSize, iconSize);
        mLoginQuickTv.setCompoundDrawables(quick, null, null, null);
        Drawable facebook = DrawableUtil.getBoundedDrawable(2131231326, 0, 0, iconSize, iconSize);
        mLoginFacebookTv.setCompoundDrawables(facebook, null, null, null);
        Drawable google = DrawableUtil.getBoundedDrawable(2131231327, 0, 0, iconSize, iconSize);
        mLoginGoogleTv.setCompoundDrawables(google, null, null, null);
    }
    /**
     * A previously signed-in Google account skips the sign-in UI and goes straight to
     * onGoogleSuccess, passing the photo URL's path or "" when there is no photo.
     */
    public final void loginWithGoogle(){
        //1 如果之前已经登陆过了，则直接进去业务登陆类型
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(LoginActivity.this);
        if(account==null){
            //去配置登录
            googlePresenter.startGoogleSignIn();
        }else {
            //回调业务登陆流程 Callback to Business login
            onGoogleSuccess(account.getIdToken(),
                    account.getDisplayName(),account.getPhotoUrl() != null ? account.getPhotoUrl().getPath() : "");
        }
    }
    /**
     * Codes other than 2 to 5 do nothing.
     */
    public final void handleLoginClick(int type){
        switch (type){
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
     * A stored "value" preference is reused as the quick-login id, and a missing or empty one
     * falls back to "Quick". The loading dialog is shown before the locale check, whether or not
     * the request is then sent.
     */
    public final void  loginQuick(){
        String value = SPUtils.getInstance().getString("value");
        if (TextUtils.isEmpty(value)) {
            value = "Quick";
        }
        LoadingDialogs.show(this);
        if(!SystemBarUtils.isChineseLocale(LoginActivity.this)) {
            loginPresenter.loginWithAccount("2",value,
                    "","","1");
        }
    }

    /**
     * Zero at start, so the first back press never exits.
     */
    public long lastBackPressTime;

}
