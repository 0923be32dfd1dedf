/*
 * Binds the team back icon on top of the base list bindings and clears it again on unbind. target2
 * holds this class's own reference to the activity, separate from the base binding.
 */
package com.ralvadex.seeuchat.list.team;

import android.view.View;
import android.widget.ImageView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListActivity_ViewBinding;

import butterknife.internal.Utils;

public class TeamListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    public TeamListActivity target2;

    public TeamListActivity_ViewBinding(TeamListActivity target, View source) {
        super(target, source);

        this.target2 = target;

        // findRequiredViewAsType throws if the layout lacks this id or the view is not an
        // ImageView.
        target.mTeamBackIv = Utils.findRequiredViewAsType(source, R.id.iv_team_back, "field 'mTeamBackIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        TeamListActivity target = this.target2;
        // target2 is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target.mTeamBackIv = null;

        // The subclass field is cleared before the base binding clears its own.
        super.unbind();
    }
}
