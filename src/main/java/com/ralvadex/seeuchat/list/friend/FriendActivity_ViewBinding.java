/*
 * Binds FriendActivity's pager, indicator and title views, and routes taps on the search header
 * and the back button to onViewClicked through debouncing listeners. Both clickable views are kept
 * so that unbind can detach their listeners. unbind may run once; a second call throws.
 */
package com.ralvadex.seeuchat.list.friend;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FriendActivity_ViewBinding implements Unbinder {

    public FriendActivity target;
    public View searchView;
    public View backView;

    public FriendActivity_ViewBinding(FriendActivity target, View source) {
        this.target = target;
        target.mFriendViewPager = Utils.findRequiredViewAsType(source, R.id.friend_frame_list_vp, "field 'mFriendViewPager'", ViewPager.class);
        target.mFriendMagicIndicator = Utils.findRequiredViewAsType(source, R.id.friend_frame_list_mi, "field 'mFriendMagicIndicator'", MagicIndicator.class);
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        // The description string goes into the error thrown if the layout lacks this view.
        View view = Utils.findRequiredView(source, R.id.fragment_me_header_fl, "method 'onViewClicked'");
        searchView = view;
        // The listener captures the constructor's target parameter rather than the field, so it
        // keeps calling the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No base binding exists here, so all three view fields and both listeners are cleared in
        // this method.
        target.mFriendViewPager = null;
        target.mFriendMagicIndicator = null;
        target.mCommonTitleTv = null;

        searchView.setOnClickListener(null);
        searchView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
