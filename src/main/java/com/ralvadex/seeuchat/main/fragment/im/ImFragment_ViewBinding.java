/*
 * Connects an ImFragment to its inflated layout. The constructor assigns the indicator and pager
 * to the target's fields and sends clicks on the friend-list view to onViewClicked; unbind clears
 * all of these again.
 */
package com.ralvadex.seeuchat.main.fragment.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ImFragment_ViewBinding implements Unbinder {
    public ImFragment mTarget;

    public View mFriendListView;

    public ImFragment_ViewBinding(final ImFragment target, View source) {
        mTarget = target;

        View view;

        // A missing view or a view of the wrong type throws an exception whose message names the
        // field.
        target.mImMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mIm_magic_indicator, "field 'mImMagicIndicator'", MagicIndicator.class);
        target.mImListViewPager = Utils.findRequiredViewAsType(source, R.id.im_list_view_pager, "field 'mImListViewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.friend_list_click, "method 'onViewClicked'");
        mFriendListView = view;
        // The debouncing listener drops clicks that arrive too soon after one it has already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ImFragment target = mTarget;
        // Calling unbind a second time throws, because mTarget is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mImMagicIndicator = null;
        target.mImListViewPager = null;

        // Removing the listener stops the view from holding a reference to the fragment after
        // unbinding.
        mFriendListView.setOnClickListener(null);
        mFriendListView = null;
    }
}
