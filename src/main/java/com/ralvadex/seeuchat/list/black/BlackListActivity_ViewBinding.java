/*
 * Binds the back and title views of BlackListActivity on top of the base list bindings, and clears
 * them again on unbind.
 */
package com.ralvadex.seeuchat.list.black;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListActivity_ViewBinding;

import butterknife.internal.Utils;

public class BlackListActivity_ViewBinding extends BaseListActivity_ViewBinding {

    public BlackListActivity target5;

    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        super(target, source);
        this.target5 = target;
        // Each lookup throws if the layout lacks the view, so the layout must contain both ids.
        target.mCommonBackIv = Utils.findRequiredViewAsType(source, R.id.common_back_iv, "field 'mCommonBackIv'", ImageView.class);
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        BlackListActivity target5 = this.target5;
        // A second unbind throws because target5 is nulled here; this class's fields are cleared
        // before super.unbind clears the base ones.
        if (target5 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target5 = null;

        target5.mCommonBackIv = null;
        target5.mCommonTitleTv = null;
        super.unbind();
    }
}
