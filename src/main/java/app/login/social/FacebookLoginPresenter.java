package app.login.social;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.LoginActivity;

import f.k.f0.i_2;
import f.k.h_2;
import f.k.j_2;
import f.k.m_2;
import f.k.f_2;

import app.base.BasePresenter;
import core.app.AppContext;
import core.mvp.Presenter;
import login.contract.FacebookLoginView;

import java.util.Arrays;

/**
 * Wires Facebook login results to the view through a callback manager.
 */
public class FacebookLoginPresenter extends BasePresenter<FacebookLoginView> implements Presenter{
    /**
     * Set in the constructor; onActivityResult forwards results to it only when it is non-null.
     */
    public f_2 callbackManager;
    public FacebookLoginPresenter(FacebookLoginView view) {
        super(view);
        initFacebookCallback();
    }


    public final void initFacebookCallback() {
        // The SDK is initialised before the callback manager is created and registered.
        m_2.E(AppContext.getContext());
        callbackManager = f_2.a.a();
        f.k.f0.h_2.e().v(callbackManager, new h_2<i_2>() {
            @Override
            public void onCancel() {
                ToastUtils.showShort(R.string.fb_login);
            }

            @Override
            public void a(j_2 error) {
                ToastUtils.showShort(R.string.fb_login_error);
            }

            @Override
            public void onSuccess(i_2 loginResult) {
                AccessToken accessToken = loginResult.a();
                Profile profile = Profile.c();
                String uid = accessToken.n();
                String name = null;
                String url = null;
                if (profile != null) {
                    name = profile.d();
                    // The profile picture URL is requested at 200x200 and stays null when there is
                    // no profile or no picture.
                    if(profile.e(200,200) !=null){
                        url = profile.e(200,200).toString();
                    }
                }
                Log.i("TTT",uid + "==" + name + "--" + url);

                // name and url may be null when Profile.c() returned no profile.
                getView().onFacebookSuccess(uid,name,url);

            }
        });
    }
    /**
     * 开始facebook授权
     */
    public void startFacebookLogin() {
        // The view must be a LoginActivity, or this cast fails.
        f.k.f0.h_2.e().q( (LoginActivity)getView(), Arrays.asList("public_profile"));
    }


    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // request code handled by the Facebook callback manager
        if (i == 64206) {
            if (callbackManager != null) {
                callbackManager.b(i, i1, intent);
            }
        }
    }
}
