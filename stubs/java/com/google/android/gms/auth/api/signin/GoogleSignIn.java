package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in (Play services cannot run here). Nobody is signed in at first. The
 * app starts GoogleSignInClient.getSignInIntent() for a result; the result's data answers it: a
 * GoogleSignInAccount under EXTRA_ACCOUNT signs that account in, anything else is a cancelled
 * sign-in (ApiException 12501).
 */
public class GoogleSignIn {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final int SIGN_IN_CANCELLED = 12501;

    static GoogleSignInAccount lastAccount;

    /**
     * Memory only here; Play services keeps the account across restarts.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Object account = data == null ? null : data.getSerializableExtra(EXTRA_ACCOUNT);
        if (!(account instanceof GoogleSignInAccount)) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        lastAccount = (GoogleSignInAccount) account;
        return new Task<>(lastAccount, null);
    }
}
