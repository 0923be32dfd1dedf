/*
 * Wires ProfileSelfActivity's views and its back-icon click by resource id, and undoes that
 * wiring. The constructor fills each bound field with findRequiredViewAsType, which throws if a
 * view is missing or has the wrong type. It then attaches a debouncing listener that forwards
 * clicks to onViewClicked. unbind clears the fields and the listener, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.ralvadex.seeuchat.detail.self;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProfileSelfActivity_ViewBinding implements Unbinder {
  public ProfileSelfActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  public View backIconView;

  public ProfileSelfActivity_ViewBinding(final ProfileSelfActivity target, View source) {
    this.target = target;

    View view;
    target.mRootCl = Utils.findRequiredViewAsType(source, 2131297187, "field 'mRootCl'", ConstraintLayout.class);
    target.mProfileBanner = Utils.findRequiredViewAsType(source, 2131297103, "field 'mProfileBanner'", Banner.class);
    target.mProfileInformationTFL = Utils.findRequiredViewAsType(source, 2131297116, "field 'mProfileInformationTFL'", TagFlowLayout.class);
    target.mProfileInterestsTFL = Utils.findRequiredViewAsType(source, 2131297118, "field 'mProfileInterestsTFL'", TagFlowLayout.class);
    target.mProfileLocationTv = Utils.findRequiredViewAsType(source, 2131297123, "field 'mProfileLocationTv'", TextView.class);
    target.mProfileBioTv = Utils.findRequiredViewAsType(source, 2131297105, "field 'mProfileBioTv'", TextView.class);
    target.mProfileNameTv = Utils.findRequiredViewAsType(source, 2131297127, "field 'mProfileNameTv'", TextView.class);
    target.mProfileAgeTv = Utils.findRequiredViewAsType(source, 2131297102, "field 'mProfileAgeTv'", TextView.class);
    target.mProfileInformationTv = Utils.findRequiredViewAsType(source, 2131297117, "field 'mProfileInformationTv'", TextView.class);
    target.mProfileInterestsTv = Utils.findRequiredViewAsType(source, 2131297120, "field 'mProfileInterestsTv'", TextView.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, 2131296830, "field 'mHeadIv'", ImageView.class);
    // This is the same id that onViewClicked switches on, so the case there matches this view.
    view = Utils.findRequiredView(source, 2131297130, "method 'onViewClicked'");
    backIconView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileSelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.mRootCl = null;
    target.mProfileBanner = null;
    target.mProfileInformationTFL = null;
    target.mProfileInterestsTFL = null;
    target.mProfileLocationTv = null;
    target.mProfileBioTv = null;
    target.mProfileNameTv = null;
    target.mProfileAgeTv = null;
    target.mProfileInformationTv = null;
    target.mProfileInterestsTv = null;
    target.mHeadIv = null;

    // Removing the listener drops the anonymous class, which holds the final target reference to
    // the activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
