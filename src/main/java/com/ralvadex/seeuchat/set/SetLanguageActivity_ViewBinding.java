/*
 * Butter Knife binding that looks up eight views of the language-settings screen from a root view
 * and stores them in the matching fields of SetLanguageActivity. It clears those fields again on
 * unbind. The constructor needs the layout to be inflated already. Each binding can be unbound
 * only once, because unbind clears the target reference it checks.
 */
package com.ralvadex.seeuchat.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.ralvadex.seeuchat.R;

public class SetLanguageActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity; it is null once the bindings are cleared.
   */
  public SetLanguageActivity target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class, and
   * the quoted field name appears in that error.
   */
  public SetLanguageActivity_ViewBinding(SetLanguageActivity target, View source) {
    this.target = target;

    target.mLanguageSystemSv = Utils.findRequiredViewAsType(source, R.id.language_system_sv, "field 'mLanguageSystemSv'", SwitchView.class);
    target.mLanguageEnglishSv = Utils.findRequiredViewAsType(source, R.id.language_english_sv, "field 'mLanguageEnglishSv'", SwitchView.class);
    target.mLanguageHindiSv = Utils.findRequiredViewAsType(source, R.id.language_hindi_sv, "field 'mLanguageHindiSv'", SwitchView.class);
    target.mLanguageHindiEnglishSv = Utils.findRequiredViewAsType(source, R.id.language_hindi_english_sv, "field 'mLanguageHindiEnglishSv'", SwitchView.class);
    target.mLanguageIndonesianSv = Utils.findRequiredViewAsType(source, R.id.language_indonesian_sv, "field 'mLanguageIndonesianSv'", SwitchView.class);
    target.mLanguageTamilSv = Utils.findRequiredViewAsType(source, R.id.language_tamil_sv, "field 'mLanguageTamilSv'", SwitchView.class);
    target.mCommonBackIv = Utils.findRequiredViewAsType(source, R.id.common_back_iv, "field 'mCommonBackIv'", ImageView.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SetLanguageActivity target = this.target;
    // A second unbind fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.mLanguageSystemSv = null;
    target.mLanguageEnglishSv = null;
    target.mLanguageHindiSv = null;
    target.mLanguageHindiEnglishSv = null;
    target.mLanguageIndonesianSv = null;
    target.mLanguageTamilSv = null;
    target.mCommonBackIv = null;
    target.mCommonTitleTv = null;
  }
}
