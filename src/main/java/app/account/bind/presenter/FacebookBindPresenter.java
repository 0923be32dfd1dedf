/*
 * Drives Facebook sign-in for binding. The constructor initializes the SDK and registers a
 * callback with the shared LoginManager, and loginWithFacebook starts the login from the view.
 * onActivityResult passes the returned intent to the callback manager so that the callback fires.
 * Success sends the user id to the view, while cancel and error only show a toast. The view must
 * be a BindAccountActivity, since loginWithFacebook casts it.
 */
package app.account.bind.presenter;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.AccessToken;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.set.BindAccountActivity;

import com.facebook.login.LoginResult;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import app.session.BasePresenter;
import app.device.context.AppContextHolder;
import app.lifecycle.Presenter;

import login.contract.FacebookLoginView;

import java.util.Arrays;

/**
 * Facebook 登录回调处理核心逻辑提取类
 */
public class FacebookBindPresenter extends BasePresenter<FacebookLoginView> implements Presenter {
    public CallbackManager facebookCallbackManager;
    public FacebookBindPresenter(FacebookLoginView view) {
        super(view);
        initFacebookCallbacks();
    }

    public final void initFacebookCallbacks() {
        // Runs on every construction, before the callback manager is created and the callback
        // registered.
        FacebookSdk.sdkInitialize(AppContextHolder.getContext());
        facebookCallbackManager = CallbackManager.Factory.create();

        com.facebook.login.LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken token = loginResult.getAccessToken();
                // Only the Facebook user id is passed on; the other two arguments are always null
                // here.
                getView().onFacebookSuccess(token.getUserId(),null,null);
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort(R.string.bindcancel);
            }

            @Override
            public void onError(FacebookException error) {
                Log.i("TTT",error.getCause()+"---"+error.getMessage()+"==="+error.getLocalizedMessage());
                ToastUtils.showShort(R.string.bindfailed);
            }
        });
    }

    public void loginWithFacebook(){

        // Asks only for the public_profile permission.
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions((BindAccountActivity) getView(), Arrays.asList("public_profile"));
    }

    public void logOutFacebook(){
        com.facebook.login.LoginManager.getInstance().logOut();
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook 登录回调
        if (requestCode == 64206 && facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
