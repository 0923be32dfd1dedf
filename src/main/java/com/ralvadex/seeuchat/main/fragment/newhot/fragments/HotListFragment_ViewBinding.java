/*
 * Fills the fragment's seven view fields from the inflated layout after the base binding has run,
 * and unbind clears them again. findRequiredViewAsType throws if a view is missing or has the
 * wrong type, so the layout must contain every one of these ids.
 */
package com.ralvadex.seeuchat.main.fragment.newhot.fragments;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListFragment_ViewBinding;
import com.ralvadex.seeuchat.widget.DragFloatActionButton;
import com.talvivel.lib_common.weight.NewSnapUpCountDownTimerView;

import butterknife.internal.Utils;

public class HotListFragment_ViewBinding extends BaseListFragment_ViewBinding {

    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    public HotListFragment target;

    public HotListFragment_ViewBinding(HotListFragment hotListFragment, View view) {
        // The base constructor binds the inherited list fields first.
        super(hotListFragment, view);
        this.target = hotListFragment;
        hotListFragment.mHotDragFloatActionButton = Utils.findRequiredViewAsType(view, R.id.hot_float_button, "field 'mHotDragFloatActionButton'", DragFloatActionButton.class);
        hotListFragment.mLimitedTimeOfferIcon = Utils.findRequiredViewAsType(view, R.id.limited_time_offer_icon, "field 'mLimitedTimeOfferIcon'", LottieAnimationView.class);
        hotListFragment.mNumGirlsTv = Utils.findRequiredViewAsType(view, R.id.girls_online_num_tv, "field 'mNumGirlsTv'", TextView.class);
        hotListFragment.mVipTv = Utils.findRequiredViewAsType(view, R.id.unlimited_chat, "field 'mVipTv'", TextView.class);
        hotListFragment.mMatchTv = Utils.findRequiredViewAsType(view, R.id.match_tv, "field 'mMatchTv'", TextView.class);
        hotListFragment.mDiscoverTv = Utils.findRequiredViewAsType(view, R.id.discover_tv, "field 'mDiscoverTv'", TextView.class);
        hotListFragment.RushBuyCountDownTimerView = Utils.findRequiredViewAsType(view, R.id.mRushBuyCountDownTimerView, "field 'RushBuyCountDownTimerView'", NewSnapUpCountDownTimerView.class);
    }

    @Override
    public void unbind() {
        // A second call throws. Otherwise this fragment's fields are cleared before the base class
        // clears its own.
        HotListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mHotDragFloatActionButton = null;
            target.mLimitedTimeOfferIcon = null;
            target.mNumGirlsTv = null;
            target.mVipTv = null;
            target.mMatchTv = null;
            target.mDiscoverTv = null;
            target.RushBuyCountDownTimerView = null;
            super.unbind();
        }
    }
}
