/*
 * Finds the RecyclerView with id charm_recycler_view in the fragment's view and stores it in
 * mCharmRecyclerView. unbind clears it after nulling target first, so a second unbind throws
 * IllegalStateException.
 */
package com.ralvadex.seeuchat.main.fragment.ranklist.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class CharmDayFragment_ViewBinding implements Unbinder {
  public CharmDayFragment target;

  public CharmDayFragment_ViewBinding(CharmDayFragment target, View source) {
    this.target = target;

    target.mCharmRecyclerView = Utils.findRequiredViewAsType(source, R.id.charm_recycler_view, "field 'mCharmRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CharmDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCharmRecyclerView = null;
  }
}
