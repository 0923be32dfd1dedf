/*
 * Connects DiamondShopActivity's back button, price grid and balance label by id from the source
 * view to the activity's fields, and unbind sets all three back to null.
 */
package com.ralvadex.seeuchat.list.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class DiamondShopActivity_ViewBinding implements Unbinder {
  public DiamondShopActivity target;

  public DiamondShopActivity_ViewBinding(DiamondShopActivity target, View source) {
    this.target = target;
    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.mDiamondShopBackIv = Utils.findRequiredViewAsType(source, R.id.diamond_shop_back_iv, "field 'mDiamondShopBackIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_diamond_vip_price, "field 'mRecyclerView'", RecyclerView.class);
    target.mDiamondShopTv = Utils.findRequiredViewAsType(source, R.id.diamond_shop_tv, "field 'mDiamondShopTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DiamondShopActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiamondShopBackIv = null;
    target.mRecyclerView = null;
    target.mDiamondShopTv = null;
  }
}
