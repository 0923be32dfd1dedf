package com.facebook;

import android.net.Uri;

/**
 * Stand-in for Facebook's Profile: none until a test sets one; logging out clears it.
 */
public class Profile {
    private static Profile current;

    private final String id;
    private final String name;
    private final Uri pictureUri;

    public Profile(String id, String name, Uri pictureUri) {
        this.id = id;
        this.name = name;
        this.pictureUri = pictureUri;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getName() {
        return name;
    }

    /**
     * Ignores width and height, which the SDK puts into the picture link it builds.
     */
    public Uri getProfilePictureUri(int width, int height) {
        return pictureUri != null ? pictureUri : Uri.EMPTY;
    }
}
