/*
 * Binds the fragment's two tag layouts from its root view and later releases them. The constructor
 * looks up each view by resource id, and findRequiredViewAsType throws if a view is absent or has
 * another type. unbind nulls both fields and throws IllegalStateException when called a second
 * time.
 */
package com.ralvadex.seeuchat.detail.profile.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class TwoDetailFragment_ViewBinding implements Unbinder {
  public TwoDetailFragment target;

  public TwoDetailFragment_ViewBinding(TwoDetailFragment target, View source) {
    this.target = target;

    target.mProfileInformationTFL = Utils.findRequiredViewAsType(source, 2131297116, "field 'mProfileInformationTFL'", TagFlowLayout.class);
    target.mProfileInterestsTFL = Utils.findRequiredViewAsType(source, 2131297118, "field 'mProfileInterestsTFL'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    TwoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileInformationTFL = null;
    target.mProfileInterestsTFL = null;
  }
}
