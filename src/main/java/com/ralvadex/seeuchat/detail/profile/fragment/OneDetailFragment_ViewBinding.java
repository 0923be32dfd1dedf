/*
 * Binds the video grid's views into OneDetailFragment and sends clicks on all six slot containers
 * to its onViewClicked. The first three containers are also stored in the fragment's fields, while
 * the last three are looked up only for their listeners. The thumbnail, overlay and empty-state
 * views are bound as plain fields. Every container with a listener is kept in a field here, and
 * unbind, allowed once, nulls the fragment's fields and then detaches and drops those six
 * listeners.
 */
package com.ralvadex.seeuchat.detail.profile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class OneDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind nulls it and relies on that to reject a second
   * call.
   */
  public OneDetailFragment target;

  /**
   * Views holding click listeners, one per slot container, kept only so unbind can detach them.
   */
  public View videoOneClView;

  public View videoTwoClView;

  public View videoThreeClView;

  public View videoFourClView;

  public View videoFiveClView;

  public View videoSixClView;

  /**
   * Each lookup throws if its id is missing from source or the view has the wrong class, naming
   * the field or method in the message, so a mismatched layout fails during binding.
   */
  public OneDetailFragment_ViewBinding(final OneDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.video_one_cl, "field 'mVideoOneCl' and method 'onViewClicked'");
    target.mVideoOneCl = Utils.castView(view, R.id.video_one_cl, "field 'mVideoOneCl'", ConstraintLayout.class);
    videoOneClView = view;
    // The debounced listener forwards to onViewClicked, which picks the slot by view id and
    // ignores slots beyond the fragment's videoCount.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_two_cl, "field 'mVideoTwoCl' and method 'onViewClicked'");
    target.mVideoTwoCl = Utils.castView(view, R.id.video_two_cl, "field 'mVideoTwoCl'", ConstraintLayout.class);
    videoTwoClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_three_cl, "field 'mVideoThreeCl' and method 'onViewClicked'");
    target.mVideoThreeCl = Utils.castView(view, R.id.video_three_cl, "field 'mVideoThreeCl'", ConstraintLayout.class);
    videoThreeClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoOneIv = Utils.findRequiredViewAsType(source, R.id.video_one_iv, "field 'mVideoOneIv'", ImageView.class);
    target.mVideoTwoIv = Utils.findRequiredViewAsType(source, R.id.video_two_iv, "field 'mVideoTwoIv'", ImageView.class);
    target.mVideoThreeIv = Utils.findRequiredViewAsType(source, R.id.video_three_iv, "field 'mVideoThreeIv'", ImageView.class);
    target.mVideoFourIv = Utils.findRequiredViewAsType(source, R.id.video_four_iv, "field 'mVideoFourIv'", ImageView.class);
    target.mVideoFiveIv = Utils.findRequiredViewAsType(source, R.id.video_five_iv, "field 'mVideoFiveIv'", ImageView.class);
    target.mVideoSixIv = Utils.findRequiredViewAsType(source, R.id.video_six_iv, "field 'mVideoSixIv'", ImageView.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIv'", ImageView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mVideoOneTopIv = Utils.findRequiredViewAsType(source, R.id.video_one_top_iv, "field 'mVideoOneTopIv'", ImageView.class);
    target.mVideoTwoTopIv = Utils.findRequiredViewAsType(source, R.id.video_two_top_iv, "field 'mVideoTwoTopIv'", ImageView.class);
    target.mVideoThreeTopIv = Utils.findRequiredViewAsType(source, R.id.video_three_top_iv, "field 'mVideoThreeTopIv'", ImageView.class);
    target.mVideoFourTopIv = Utils.findRequiredViewAsType(source, R.id.video_four_top_iv, "field 'mVideoFourTopIv'", ImageView.class);
    target.mVideoFiveTopIv = Utils.findRequiredViewAsType(source, R.id.video_five_top_iv, "field 'mVideoFiveTopIv'", ImageView.class);
    target.mVideoSixTopIv = Utils.findRequiredViewAsType(source, R.id.video_six_top_iv, "field 'mVideoSixTopIv'", ImageView.class);
    // Only the listener is wanted for this container, so the view is neither cast nor stored in
    // the fragment; it is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.video_four_cl, "method 'onViewClicked'");
    videoFourClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_five_cl, "method 'onViewClicked'");
    videoFiveClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_six_cl, "method 'onViewClicked'");
    videoSixClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field first makes a repeat call throw
    // IllegalStateException.
    OneDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set; the fourth to sixth containers have no
    // fragment field to clear.
    target.mVideoOneCl = null;
    target.mVideoTwoCl = null;
    target.mVideoThreeCl = null;
    target.mVideoOneIv = null;
    target.mVideoTwoIv = null;
    target.mVideoThreeIv = null;
    target.mVideoFourIv = null;
    target.mVideoFiveIv = null;
    target.mVideoSixIv = null;
    target.mEmptyIv = null;
    target.mEmptyTv = null;
    target.mVideoOneTopIv = null;
    target.mVideoTwoTopIv = null;
    target.mVideoThreeTopIv = null;
    target.mVideoFourTopIv = null;
    target.mVideoFiveTopIv = null;
    target.mVideoSixTopIv = null;

    // Removing each listener drops the captured fragment reference that the view would otherwise
    // hold.
    videoOneClView.setOnClickListener(null);
    videoOneClView = null;
    videoTwoClView.setOnClickListener(null);
    videoTwoClView = null;
    videoThreeClView.setOnClickListener(null);
    videoThreeClView = null;
    videoFourClView.setOnClickListener(null);
    videoFourClView = null;
    videoFiveClView.setOnClickListener(null);
    videoFiveClView = null;
    videoSixClView.setOnClickListener(null);
    videoSixClView = null;
  }
}
