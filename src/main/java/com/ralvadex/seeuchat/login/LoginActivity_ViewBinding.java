/*
 * Binds the four login text views and routes their clicks to LoginActivity.onViewClicked through
 * debouncing listeners. Each view is also kept in a field so unbind can remove its listener later.
 * unbind nulls the target reference, then the activity fields, then the listeners and view fields;
 * a second unbind throws.
 */
package com.ralvadex.seeuchat.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    public View passwordView;

    public View quickView;

    public View facebookView;

    public View googleView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and castView then checks that the view is
        // a TextView. The message names both the field and the method bound to this id, so a
        // failure points at both.
        view = Utils.findRequiredView(source, R.id.tv_login_password, "field 'mLoginPasswordTv' and method 'onViewClicked'");
        target.mLoginPasswordTv = Utils.castView(view, R.id.tv_login_password, "field 'mLoginPasswordTv'", TextView.class);
        // The view is kept so unbind can detach this listener.
        passwordView = view;
        // ButterKnife's debouncing listener ignores a repeat click until it re-enables itself, on
        // top of the Throttle checks inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        // The same find, cast, keep and listen steps repeat for the quick-login view.
        view = Utils.findRequiredView(source, R.id.tv_login_quick, "field 'mLoginQuickTv' and method 'onViewClicked'");
        target.mLoginQuickTv = Utils.castView(view, R.id.tv_login_quick, "field 'mLoginQuickTv'", TextView.class);
        quickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        // The same steps repeat for the Facebook view.
        view = Utils.findRequiredView(source, R.id.tv_login_facebook, "field 'mLoginFacebookTv' and method 'onViewClicked'");
        target.mLoginFacebookTv = Utils.castView(view, R.id.tv_login_facebook, "field 'mLoginFacebookTv'", TextView.class);
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        // The same steps repeat for the Google view; all four listeners call the same
        // onViewClicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_login_google, "field 'mLoginGoogleTv' and method 'onViewClicked'");
        target.mLoginGoogleTv = Utils.castView(view, R.id.tv_login_google, "field 'mLoginGoogleTv'", TextView.class);
        googleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A cleared target means unbind already ran, so the repeat call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so it no longer refers to views after unbinding.
        target.mLoginPasswordTv = null;
        target.mLoginQuickTv = null;
        target.mLoginFacebookTv = null;
        target.mLoginGoogleTv = null;

        // Each anonymous listener captures target, so removing the listeners stops clicks from
        // reaching an unbound activity.
        passwordView.setOnClickListener(null);
        passwordView = null;
        quickView.setOnClickListener(null);
        quickView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        googleView.setOnClickListener(null);
        googleView = null;
    }
}
