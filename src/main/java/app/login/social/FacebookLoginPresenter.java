/*
 * Drives Facebook sign-in. The constructor initialises the SDK and registers a callback on the
 * LoginManager singleton, startFacebookLogin asks for the public_profile permission, and
 * onActivityResult hands the returned result to callbackManager so that callback fires. Success
 * passes the access token string, profile name and picture URI to the view; cancel and error only
 * show a toast.
 */
package app.login.social;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.LoginActivity;

import com.facebook.login.LoginResult;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.CallbackManager;

import app.session.BasePresenter;
import app.device.context.AppContextHolder;
import app.lifecycle.Presenter;
import login.contract.FacebookLoginView;

import java.util.Arrays;

public class FacebookLoginPresenter extends BasePresenter<FacebookLoginView> implements Presenter{
    /**
     * Set by initFacebookCallback during construction; onActivityResult forwards results to it.
     */
    public CallbackManager callbackManager;
    public FacebookLoginPresenter(FacebookLoginView view) {
        super(view);
        initFacebookCallback();
    }


    /**
     * Each call creates a new CallbackManager and registers the callback with it on the shared
     * LoginManager.
     */
    public final void initFacebookCallback() {
        FacebookSdk.sdkInitialize(AppContextHolder.getContext());
        callbackManager = CallbackManager.Factory.create();
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                ToastUtils.showShort(R.string.fb_login);
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtils.showShort(R.string.fb_login_error);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                Profile profile = Profile.getCurrentProfile();
                // uid holds the access token string itself.
                String uid = accessToken.getToken();
                String name = null;
                String url = null;
                if (profile != null) {
                    name = profile.getName();
                    // The picture URI is asked for at 200 by 200; url stays null when there is no
                    // profile or no URI.
                    if(profile.getProfilePictureUri(200,200) !=null){
                        url = profile.getProfilePictureUri(200,200).toString();
                    }
                }
                Log.i("TTT",uid + "==" + name + "--" + url);

                // name and url may be null when Profile.getCurrentProfile() returned no profile.
                getView().onFacebookSuccess(uid,name,url);

            }
        });
    }
    /**
     * 开始facebook授权
     */
    public void startFacebookLogin() {
        // The view is cast to LoginActivity, so it must be that activity; the result comes back
        // through onActivityResult.
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions( (LoginActivity)getView(), Arrays.asList("public_profile"));
    }


    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // request code handled by the Facebook callback manager
        if (i == 64206) {
            if (callbackManager != null) {
                callbackManager.onActivityResult(i, i1, intent);
            }
        }
    }
}
