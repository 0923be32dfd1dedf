package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.io.Serializable;

/**
 * Stand-in for a signed-in Google account. Only a test makes one (there is no Google here) and
 * hands it back as the sign-in activity's result (see GoogleSignIn).
 */
public class GoogleSignInAccount implements Serializable {
    private final String id;
    private final String idToken;
    private final String displayName;
    private final String photoUrl;

    public GoogleSignInAccount(String id, String idToken, String displayName, String photoUrl) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
