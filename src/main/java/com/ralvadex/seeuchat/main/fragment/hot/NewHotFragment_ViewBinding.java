/*
 * Assigns NewHotFragment's indicator and pager fields from the inflated view by id, throwing if
 * either is missing or of another type, and unbind nulls both. target is cleared first, so a
 * second unbind throws IllegalStateException.
 */
package com.ralvadex.seeuchat.main.fragment.hot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewHotFragment_ViewBinding implements Unbinder {
    private NewHotFragment target;

    public NewHotFragment_ViewBinding(NewHotFragment target, View source) {
        this.target = target;

        target.mImMagicIndicator = Utils.findRequiredViewAsType(source, R.id.im_magic_indicator,
                "field 'mImMagicIndicator'", MagicIndicator.class);
        target.mImListViewPager = Utils.findRequiredViewAsType(source, R.id.im_list_view_pager,
                "field 'mImListViewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        NewHotFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mImMagicIndicator = null;
        target.mImListViewPager = null;
    }
}
