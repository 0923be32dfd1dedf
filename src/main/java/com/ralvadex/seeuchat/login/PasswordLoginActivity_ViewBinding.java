/*
 * Connects PasswordLoginActivity to its inflated layout. The constructor looks up each required
 * view in source, stores it in the activity's fields, and routes clicks on the OK button, eye icon
 * and back arrow to the activity's onViewClicked through debouncing listeners. unbind reverses
 * this by nulling the activity's view fields and detaching the listeners, and it can run only once
 * per binding.
 */
package com.ralvadex.seeuchat.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so it can clear the activity's fields; a null value afterwards marks the
     * binding as cleared.
     */
    public PasswordLoginActivity target;
    /**
     * The three click-source views are kept so unbind can remove their listeners. The back arrow
     * has no field in the activity, so backView is its only reference here.
     */
    public View regOkView;
    public View eyeView;
    public View backView;

    public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view is of
        // another type, so these ids must keep resolving to EditText.
        target.mPwAccountEt = Utils.findRequiredViewAsType(source, R.id.mPWAccountEt, "field 'mPwAccountEt'", EditText.class);
        target.mPwPasswordEt = Utils.findRequiredViewAsType(source, R.id.mPWPasswordEt, "field 'mPwPasswordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mRegOkTv, "field 'mRegOkTv' and method 'onViewClicked'");
        target.mRegOkTv = Utils.castView(view, R.id.mRegOkTv, "field 'mRegOkTv'", TextView.class);
        regOkView = view;
        // DebouncingOnClickListener ignores repeat clicks until its reset has been posted to the
        // main thread, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mEyeIv, "field 'mEyeIv' and method 'onViewClicked'");
        target.mEyeIv = Utils.castView(view, R.id.mEyeIv, "field 'mEyeIv'", ImageView.class);
        eyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRegBackIv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PasswordLoginActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPwAccountEt = null;
        target.mPwPasswordEt = null;
        target.mRegOkTv = null;
        target.mEyeIv = null;

        // The listeners are removed so these views no longer hold references back to the activity
        // through the click callbacks.
        regOkView.setOnClickListener(null);
        regOkView = null;
        eyeView.setOnClickListener(null);
        eyeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
