/*
 * Binds the list fragment's refresh layout and recycler view by id into its fields; ButterKnife's
 * findRequiredViewAsType throws if either view is missing or of the wrong type. unbind nulls both
 * fields and drops the target, so calling it twice throws IllegalStateException.
 */
package com.ralvadex.seeuchat.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseListFragment_ViewBinding implements Unbinder {
    public BaseListFragment target;

    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
