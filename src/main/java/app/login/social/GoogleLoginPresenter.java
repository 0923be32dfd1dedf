package app.login.social;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.LoginActivity;

import f.m.a.e.j.h_2;

import app.session.BasePresenter;
import app.device.context.AppContextHolder;
import app.lifecycle.Presenter;
import login.contract.GoogleLoginView;

public class GoogleLoginPresenter extends BasePresenter<GoogleLoginView> implements Presenter{
    /**
     * Created in the constructor from a LoginActivity view, so the view must be a LoginActivity.
     */
    public f.m.a.e.b.a.h.b signInClient;
    /**
     * The request code the view uses to start sign-in; onActivityResult matches results against
     * it.
     */
    public int requestCode = 127;
    public GoogleLoginPresenter(GoogleLoginView view) {
        super(view);
        GoogleSignInOptions gso = new GoogleSignInOptions.a(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .d(AppContextHolder.getContext().getString(R.string.google_server_client_id))
                .b()
                .a();
        signInClient = f.m.a.e.b.a.h.a.a((LoginActivity)getView(), gso);
    }
    public final void handleSignInResult(h_2<GoogleSignInAccount> completedTask) {
        // k() throws the status exception type on failure, which is only logged, so the view gets
        // no error callback.
        try {
            GoogleSignInAccount account = completedTask.k(f.m.a.e.c.j.b.class);
            // y0() is dereferenced directly; an account without a photo URL would throw a
            // NullPointerException here.
            getView().onGoogleSuccess(account.x0(),account.S(), account.y0().getPath());
        } catch (f.m.a.e.c.j.b e) {
            Log.e("TTT", "signInResult:failed code=" + e.a());
        }
    }
    public void startGoogleSignIn() {
        getView().startGoogleSignIn(signInClient);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        if (i == requestCode) {
            h_2<GoogleSignInAccount> task = f.m.a.e.b.a.h.a.d(intent);
            handleSignInResult(task);
        }
    }
}
