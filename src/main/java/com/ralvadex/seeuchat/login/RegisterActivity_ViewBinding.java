/*
 * Finds RegisterActivity's views by id and puts them in its fields. Six of those views get
 * debouncing listeners that forward to onViewClicked. unbind reverses this: it clears the
 * listeners and the fields, and it can run only once.
 */
package com.ralvadex.seeuchat.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.seeuchat.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds RegisterActivity fields by view id and routes its six clickable views to onViewClicked
 * through debouncing listeners, as ButterKnife's generated binding does.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  public RegisterActivity target;

  /**
   * Kept so unbind can remove the same listeners. The nickname field and the nickname count are
   * bound but are not clickable.
   */
  public View[] clickViews;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;
    // Each lookup fails when the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mRegHeadViewIv = Utils.findRequiredViewAsType(source, R.id.mRegHeadViewIv, "field 'mRegHeadViewIv'", ImageView.class);
    target.mRegNicknameEt = Utils.findRequiredViewAsType(source, R.id.mRegNicknameEt, "field 'mRegNicknameEt'", EditText.class);
    target.mRegBirthdayEt = Utils.findRequiredViewAsType(source, R.id.mRegBirthdayEt, "field 'mRegBirthdayEt'", EditText.class);
    target.mRegMaleTv = Utils.findRequiredViewAsType(source, R.id.mRegMaleTv, "field 'mRegMaleTv'", TextView.class);
    target.mRegFemaleTv = Utils.findRequiredViewAsType(source, R.id.mRegFemaleTv, "field 'mRegFemaleTv'", TextView.class);
    target.mRegOkTv = Utils.findRequiredViewAsType(source, R.id.mRegOkTv, "field 'mRegOkTv'", TextView.class);
    target.mNicknameNumTv = Utils.findRequiredViewAsType(source, R.id.mNicknameNumTv, "field 'mNicknameNumTv'", TextView.class);
    target.mRegBackIv = Utils.findRequiredViewAsType(source, R.id.mRegBackIv, "field 'mRegBackIv'", ImageView.class);
    clickViews = new View[] {target.mRegOkTv, target.mRegHeadViewIv, target.mRegBirthdayEt, target.mRegMaleTv,
        target.mRegFemaleTv, target.mRegBackIv};
    for (View view : clickViews) {
      // Every listener passes on the clicked view, so onViewClicked tells the views apart by the
      // view it gets.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captures.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.mRegHeadViewIv = null;
    target.mRegNicknameEt = null;
    target.mRegBirthdayEt = null;
    target.mRegMaleTv = null;
    target.mRegFemaleTv = null;
    target.mRegOkTv = null;
    target.mNicknameNumTv = null;
    target.mRegBackIv = null;
  }
}
