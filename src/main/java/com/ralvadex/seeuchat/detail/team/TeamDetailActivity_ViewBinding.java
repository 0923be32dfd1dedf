/*
 * Links the team detail activity's two image fields to views inside a given root view, and later
 * unlinks them. The constructor looks each view up by id and type and fails if either is missing;
 * unbind nulls both fields.
 */
package com.ralvadex.seeuchat.detail.team;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class TeamDetailActivity_ViewBinding implements Unbinder {
  public TeamDetailActivity target;

  public TeamDetailActivity_ViewBinding(TeamDetailActivity target, View source) {
    this.target = target;

    target.mSynchysisTypePic = Utils.findRequiredViewAsType(source, R.id.synchysis_type_pic, "field 'mSynchysisTypePic'", ImageView.class);
    target.mDetailTeamIv = Utils.findRequiredViewAsType(source, R.id.detail_team_iv, "field 'mDetailTeamIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeamDetailActivity target = this.target;
    // The first unbind clears target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSynchysisTypePic = null;
    target.mDetailTeamIv = null;
  }
}
