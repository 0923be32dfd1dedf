/*
 * ButterKnife binding for CharmWeekFragment. The constructor finds the RecyclerView with id
 * ry_rich_level in the source view and stores it in the fragment's mCharmRecyclerView field, and
 * unbind clears that field again.
 */
package com.ralvadex.seeuchat.main.fragment.ranklist.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class CharmWeekFragment_ViewBinding implements Unbinder {
    public CharmWeekFragment target;

    public CharmWeekFragment_ViewBinding(CharmWeekFragment target, View source) {
        this.target = target;
        // The quoted field name is the text ButterKnife puts in its error when the required view
        // cannot be found or has the wrong type.
        target.mCharmRecyclerView = Utils.findRequiredViewAsType(source, R.id.ry_rich_level, "field 'mCharmRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CharmWeekFragment target = this.target;
        // The first unbind sets target to null, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCharmRecyclerView = null;
    }
}
