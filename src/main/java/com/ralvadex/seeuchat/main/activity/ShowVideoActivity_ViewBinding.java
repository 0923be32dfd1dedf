/*
 * Binds the video view, progress text and progress bar of a ShowVideoActivity to views found by id
 * under a root view, and clears those references again when unbinding.
 */
package com.ralvadex.seeuchat.main.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ShowVideoActivity_ViewBinding
  implements Unbinder
{
  public ShowVideoActivity target;

  /**
   * Each lookup is required, so a missing view or one of the wrong type fails here during
   * construction rather than later at first use.
   */
  public ShowVideoActivity_ViewBinding(ShowVideoActivity paramShowVideoActivity, View paramView)
  {
    this.target = paramShowVideoActivity;
    paramShowVideoActivity.mVideoView = Utils.findRequiredViewAsType(paramView, 2131297771, "field 'mVideoView'", VideoView.class);
    paramShowVideoActivity.mTvProgress = Utils.findRequiredViewAsType(paramView, 2131297732, "field 'mTvProgress'", TextView.class);
    paramShowVideoActivity.mProgressBar = Utils.findRequiredViewAsType(paramView, 2131297496, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind()
  {
    ShowVideoActivity localShowVideoActivity = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (localShowVideoActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localShowVideoActivity.mVideoView = null;
    localShowVideoActivity.mTvProgress = null;
    localShowVideoActivity.mProgressBar = null;
  }
}
