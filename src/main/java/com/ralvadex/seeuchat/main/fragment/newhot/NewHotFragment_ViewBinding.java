/*
 * ButterKnife binding for NewHotFragment: the constructor looks up each annotated view id in the
 * inflated layout, casts it to the field's type and assigns it, and unbind later clears those
 * fields. It must be constructed before the fragment uses its views, and unbind may run only once.
 */
package com.ralvadex.seeuchat.main.fragment.newhot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.widget.DragFloatActionButton;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewHotFragment_ViewBinding implements Unbinder {
  public NewHotFragment target;

  public NewHotFragment_ViewBinding(NewHotFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or its view is not of the
    // expected type; the quoted field name goes into that error message.
    target.mHotListViewPager = Utils.findRequiredViewAsType(source, R.id.hot_viewpager, "field 'mHotListViewPager'", ViewPager.class);
    target.mHotCountryListMagicIndicator = Utils.findRequiredViewAsType(source, R.id.hot_magic_indicator, "field 'mHotCountryListMagicIndicator'", MagicIndicator.class);
    target.mSelectRegion = Utils.findRequiredViewAsType(source, R.id.select_region_layout, "field 'mSelectRegion'", TextView.class);
    target.mChooseAreaIv = Utils.findRequiredViewAsType(source, R.id.choose_area_iv, "field 'mChooseAreaIv'", ImageView.class);
    target.mChooseAreaTv = Utils.findRequiredViewAsType(source, R.id.choose_area_tv, "field 'mChooseAreaTv'", TextView.class);
    target.mHotDragFloatActionButton = Utils.findRequiredViewAsType(source, R.id.hot_drag_float_action_button, "field 'mHotDragFloatActionButton'", DragFloatActionButton.class);
  }

  @Override
  public void unbind() {
    NewHotFragment target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding views after its layout is released.
    target.mHotListViewPager = null;
    target.mHotCountryListMagicIndicator = null;
    target.mSelectRegion = null;
    target.mChooseAreaIv = null;
    target.mChooseAreaTv = null;
    target.mHotDragFloatActionButton = null;
  }
}
