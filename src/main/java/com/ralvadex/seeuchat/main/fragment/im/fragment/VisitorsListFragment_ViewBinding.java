/*
 * Binds the fragment's RecyclerView field from the inflated view by id and clears it on unbind;
 * findRequiredViewAsType fails if the view is missing or of another type.
 */
package com.ralvadex.seeuchat.main.fragment.im.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VisitorsListFragment_ViewBinding implements Unbinder {
  public VisitorsListFragment target;

  public VisitorsListFragment_ViewBinding(VisitorsListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297161, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitorsListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
