package app.account.bind.presenter;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.AccessToken;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.set.BindAccountActivity;

import f.k.f0.i_2;
import f.k.f_2;
import f.k.h_2;
import f.k.j_2;
import f.k.m_2;
import app.base.BasePresenter;
import app.core.ContextProvider;
import app.mvp.Presenter;

import login.contract.FacebookLoginView;

import java.util.Arrays;

/**
 * Facebook 登录回调处理核心逻辑提取类
 */
public class FacebookBindPresenter extends BasePresenter<FacebookLoginView> implements Presenter {
    public f_2 facebookCallbackManager;
    public FacebookBindPresenter(FacebookLoginView view) {
        super(view);
        initFacebookCallbacks();
    }

    public final void initFacebookCallbacks() {
        m_2.E(ContextProvider.getContext());
        facebookCallbackManager = f_2.a.a();

        f.k.f0.h_2.e().v(facebookCallbackManager, new h_2<i_2>() {
            @Override
            public void onSuccess(i_2 loginResult) {
                AccessToken token = loginResult.a();
                getView().onFacebookSuccess(token.p(),null,null);
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort(R.string.bindcancel);
            }

            @Override
            public void a(j_2 error) {
                Log.i("TTT",error.getCause()+"---"+error.getMessage()+"==="+error.getLocalizedMessage());
                ToastUtils.showShort(R.string.bindfailed);
            }
        });
    }

    public void loginWithFacebook(){

        f.k.f0.h_2.e().q((BindAccountActivity) getView(), Arrays.asList("public_profile"));
    }

    public void logOutFacebook(){
        f.k.f0.h_2.e().r();
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook 登录回调
        if (requestCode == 64206 && facebookCallbackManager != null) {
            facebookCallbackManager.b(requestCode, resultCode, data);
        }
    }
}
