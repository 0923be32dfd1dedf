/*
 * Assigns HotFragment's six public view fields from the inflated view by id and clears them on
 * unbind, following ButterKnife's binding pattern. Each lookup is required, so a missing id or a
 * view of another type throws at construction, and the string argument names the field in that
 * error. unbind may run only once.
 */
package com.ralvadex.seeuchat.main.fragment.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.widget.DragFloatActionButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HotFragment_ViewBinding implements Unbinder {
    private HotFragment target;

    public HotFragment_ViewBinding(HotFragment target, View source) {
        this.target = target;

        target.mHotListViewPager = Utils.findRequiredViewAsType(source, R.id.hot_list_view_pager, "field 'mHotListViewPager'", ViewPager.class);
        target.mHotCountryListMagicIndicator = Utils.findRequiredViewAsType(source, R.id.hot_country_list_magic_indicator, "field 'mHotCountryListMagicIndicator'", MagicIndicator.class);
        target.mSelectRegion = Utils.findRequiredViewAsType(source, R.id.select_region, "field 'mSelectRegion'", TextView.class);
        target.mChooseAreaIv = Utils.findRequiredViewAsType(source, R.id.choose_area_iv, "field 'mChooseAreaIv'", ImageView.class);
        target.mChooseAreaTv = Utils.findRequiredViewAsType(source, R.id.choose_area_tv, "field 'mChooseAreaTv'", TextView.class);
        target.mHotDragFloatActionButton = Utils.findRequiredViewAsType(source, R.id.vip_list_rl, "field 'mHotDragFloatActionButton'", DragFloatActionButton.class);
    }

    @Override
    public void unbind() {
        HotFragment target = this.target;
        // target doubles as the bound flag: clearing it before the fields makes a second unbind
        // throw IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHotListViewPager = null;
        target.mHotCountryListMagicIndicator = null;
        target.mSelectRegion = null;
        target.mChooseAreaIv = null;
        target.mChooseAreaTv = null;
        target.mHotDragFloatActionButton = null;
    }
}
