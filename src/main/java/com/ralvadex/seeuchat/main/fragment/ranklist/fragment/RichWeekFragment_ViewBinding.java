/*
 * Binds the fragment's mCharmRecyclerView from the root view when constructed and clears it in
 * unbind. Utils.findRequiredViewAsType fails, naming the field, if no RecyclerView with that id
 * exists.
 */
package com.ralvadex.seeuchat.main.fragment.ranklist.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralvadex.seeuchat.R;

import butterknife.internal.Utils;

public class RichWeekFragment_ViewBinding implements Unbinder {
  public RichWeekFragment target;

  public RichWeekFragment_ViewBinding(RichWeekFragment target, View source) {
    this.target = target;

    target.mCharmRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mCharmRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RichWeekFragment target = this.target;
    // Only the first unbind succeeds; a repeat finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCharmRecyclerView = null;
  }
}
