/*
 * Binds the interest tag layout into ThreeDetailFragment's field, throwing during binding if the
 * view is missing or of another class, and clears that field on unbind.
 */
package com.ralvadex.seeuchat.detail.profile.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ThreeDetailFragment_ViewBinding implements Unbinder {
  public ThreeDetailFragment target;

  public ThreeDetailFragment_ViewBinding(ThreeDetailFragment target, View source) {
    this.target = target;

    target.mProfileInterestsTFL = Utils.findRequiredViewAsType(source, R.id.profile_interests_tfl, "field 'mProfileInterestsTFL'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    ThreeDetailFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileInterestsTFL = null;
  }
}
