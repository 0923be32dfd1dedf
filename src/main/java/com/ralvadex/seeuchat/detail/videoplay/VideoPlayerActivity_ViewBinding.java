/*
 * Links the video activity's player and back-button fields to views inside the given root view,
 * and clears them on unbind. Each lookup fails at once if the id is missing or the view has
 * another type.
 */
package com.ralvadex.seeuchat.detail.videoplay;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  public VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VideoView.class);
    target.mToolbarEditBackIv = Utils.findRequiredViewAsType(source, R.id.toolbar_edit_back_iv, "field 'mToolbarEditBackIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws instead of quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.mToolbarEditBackIv = null;
  }
}
