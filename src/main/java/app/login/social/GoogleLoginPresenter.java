/*
 * Builds a Google sign-in client that requests an ID token for the server client id plus the
 * email, and lets the view launch the sign-in. It turns the matching activity result into
 * onGoogleSuccess with the ID token, display name and photo URI path. A failed sign-in is only
 * logged.
 */
package app.login.social;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.LoginActivity;

import com.google.android.gms.tasks.Task;

import app.session.BasePresenter;
import app.device.context.AppContextHolder;
import app.lifecycle.Presenter;
import login.contract.GoogleLoginView;

public class GoogleLoginPresenter extends BasePresenter<GoogleLoginView> implements Presenter{
    public com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient;
    /**
     * onActivityResult treats only results with this request code as sign-in results.
     */
    public int requestCode = 127;
    public GoogleLoginPresenter(GoogleLoginView view) {
        super(view);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(AppContextHolder.getContext().getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        // The view is cast to LoginActivity to build the client.
        signInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient((LoginActivity)getView(), gso);
    }
    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws the task's ApiException on failure; the catch below only logs its
            // status code, so the view gets no callback.
            GoogleSignInAccount account = completedTask.getResult(com.google.android.gms.common.api.ApiException.class);
            // getPath passes only the path part of the photo URI, without scheme or host.
            getView().onGoogleSuccess(account.getIdToken(),account.getDisplayName(), account.getPhotoUrl().getPath());
        } catch (com.google.android.gms.common.api.ApiException e) {
            Log.e("TTT", "signInResult:failed code=" + e.getStatusCode());
        }
    }
    public void startGoogleSignIn() {
        getView().startGoogleSignIn(signInClient);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        if (i == requestCode) {
            Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(intent);
            handleSignInResult(task);
        }
    }
}
