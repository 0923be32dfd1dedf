/*
 * Wraps Google sign-in. The constructor builds a client for the NewLoginActivity view that asks
 * for an ID token for the server client id and for the email. startGoogleSignIn hands the client
 * to the view to launch, and the result comes back through onActivityResult, which must see the
 * request code held in requestCode. A successful result passes the ID token, display name and
 * photo address to the view; a failure only reports analytics and logs the status code.
 */
package app.login.register;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.NewLoginActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;

import app.util.AnalyticsEvents;

import app.session.BasePresenter;
import app.device.context.AppContextHolder;
import app.lifecycle.Presenter;

import login.contract.GoogleLoginView;

public class GoogleLoginPresenter extends BasePresenter<GoogleLoginView> implements Presenter {
    public GoogleSignInClient client;
    /**
     * The view must launch sign-in with this value, because onActivityResult only handles results
     * that carry it.
     */
    public int requestCode = 127;

    public GoogleLoginPresenter(GoogleLoginView googleView) {
        super(googleView);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(AppContextHolder.getContext().getString(R.string.server_client_id))
                .requestEmail()
                .build();
        client = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient((NewLoginActivity) getView(), gso);
    }

    public final void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in did not succeed, which skips the view
            // call.
            GoogleSignInAccount account = completedTask.getResult(com.google.android.gms.common.api.ApiException.class);
            Log.i("TTT", account.getPhotoUrl()+"----vv-----------jiushi");
            // A missing photo becomes an empty string rather than null.
            getView().onGoogleSuccess(account.getIdToken(), account.getDisplayName(), account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");
        } catch (com.google.android.gms.common.api.ApiException e) {
            AnalyticsEvents.reportEventResult("login_google_error", "GoogleLoginFail");
            Log.e("TTT", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    public void startGoogleSignIn() {
        getView().startGoogleSignIn(client);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }


}
