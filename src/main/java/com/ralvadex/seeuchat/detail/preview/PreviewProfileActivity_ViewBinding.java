/*
 * Links PreviewProfileActivity's @BindView fields and its back-button handler to the views of an
 * inflated layout, and undoes that link. The constructor finds each required view by id, casts it
 * to the field's type and assigns it, then sends back_view clicks to onViewClicked through a
 * debouncing listener. unbind drops the target, nulls every view field and removes the click
 * listener; calling it a second time throws.
 */
package com.ralvadex.seeuchat.detail.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.seeuchat.R;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PreviewProfileActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is what marks the binding as already cleared.
   */
  public PreviewProfileActivity target;

  /**
   * Kept so unbind can remove the listener from back_view.
   */
  public View clickView;

  public PreviewProfileActivity_ViewBinding(final PreviewProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in source or the view has another type; the
    // quoted text names the field in that error.
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'mRootCl'", ConstraintLayout.class);
    target.mProfileBanner = Utils.findRequiredViewAsType(source, R.id.profile_banner, "field 'mProfileBanner'", Banner.class);
    target.mProfileInformationTv = Utils.findRequiredViewAsType(source, R.id.profile_information_tv, "field 'mProfileInformationTv'", TextView.class);
    target.mProfileInterestsTv = Utils.findRequiredViewAsType(source, R.id.profile_interests_tv, "field 'mProfileInterestsTv'", TextView.class);
    target.mProfileInformationTFL = Utils.findRequiredViewAsType(source, R.id.profile_information_t_f_l, "field 'mProfileInformationTFL'", TagFlowLayout.class);
    target.mProfileInterestsTFL = Utils.findRequiredViewAsType(source, R.id.profile_interests_t_f_l, "field 'mProfileInterestsTFL'", TagFlowLayout.class);
    target.mProfileLikeIv = Utils.findRequiredViewAsType(source, R.id.profile_like_iv, "field 'mProfileLikeIv'", LottieAnimationView.class);
    target.mProfileLocationTv = Utils.findRequiredViewAsType(source, R.id.profile_location_tv, "field 'mProfileLocationTv'", TextView.class);
    target.mProfileBioTv = Utils.findRequiredViewAsType(source, R.id.profile_bio_tv, "field 'mProfileBioTv'", TextView.class);
    target.mProfileNameTv = Utils.findRequiredViewAsType(source, R.id.profile_name_tv, "field 'mProfileNameTv'", TextView.class);
    target.mProfileAgeTv = Utils.findRequiredViewAsType(source, R.id.profile_age_tv, "field 'mProfileAgeTv'", TextView.class);
    target.mLikeNumTv = Utils.findRequiredViewAsType(source, R.id.like_num_tv, "field 'mLikeNumTv'", TextView.class);
    target.mProfileVideoCallIv = Utils.findRequiredViewAsType(source, R.id.profile_video_call_iv, "field 'mProfileVideoCallIv'", ImageView.class);
    target.mProfileMoreIv = Utils.findRequiredViewAsType(source, R.id.profile_more_iv, "field 'mProfileMoreIv'", ImageView.class);
    target.mProfileHiIv = Utils.findRequiredViewAsType(source, R.id.profile_hi_iv, "field 'mProfileHiIv'", LottieAnimationView.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    clickView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts; the activity's own Throttle check adds a time window on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewProfileActivity target = this.target;
    // Stops a second unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootCl = null;
    target.mProfileBanner = null;
    target.mProfileInformationTv = null;
    target.mProfileInterestsTv = null;
    target.mProfileInformationTFL = null;
    target.mProfileInterestsTFL = null;
    target.mProfileLikeIv = null;
    target.mProfileLocationTv = null;
    target.mProfileBioTv = null;
    target.mProfileNameTv = null;
    target.mProfileAgeTv = null;
    target.mLikeNumTv = null;
    target.mProfileVideoCallIv = null;
    target.mProfileMoreIv = null;
    target.mProfileHiIv = null;
    target.mHeadIv = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
