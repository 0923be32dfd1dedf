/*
 * Connects AboutUsActivity's two view fields to the inflated layout and releases them later. The
 * constructor finds each view by id and expected type, and unbind sets the fields back to null.
 */
package com.ralvadex.seeuchat.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    public AboutUsActivity target;

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'mVersionTv'", TextView.class);
        target.mAboutUsBackIv = Utils.findRequiredViewAsType(source, R.id.about_us_back_iv, "field 'mAboutUsBackIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVersionTv = null;
        target.mAboutUsBackIv = null;
    }
}
