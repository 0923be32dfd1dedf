package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK entry point (no Facebook here): initialising keeps the context.
 */
public final class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }
}
