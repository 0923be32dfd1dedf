package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

/**
 * Stand-in for Facebook's CallbackManager: hands the login activity's result (request code
 * LoginManager.REQUEST_CODE) to the callback registered with LoginManager.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new LoginManager.LoginCallbackManager();
        }
    }
}
