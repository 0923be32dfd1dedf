/*
 * Binds thirteen views of the registration layout into NewRegisterActivity's fields and routes
 * clicks on seven ids to its onViewClicked. Views that only need a field are looked up and cast in
 * one step. Clickable views are found, cast, remembered in this binding and given a debouncing
 * listener that forwards the clicked view. One clickable id has no field at all and is bound only
 * for its click. unbind works once: it nulls the target reference, each bound field and each
 * listener, and throws if called again.
 */
package com.ralvadex.seeuchat.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as bindings already cleared.
   */
  public NewRegisterActivity target;

  /**
   * One reference per clickable view, so unbind can remove listeners after the target's fields are
   * nulled.
   */
  public View view2131297165;

  public View view2131297170;

  public View view2131297168;

  public View view2131297164;

  public View view2131296794;

  public View view2131297173;

  public View view2131297167;

  public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one call; a missing or wrongly typed view fails here at bind time, with
    // the quoted field name in the message.
    target.mRegNicknameEt = Utils.findRequiredViewAsType(source, 2131297171, "field 'mRegNicknameEt'", EditText.class);
    target.mRegPasswordEt = Utils.findRequiredViewAsType(source, 2131297174, "field 'mRegPasswordEt'", EditText.class);
    target.mRegPasswordLayout = Utils.findRequiredViewAsType(source, 2131297175, "field 'mRegPasswordLayout'", ConstraintLayout.class);
    target.mPasswordNumTv = Utils.findRequiredViewAsType(source, 2131297092, "field 'mPasswordNumTv'", TextView.class);
    target.mRegPasswordTv = Utils.findRequiredViewAsType(source, 2131297176, "field 'mRegPasswordTv'", TextView.class);
    // The birthday EditText is clickable, and its clicks reach the birthday case of onViewClicked.
    view = Utils.findRequiredView(source, 2131297165, "field 'mRegBirthdayEt' and method 'onViewClicked'");
    target.mRegBirthdayEt = Utils.castView(view, 2131297165, "field 'mRegBirthdayEt'", EditText.class);
    view2131297165 = view;
    // Every listener forwards to the same method, which switches on the view id; debouncing drops
    // a second click delivered before the first has finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297170, "field 'mRegMaleTv' and method 'onViewClicked'");
    target.mRegMaleTv = Utils.castView(view, 2131297170, "field 'mRegMaleTv'", TextView.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297168, "field 'mRegFemaleTv' and method 'onViewClicked'");
    target.mRegFemaleTv = Utils.castView(view, 2131297168, "field 'mRegFemaleTv'", TextView.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNicknameNumTv = Utils.findRequiredViewAsType(source, 2131297072, "field 'mNicknameNumTv'", TextView.class);
    target.mRegHeadViewIv = Utils.findRequiredViewAsType(source, 2131297169, "field 'mRegHeadViewIv'", ImageView.class);
    view = Utils.findRequiredView(source, 2131297164, "field 'mRegBackIv' and method 'onViewClicked'");
    target.mRegBackIv = Utils.castView(view, 2131297164, "field 'mRegBackIv'", ImageView.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296794, "field 'mEyeIv' and method 'onViewClicked'");
    target.mEyeIv = Utils.castView(view, 2131296794, "field 'mEyeIv'", ImageView.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297173, "field 'mRegOkTv' and method 'onViewClicked'");
    target.mRegOkTv = Utils.castView(view, 2131297173, "field 'mRegOkTv'", TextView.class);
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no activity field holds this view; the
    // binding's own reference is what lets unbind reach it.
    view = Utils.findRequiredView(source, 2131297167, "method 'onViewClicked'");
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewRegisterActivity target = this.target;
    // A second unbind ends here, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its view references once unbound.
    target.mRegNicknameEt = null;
    target.mRegPasswordEt = null;
    target.mRegPasswordLayout = null;
    target.mPasswordNumTv = null;
    target.mRegPasswordTv = null;
    target.mRegBirthdayEt = null;
    target.mRegMaleTv = null;
    target.mRegFemaleTv = null;
    target.mNicknameNumTv = null;
    target.mRegHeadViewIv = null;
    target.mRegBackIv = null;
    target.mEyeIv = null;
    target.mRegOkTv = null;

    // Removes each of the seven listeners set in the constructor through the stored views.
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
  }
}
