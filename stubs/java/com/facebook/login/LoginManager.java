package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Facebook's LoginManager (no Facebook here). Login starts ACTION_LOGIN for the result
 * REQUEST_CODE; the app passes the result to its CallbackManager. A result whose data holds an
 * AccessToken under EXTRA_ACCESS_TOKEN logs that token in; any other result is a cancelled login.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((LoginCallbackManager) callbackManager).callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    public static final class LoginCallbackManager implements CallbackManager {
        FacebookCallback<LoginResult> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) return false;
            // Here a failed or tokenless result is a cancel; the SDK would call onError.
            Object token = data == null || resultCode != Activity.RESULT_OK ? null : data.getSerializableExtra(EXTRA_ACCESS_TOKEN);
            if (token instanceof AccessToken) {
                AccessToken.setCurrentAccessToken((AccessToken) token);
                if (callback != null) callback.onSuccess(new LoginResult((AccessToken) token));
            } else if (callback != null) {
                callback.onCancel();
            }
            return true;
        }
    }
}
