/*
 * Binds four text views of the login layout into a NewLoginActivity's fields and sends clicks on
 * each of them to that activity's single onViewClicked method. The constructor handles each view
 * the same way. It looks the view up by id in the source view, casts it to TextView, and stores it
 * in the target's field. It also keeps its own reference to the view and attaches a debouncing
 * listener. The activity tells the four views apart by the id of the view passed to onViewClicked.
 * unbind works once per instance: it clears the target's fields and detaches every listener. A
 * second call throws, because the target reference is already null.
 */
package com.ralvadex.seeuchat.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  public NewLoginActivity target;

  /**
   * A reference to each clickable view is kept so unbind can still remove its listener after the
   * target's fields have been set to null.
   */
  public View view2131296977;

  public View view2131296978;

  public View view2131296974;

  public View view2131296976;

  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method in the error ButterKnife raises when this
    // id is absent, so a layout without the view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, 2131296977, "field 'mLoginPasswordTv' and method 'onViewClicked'");
    target.mLoginPasswordTv = Utils.castView(view, 2131296977, "field 'mLoginPasswordTv'", TextView.class);
    view2131296977 = view;
    // DebouncingOnClickListener drops a second click delivered before the first has finished
    // dispatching, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296978, "field 'mLoginQuickTv' and method 'onViewClicked'");
    target.mLoginQuickTv = Utils.castView(view, 2131296978, "field 'mLoginQuickTv'", TextView.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296974, "field 'mLoginFacebookTv' and method 'onViewClicked'");
    target.mLoginFacebookTv = Utils.castView(view, 2131296974, "field 'mLoginFacebookTv'", TextView.class);
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296976, "field 'mLoginGoogleTv' and method 'onViewClicked'");
    target.mLoginGoogleTv = Utils.castView(view, 2131296976, "field 'mLoginGoogleTv'", TextView.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLoginActivity target = this.target;
    // Calling unbind twice ends here, because the line below nulls the target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPasswordTv = null;
    target.mLoginQuickTv = null;
    target.mLoginFacebookTv = null;
    target.mLoginGoogleTv = null;

    // Listeners are removed through this binding's own references, because the target's fields
    // were already cleared above.
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
  }
}
