package app.login.register;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.NewLoginActivity;

import f.m.a.e.b.a.h.b;
import f.m.a.e.j.h_2;

import app.util.AnalyticsEvents;

import app.session.BasePresenter;
import app.device.context.AppContextHolder;
import app.lifecycle.Presenter;

import login.contract.GoogleLoginView;

/**
 * Wires Google sign-in into the view; the view must be a NewLoginActivity.
 */
public class GoogleLoginPresenter extends BasePresenter<GoogleLoginView> implements Presenter {
    public b client;
    /**
     * The view has to start sign-in with this same code, or onActivityResult drops the result.
     */
    public int requestCode = 127;

    public GoogleLoginPresenter(GoogleLoginView googleView) {
        super(googleView);
        // Requests an ID token for the server client id from resources, so a token can be passed
        // on to the backend.
        GoogleSignInOptions gso = new GoogleSignInOptions.a(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .d(AppContextHolder.getContext().getString(R.string.server_client_id))
                .b()
                .a();
        client = f.m.a.e.b.a.h.a.a((NewLoginActivity) getView(), gso);
    }

    public final void handleGoogleSignInResult(h_2<GoogleSignInAccount> completedTask) {
        try {
            // Throws the typed exception on failure; the catch only logs and reports, so the view
            // gets no callback.
            GoogleSignInAccount account = completedTask.k(f.m.a.e.c.j.b.class);
            // Throws a NullPointerException if the account has no photo URI, and that is not
            // caught here.
            Log.i("TTT", account.y0().toString()+"----vv-----------jiushi" + account.y0()+ "=="+ account.y0().getPath());
            getView().onGoogleSuccess(account.x0(), account.S(), account.y0().toString());
        } catch (f.m.a.e.c.j.b e) {
            AnalyticsEvents.reportEventResult("login_google_error", "GoogleLoginFail");
            Log.e("TTT", "signInResult:failed code=" + e.a());
        }
    }

    public void startGoogleSignIn() {
        getView().startGoogleSignIn(client);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares against the field, not the parameter, which shadows it.
        if (requestCode == this.requestCode) {
            h_2<GoogleSignInAccount> task = f.m.a.e.b.a.h.a.d(data);
            handleGoogleSignInResult(task);
        }
    }


}
