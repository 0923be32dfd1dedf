/*
 * Binds NearbyFragment's toolbar title view on top of the base list fragment bindings, and clears
 * it again on unbind. The constructor requires the view to exist, and unbind works once, then
 * throws.
 */
package com.ralvadex.seeuchat.main.fragment.nearby;

import android.view.View;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListFragment_ViewBinding;

import butterknife.internal.Utils;

public class NearbyFragment_ViewBinding extends BaseListFragment_ViewBinding {
  public NearbyFragment target;

  public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mToolbarTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyFragment target = this.target;
    // A second unbind call fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitleTv = null;

    super.unbind();
  }
}
