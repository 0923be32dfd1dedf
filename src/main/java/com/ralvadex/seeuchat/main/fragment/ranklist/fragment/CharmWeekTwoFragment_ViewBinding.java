/*
 * ButterKnife binding for CharmWeekTwoFragment. It stores the RecyclerView found by id
 * ry_rich_level in the fragment's mCharmRecyclerView, and unbind later sets that field to null.
 */
package com.ralvadex.seeuchat.main.fragment.ranklist.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class CharmWeekTwoFragment_ViewBinding implements Unbinder {
    public CharmWeekTwoFragment target;

    public CharmWeekTwoFragment_ViewBinding(CharmWeekTwoFragment target, View source) {
        this.target = target;
        // The quoted field name only labels ButterKnife's error if the view is missing or of
        // another type.
        target.mCharmRecyclerView = Utils.findRequiredViewAsType(source, R.id.ry_rich_level, "field 'mCharmRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CharmWeekTwoFragment target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCharmRecyclerView = null;
    }
}
