/*
 * Looks up each view the fragment needs in the inflated layout by id and stores it in the matching
 * public field, then clears all of those fields on unbind. The binding holds the fragment in
 * target, so unbind can run only once. A second call throws because target was already nulled.
 */
package com.ralvadex.seeuchat.main.fragment.ranklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankListFragment_ViewBinding implements Unbinder {
  public RankListFragment target;

  public RankListFragment_ViewBinding(RankListFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException, naming the field in its message,
    // when the id is absent from source or the view is not of the given class.
    target.mRandListViewPager = Utils.findRequiredViewAsType(source, R.id.randListViewPager, "field 'mRandListViewPager'", ViewPager.class);
    target.mRandListMagicIndicator = Utils.findRequiredViewAsType(source, R.id.randListMagicIndicator, "field 'mRandListMagicIndicator'", MagicIndicator.class);
    target.mRandListMagicIndicator2 = Utils.findRequiredViewAsType(source, R.id.randListMagicIndicator2, "field 'mRandListMagicIndicator2'", MagicIndicator.class);
    target.mItemCharmHeaderIv = Utils.findRequiredViewAsType(source, R.id.itemCharmHeaderIv, "field 'mItemCharmHeaderIv'", ImageView.class);
    target.mItemCharmNameTv = Utils.findRequiredViewAsType(source, R.id.itemCharmNameTv, "field 'mItemCharmNameTv'", TextView.class);
    target.mItemCharmStateTv_One = Utils.findRequiredViewAsType(source, R.id.itemCharmStateTv_One, "field 'mItemCharmStateTv_One'", TextView.class);
    target.mItemCharmLoveTimesTv_One = Utils.findRequiredViewAsType(source, R.id.itemCharmLoveTimesTv_One, "field 'mItemCharmLoveTimesTv_One'", TextView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer_v, "field 'mFooter'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above rejects any later unbind call.
    this.target = null;

    // Nulling the view fields drops the fragment's references to the destroyed view hierarchy.
    target.mRandListViewPager = null;
    target.mRandListMagicIndicator = null;
    target.mRandListMagicIndicator2 = null;
    target.mItemCharmHeaderIv = null;
    target.mItemCharmNameTv = null;
    target.mItemCharmStateTv_One = null;
    target.mItemCharmLoveTimesTv_One = null;
    target.mFooter = null;
  }
}
