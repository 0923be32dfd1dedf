package app.login.register;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.NewLoginActivity;

import f.k.f0.i_2;
import f.k.f_2;
import f.k.h_2;
import f.k.j_2;
import f.k.m_2;

import app.util.AnalyticsEvents;

import app.base.BasePresenter;
import common.app.AppContext;
import common.mvp.Presenter;

import login.contract.FacebookLoginView;

import java.util.Arrays;

/**
 * Wires Facebook login into the view; the view must be a NewLoginActivity.
 */
public class FacebookLoginPresenter extends BasePresenter<FacebookLoginView> implements Presenter {
    public f_2 callbackManager;

    public FacebookLoginPresenter(FacebookLoginView facebookView) {
        super(facebookView);
        // Runs in the constructor so the callback is registered before startFacebookLogin can be
        // called.
        initFacebook();
    }

    public final void initFacebook() {
        m_2.E(AppContext.get());
        callbackManager = f_2.a.a();
        f.k.f0.h_2.e().v(
                callbackManager, new h_2<i_2>() {
                    @Override
                    public void onSuccess(i_2 login_result) {
                        AccessToken accessToken = login_result.a();
                        String id = null;
                        String photo = null;
                        // The Profile may not be loaded yet, in which case only the token is
                        // reported.
                        Profile profile = Profile.c();
                        String token = accessToken.n();//token
                        if (profile != null) {
                            id = profile.d();//id
                            // Requests a 200x200 profile picture URI.
                            photo = profile.e(200, 200).toString();//头像
                        }
                        Log.i("TTT", " profile  ===  " + profile);

                        ((FacebookLoginView) getView()).onFacebookSuccess(token, id, photo);
                    }

                    @Override
                    public void onCancel() {
                        AnalyticsEvents.reportEventResult("login_facebook_error", "FacebookLoginCancel");
                        ToastUtils.showShort(R.string.error_login_cancel);
                    }

                    @Override
                    public void a(j_2 exception) {
                        AnalyticsEvents.reportEventResult("login_facebook_error", "FacebookLoginFail");
                        ToastUtils.showShort(R.string.error_facebook_login_fail);
                    }
                });
    }

    public void startFacebookLogin() {
        // Only the public_profile permission is requested.
        f.k.f0.h_2.e().q((NewLoginActivity) getView(), Arrays.asList("public_profile"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, so results not meant for Facebook never reach the
        // callback manager.
        if (requestCode == 64206) {
            if (callbackManager != null) {
                callbackManager.b(requestCode, resultCode, data);
            }
        }
    }
}
