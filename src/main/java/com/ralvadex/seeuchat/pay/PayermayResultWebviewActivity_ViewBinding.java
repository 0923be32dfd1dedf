/*
 * Butter Knife view binding for PayermayResultWebviewActivity. The constructor looks up four views
 * in source by id and assigns them to the activity's fields, throwing if a view is missing or of
 * the wrong type. unbind nulls those fields.
 */
package com.ralvadex.seeuchat.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;
import com.talnero.easysdk.web.view.SPWebView;

public class PayermayResultWebviewActivity_ViewBinding implements Unbinder {
  public PayermayResultWebviewActivity target;

  public PayermayResultWebviewActivity_ViewBinding(PayermayResultWebviewActivity target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", SPWebView.class);
    target.mPayResultTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_result_tv, "field 'mPayResultTv'", TextView.class);
    target.mRankListToolbarLl = Utils.findRequiredViewAsType(source, R.id.rank_list_layout, "field 'mRankListToolbarLl'", LinearLayout.class);
    target.mAboutUsBackIv = Utils.findRequiredViewAsType(source, R.id.about_us_back_iv, "field 'mAboutUsBackIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayermayResultWebviewActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mPayResultTv = null;
    target.mRankListToolbarLl = null;
    target.mAboutUsBackIv = null;
  }
}
