/*
 * Assigns SuggestionActivity's five view fields from the layout under source, without click
 * listeners, since the activity sets its own in initViews. unbind nulls the same five fields and
 * throws if it is called a second time.
 */
package com.ralvadex.seeuchat.release.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  public SuggestionActivity target;

  public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, and names
    // the field in the message.
    target.mSuggestionOkTv = Utils.findRequiredViewAsType(source, R.id.suggestion_ok_tv, "field 'mSuggestionOkTv'", TextView.class);
    target.mSuggestionEt = Utils.findRequiredViewAsType(source, R.id.suggestion_et, "field 'mSuggestionEt'", EditText.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mCommonBackIv'", ImageView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuggestionOkTv = null;
    target.mSuggestionEt = null;
    target.mCommonTitleTv = null;
    target.mCommonBackIv = null;
    target.mNumTv = null;
  }
}
