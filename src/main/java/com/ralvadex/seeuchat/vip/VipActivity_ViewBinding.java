/*
 * Butter Knife binding for VipActivity. The constructor fills four activity fields and routes
 * clicks on six views to onViewClicked, keeping each clicked view so unbind can detach its
 * listener. findRequiredView and findRequiredViewAsType throw if an id is absent from the layout
 * or has the wrong type. unbind clears fields and listeners once; a second call throws
 * IllegalStateException.
 */
package com.ralvadex.seeuchat.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;
import com.youth.banner.Banner;

public class VipActivity_ViewBinding implements Unbinder {
  public VipActivity target;

  public View plan1LayoutView;

  public View plan3LayoutView;

  public View plan2LayoutView;

  public View buyView;

  public View backView;

  public View closeView;

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'mRootCl'", ScrollView.class);
    target.mVipBanner = Utils.findRequiredViewAsType(source, R.id.vip_banner, "field 'mVipBanner'", Banner.class);
    target.mAgreementTv = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mAgreementTv'", TextView.class);
    // The back icon is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.vip_toolbar_back_iv, "field 'mVipToolbarBackIv' and method 'onViewClicked'");
    target.mVipToolbarBackIv = Utils.castView(view, R.id.vip_toolbar_back_iv, "field 'mVipToolbarBackIv'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plan layouts only get click listeners here; the activity looks up its plan views itself
    // in initView.
    view = Utils.findRequiredView(source, R.id.vip_plan1_layout, "method 'onViewClicked'");
    plan1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_plan2_layout, "method 'onViewClicked'");
    plan2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_plan3_layout, "method 'onViewClicked'");
    plan3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_toolbar_buy_tv, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.mRootCl = null;
    target.mVipBanner = null;
    target.mAgreementTv = null;
    target.mVipToolbarBackIv = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    backView.setOnClickListener(null);
    backView = null;
    plan1LayoutView.setOnClickListener(null);
    plan1LayoutView = null;
    plan2LayoutView.setOnClickListener(null);
    plan2LayoutView = null;
    plan3LayoutView.setOnClickListener(null);
    plan3LayoutView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
