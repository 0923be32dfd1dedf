/*
 * Looks up the back icon, title and recycler view in the inflated layout and assigns them to the
 * activity's fields. unbind nulls them so the activity no longer holds the views, and a second
 * unbind throws.
 */
package com.ralvadex.seeuchat.list.visitors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class VisitorListActivity_ViewBinding implements Unbinder {
    public VisitorListActivity target;

    public VisitorListActivity_ViewBinding(VisitorListActivity target, View source) {

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // fails at bind time rather than as a later null.
        target.mCommonBackIv = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'mCommonBackIv'", ImageView.class);
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mCommonTitleTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VisitorListActivity target = this.target;
        // The target is nulled on the first unbind, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonBackIv = null;
        target.mCommonTitleTv = null;
        target.mRecyclerView = null;
    }
}
