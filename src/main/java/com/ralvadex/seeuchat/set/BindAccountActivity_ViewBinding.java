/*
 * Wires BindAccountActivity's two provider rows, back arrow and title to the inflated layout by
 * id, and clears them again on unbind. The two rows must be RowView instances, or the lookup
 * fails.
 */
package com.ralvadex.seeuchat.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;
import com.talvivel.lib_common.weight.RowView;

public class BindAccountActivity_ViewBinding implements Unbinder {
    public BindAccountActivity target;

    public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the error
        // message names the field.
        target.mBindAccountGoogleRv = Utils.findRequiredViewAsType(source, R.id.bind_account_google_rv, "field 'mBindAccountGoogleRv'", RowView.class);
        target.mBindAccountFacebookRv = Utils.findRequiredViewAsType(source, R.id.bind_account_facebook_rv, "field 'mBindAccountFacebookRv'", RowView.class);
        target.mCommonBackIv = Utils.findRequiredViewAsType(source, R.id.common_back_iv, "field 'mCommonBackIv'", ImageView.class);
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        BindAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind hit the exception above instead of nulling
        // the fields twice.
        this.target = null;

        target.mBindAccountGoogleRv = null;
        target.mBindAccountFacebookRv = null;
        target.mCommonBackIv = null;
        target.mCommonTitleTv = null;
    }
}
