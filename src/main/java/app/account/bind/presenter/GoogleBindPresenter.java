package app.account.bind.presenter;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.set.BindAccountActivity;

import f.m.a.e.j.h_2;
import app.session.BasePresenter;
import app.device.context.AppContextHolder;
import app.lifecycle.Presenter;

import login.contract.GoogleLoginView;

public class GoogleBindPresenter extends BasePresenter<GoogleLoginView> implements Presenter {
    public f.m.a.e.b.a.h.b googleSignInClient;
    public int requestCode = 127;
    public GoogleBindPresenter(GoogleLoginView view) {
        super(view);
        // Google 登录配置
        GoogleSignInOptions.a gsoBuilder = new GoogleSignInOptions.a(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.d(AppContextHolder.getContext().getString(R.string.google_clientID));
        gsoBuilder.b();
        GoogleSignInOptions gso = gsoBuilder.a();
        googleSignInClient = f.m.a.e.b.a.h.a.a((BindAccountActivity)getView(), gso);
    }

    public final void handleSignInResult(h_2<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.k(f.m.a.e.c.j.b.class);
            getView().onGoogleSuccess(account.p0(),null,null);
        } catch (f.m.a.e.c.j.b e) {
            // 登录失败，记录错误码
            Log.e("TTT", "signInResult:failed code=" + e.a());
        }
    }

    public void startGoogleSignIn(){
        getView().startGoogleSignIn(googleSignInClient);
    }


    @Override
    public void onActivityResult(int requestCode1, int resultCode, Intent data) {
        super.onActivityResult(requestCode1, resultCode, data);
        // Google 登录回调
        if (requestCode == requestCode1) {
            h_2<GoogleSignInAccount> task = f.m.a.e.b.a.h.a.d(data);
            handleSignInResult(task);
        }
    }
}
