/*
 * Wraps Facebook login. The constructor initializes the SDK, creates a CallbackManager and
 * registers a callback on the shared LoginManager; startFacebookLogin then launches login from the
 * NewLoginActivity view with the public_profile permission. The result comes back through the
 * activity, whose onActivityResult must reach this presenter so the callback manager can dispatch
 * it. Success passes the token, profile name and a 200 by 200 picture address to the view; cancel
 * and error only report analytics and show a toast.
 */
package app.login.register;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.NewLoginActivity;

import com.facebook.login.LoginResult;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import app.util.AnalyticsEvents;

import app.session.BasePresenter;
import app.device.context.AppContextHolder;
import app.lifecycle.Presenter;

import login.contract.FacebookLoginView;

import java.util.Arrays;

public class FacebookLoginPresenter extends BasePresenter<FacebookLoginView> implements Presenter {
    public CallbackManager callbackManager;

    public FacebookLoginPresenter(FacebookLoginView facebookView) {
        super(facebookView);
        initFacebook();
    }

    public final void initFacebook() {
        FacebookSdk.sdkInitialize(AppContextHolder.getContext());
        callbackManager = CallbackManager.Factory.create();
        com.facebook.login.LoginManager.getInstance().registerCallback(
                callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult login_result) {
                        AccessToken accessToken = login_result.getAccessToken();
                        String id = null;
                        String photo = null;
                        Profile profile = Profile.getCurrentProfile();
                        String token = accessToken.getToken();//token
                        // When no current profile is available, id and photo reach the view as
                        // null; the token is always taken from the access token.
                        if (profile != null) {
                            id = profile.getName();//id
                            photo = profile.getProfilePictureUri(200, 200).toString();//头像
                        }
                        Log.i("TTT", " profile  ===  " + profile);

                        getView().onFacebookSuccess(token, id, photo);
                    }

                    @Override
                    public void onCancel() {
                        AnalyticsEvents.reportEventResult("login_facebook_error", "FacebookLoginCancel");
                        ToastUtils.showShort(R.string.error_login_cancel);
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        AnalyticsEvents.reportEventResult("login_facebook_error", "FacebookLoginFail");
                        ToastUtils.showShort(R.string.error_facebook_login_fail);
                    }
                });
    }

    public void startFacebookLogin() {
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions((NewLoginActivity) getView(), Arrays.asList("public_profile"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 64206 is forwarded, and only when the callback manager has been
        // created.
        if (requestCode == 64206) {
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
