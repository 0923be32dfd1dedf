/*
 * Links WebViewActivity's five view fields (the web container, back icon, title text, FAQ section
 * and contact text) to views inside the given root view, and clears them on unbind. Each lookup
 * fails at once if an id is missing or has the wrong type, so the layout must contain all five
 * views.
 */
package com.ralvadex.seeuchat.detail.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mWebViewLl = Utils.findRequiredViewAsType(source, R.id.web_view_ll, "field 'mWebViewLl'", LinearLayout.class);
    target.mCommonBackIv = Utils.findRequiredViewAsType(source, R.id.common_back_iv, "field 'mCommonBackIv'", ImageView.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mFaqLl = Utils.findRequiredViewAsType(source, R.id.faq_ll, "field 'mFaqLl'", LinearLayout.class);
    target.mContactUsTv = Utils.findRequiredViewAsType(source, R.id.contact_us_tv, "field 'mContactUsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of touching an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewLl = null;
    target.mCommonBackIv = null;
    target.mCommonTitleTv = null;
    target.mFaqLl = null;
    target.mContactUsTv = null;
  }
}
