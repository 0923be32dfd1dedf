/*
 * Google login callbacks: one receives the ID token, name and photo, and the other launches
 * sign-in with the given client.
 */
package login.contract;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.lifecycle.BaseView;

/**
 * 谷歌登录View
 */

public interface GoogleLoginView extends BaseView {
    void onGoogleSuccess(String token, String name, String photo);

    void startGoogleSignIn(GoogleSignInClient client);
}
