/*
 * Binds the profile screen's views into ProfileActivity's fields and sends clicks on seven of them
 * to the activity's single onViewClicked handler. The constructor looks up each view in the given
 * source view by id and casts it to the field's type. For each clickable view it also keeps the
 * raw View in a field of this class and attaches a debouncing listener. unbind may run only once
 * after binding: it nulls the activity's view fields, detaches every stored listener and drops its
 * own references, so neither side keeps the other's views reachable.
 */
package com.ralvadex.seeuchat.detail.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.seeuchat.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; it is non-null from construction until unbind, which uses
   * null here to detect a second call.
   */
  public ProfileActivity target;

  /**
   * Each View field here keeps the raw view whose click listener was set, so unbind can remove the
   * listener later; the activity's fields can't serve because unbind has already nulled them by
   * then.
   */
  public View profileLikeIvView;

  public View viewDetailsDioView;

  public View userInfoLayoutView;

  public View profileHiIvView;

  public View profileVideoCallBtnView;

  public View profileMoreIvView;

  public View profileNameAgeLayoutView;

  /**
   * Every lookup runs before the constructor returns; a missing id or a view of the wrong class
   * makes the Utils call throw, with the quoted field and method names in the message, so a layout
   * lacking any of these ids fails at bind time rather than on first use.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view long enough to cast it into the
    // activity field, store it here and attach the listener.
    View view;
    // Views with no click handler need only the typed lookup, which finds and casts in one step.
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'mRootCl'", RelativeLayout.class);
    target.mProfileBanner = Utils.findRequiredViewAsType(source, R.id.profile_banner, "field 'mProfileBanner'", Banner.class);
    // Looked up as a plain View first because the same object is both cast into the
    // LottieAnimationView field and given a click listener.
    view = Utils.findRequiredView(source, R.id.profile_like_iv, "field 'mProfileLikeIv' and method 'onViewClicked'");
    target.mProfileLikeIv = Utils.castView(view, R.id.profile_like_iv, "field 'mProfileLikeIv'", LottieAnimationView.class);
    profileLikeIvView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick runs, and every
    // clickable view forwards to the same onViewClicked, which must tell the views apart by the
    // passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProfileLocationIv = Utils.findRequiredViewAsType(source, R.id.profile_location_iv, "field 'mProfileLocationIv'", ImageView.class);
    target.mProfileLocationTv = Utils.findRequiredViewAsType(source, R.id.profile_location_tv, "field 'mProfileLocationTv'", TextView.class);
    target.mProfileUserIdTv = Utils.findRequiredViewAsType(source, R.id.profile_user_id_tv, "field 'mProfileUserIdTv'", TextView.class);
    target.mProfileBioTv = Utils.findRequiredViewAsType(source, R.id.profile_bio_tv, "field 'mProfileBioTv'", TextView.class);
    target.mProfileMagicIndicator = Utils.findRequiredViewAsType(source, R.id.profile_magic_indicator, "field 'mProfileMagicIndicator'", MagicIndicator.class);
    target.mHotListViewPager = Utils.findRequiredViewAsType(source, R.id.hot_list_viewpager, "field 'mHotListViewPager'", ViewPager.class);
    target.mProfileNameTv = Utils.findRequiredViewAsType(source, R.id.profile_name_tv, "field 'mProfileNameTv'", TextView.class);
    target.mProfileAgeTv = Utils.findRequiredViewAsType(source, R.id.profile_age_tv, "field 'mProfileAgeTv'", TextView.class);
    target.mLikeNumTv = Utils.findRequiredViewAsType(source, R.id.like_num_tv, "field 'mLikeNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_details_dio, "field 'mViewDetailsDio' and method 'onViewClicked'");
    target.mViewDetailsDio = Utils.castView(view, R.id.view_details_dio, "field 'mViewDetailsDio'", LinearLayout.class);
    viewDetailsDioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'mUserInfoLayout' and method 'onViewClicked'");
    target.mUserInfoLayout = Utils.castView(view, R.id.user_info_layout, "field 'mUserInfoLayout'", RelativeLayout.class);
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both video call layouts are bound as plain fields with no listener, so clicks on them reach
    // no handler through this class.
    target.mProfileVideoCallLayout = Utils.findRequiredViewAsType(source, R.id.profile_video_call_layout, "field 'mProfileVideoCallLayout'", RelativeLayout.class);
    target.mProfileNoVideoCallLayout = Utils.findRequiredViewAsType(source, R.id.profile_no_video_call_layout, "field 'mProfileNoVideoCallLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.profile_hi_iv, "field 'mProfileHiIv' and method 'onViewClicked'");
    target.mProfileHiIv = Utils.castView(view, R.id.profile_hi_iv, "field 'mProfileHiIv'", ImageView.class);
    profileHiIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_video_call_btn, "field 'mProfileVideoCallBtn' and method 'onViewClicked'");
    target.mProfileVideoCallBtn = Utils.castView(view, R.id.profile_video_call_btn, "field 'mProfileVideoCallBtn'", LottieAnimationView.class);
    profileVideoCallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_more_iv, "field 'mProfileMoreIv' and method 'onViewClicked'");
    target.mProfileMoreIv = Utils.castView(view, R.id.profile_more_iv, "field 'mProfileMoreIv'", ImageView.class);
    profileMoreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout has no activity field, only the click handler, so the View is kept here just so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.profile_name_age_layout, "method 'onViewClicked'");
    profileNameAgeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and the field nulled before any other work, so a second call sees null and
    // throws instead of touching views that were already cleared.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even if the activity object
    // outlives its layout.
    target.mRootCl = null;
    target.mProfileBanner = null;
    target.mProfileLikeIv = null;
    target.mProfileLocationIv = null;
    target.mProfileLocationTv = null;
    target.mProfileUserIdTv = null;
    target.mProfileBioTv = null;
    target.mProfileMagicIndicator = null;
    target.mHotListViewPager = null;
    target.mProfileNameTv = null;
    target.mProfileAgeTv = null;
    target.mLikeNumTv = null;
    target.mViewDetailsDio = null;
    target.mUserInfoLayout = null;
    target.mProfileVideoCallLayout = null;
    target.mProfileNoVideoCallLayout = null;
    target.mProfileHiIv = null;
    target.mProfileVideoCallBtn = null;
    target.mProfileMoreIv = null;

    // Each anonymous listener captures the final target, so removing it breaks the link from a
    // view back to the activity.
    profileLikeIvView.setOnClickListener(null);
    profileLikeIvView = null;
    viewDetailsDioView.setOnClickListener(null);
    viewDetailsDioView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    profileHiIvView.setOnClickListener(null);
    profileHiIvView = null;
    profileVideoCallBtnView.setOnClickListener(null);
    profileVideoCallBtnView = null;
    profileMoreIvView.setOnClickListener(null);
    profileMoreIvView = null;
    profileNameAgeLayoutView.setOnClickListener(null);
    profileNameAgeLayoutView = null;
  }
}
