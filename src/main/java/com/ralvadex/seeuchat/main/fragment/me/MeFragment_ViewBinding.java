/*
 * Binds MeFragment's views: the constructor looks up each required view by id in the source view
 * and assigns it to the fragment's matching field. It attaches debouncing click listeners to the
 * wallet, VIP and profile views, each forwarding to target.onClick. unbind clears every field and
 * listener and may run only once.
 */
package com.ralvadex.seeuchat.main.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvadex.seeuchat.R;
import com.talvivel.lib_common.weight.RowView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public MeFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  public View walletClickView;

  public View vipClickView;

  public View profileClickView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
    // another type, so a layout change fails at bind time.
    target.mMeAgeTv = Utils.findRequiredViewAsType(source, R.id.me_age_tv, "field 'mMeAgeTv'", TextView.class);
    target.mMeHeadviewCiv = Utils.findRequiredViewAsType(source, R.id.me_headview_civ, "field 'mMeHeadviewCiv'", ImageView.class);
    target.mMeVipTagIv = Utils.findRequiredViewAsType(source, R.id.me_vip_tag_iv, "field 'mMeVipTagIv'", ImageView.class);
    target.mMeLikeRv = Utils.findRequiredViewAsType(source, R.id.me_like_rv, "field 'mMeLikeRv'", RowView.class);
    target.mMeVisitorsRv = Utils.findRequiredViewAsType(source, R.id.me_visitors_rv, "field 'mMeVisitorsRv'", RowView.class);
    target.mMeSettingRv = Utils.findRequiredViewAsType(source, R.id.me_setting_rv, "field 'mMeSettingRv'", RowView.class);
    target.mMeNameTv = Utils.findRequiredViewAsType(source, R.id.me_name_tv, "field 'mMeNameTv'", TextView.class);
    target.mMeIDTv = Utils.findRequiredViewAsType(source, R.id.me_id_tv, "field 'mMeIDTv'", TextView.class);
    target.mMeIDIv = Utils.findRequiredViewAsType(source, R.id.me_id_iv, "field 'mMeIDIv'", ImageView.class);
    target.mHeaderVipIv = Utils.findRequiredViewAsType(source, R.id.header_vip_iv, "field 'mHeaderVipIv'", ImageView.class);
    // One lookup serves both the field and the listener; castView only checks and converts the
    // type.
    view = Utils.findRequiredView(source, R.id.wallet_iv, "field 'mWalletIv' and method 'onClick'");
    target.mWalletIv = Utils.castView(view, R.id.wallet_iv, "field 'mWalletIv'", RelativeLayout.class);
    this.walletClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.vip_iv, "field 'mVipIv' and method 'onClick'");
    target.mVipIv = Utils.castView(view, R.id.vip_iv, "field 'mVipIv'", RelativeLayout.class);
    this.vipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.mDiamondNumTv = Utils.findRequiredViewAsType(source, R.id.diamond_num_tv, "field 'mDiamondNumTv'", TextView.class);
    target.mDueTimeTv = Utils.findRequiredViewAsType(source, R.id.due_time_tv, "field 'mDueTimeTv'", TextView.class);
    target.mMeLl = Utils.findRequiredViewAsType(source, R.id.me_ll, "field 'mMeLl'", LinearLayout.class);
    // This view gets a listener but no field, so the fragment holds no reference to it.
    view = Utils.findRequiredView(source, 2131297041, "method 'onClick'");
    this.profileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an exception later in this method still marks
    // the bindings as released.
    this.target = null;

    target.mMeAgeTv = null;
    target.mMeHeadviewCiv = null;
    target.mMeVipTagIv = null;
    target.mMeLikeRv = null;
    target.mMeVisitorsRv = null;
    target.mMeSettingRv = null;
    target.mMeNameTv = null;
    target.mMeIDTv = null;
    target.mMeIDIv = null;
    target.mHeaderVipIv = null;
    target.mWalletIv = null;
    target.mVipIv = null;
    target.mDiamondNumTv = null;
    target.mDueTimeTv = null;
    target.mMeLl = null;

    // Removing each listener drops its anonymous class, which holds the fragment, so the views no
    // longer keep the fragment reachable.
    walletClickView.setOnClickListener(null);
    walletClickView = null;
    vipClickView.setOnClickListener(null);
    vipClickView = null;
    profileClickView.setOnClickListener(null);
    profileClickView = null;
  }
}
