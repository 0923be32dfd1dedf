/*
 * Sets up a Google sign-in client that requests an ID token, keyed by the google_clientID string
 * resource, along with the email. The view launches sign-in with that client, and the presenter
 * reports the account id back. The constructor casts the view to BindAccountActivity to build the
 * client. onActivityResult handles only results whose request code equals requestCode (127), so
 * the view must launch with that code for a result to be handled.
 */
package app.account.bind.presenter;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.set.BindAccountActivity;

import com.google.android.gms.tasks.Task;
import app.session.BasePresenter;
import app.device.context.AppContextHolder;
import app.lifecycle.Presenter;

import login.contract.GoogleLoginView;

public class GoogleBindPresenter extends BasePresenter<GoogleLoginView> implements Presenter {
    public com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;
    public int requestCode = 127;
    public GoogleBindPresenter(GoogleLoginView view) {
        super(view);
        // Google 登录配置
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.requestIdToken(AppContextHolder.getContext().getString(R.string.google_clientID));
        gsoBuilder.requestEmail();
        GoogleSignInOptions gso = gsoBuilder.build();
        googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient((BindAccountActivity)getView(), gso);
    }

    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed. The failure is only logged, and
            // the view gets no callback.
            GoogleSignInAccount account = completedTask.getResult(com.google.android.gms.common.api.ApiException.class);
            // Passes the account id with two null arguments.
            getView().onGoogleSuccess(account.getId(),null,null);
        } catch (com.google.android.gms.common.api.ApiException e) {
            // 登录失败，记录错误码
            Log.e("TTT", "signInResult:failed code=" + e.getStatusCode());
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
            Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }
}
