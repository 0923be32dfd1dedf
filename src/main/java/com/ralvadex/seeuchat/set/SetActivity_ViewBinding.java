/*
 * Binds SetActivity's eleven view fields to the inflated layout: eight RowView menu rows, the
 * logout text, the back arrow and the title. unbind releases them again. Every id must exist in
 * the layout with the declared type, because each lookup is the required kind and throws with the
 * field's name otherwise.
 */
package com.ralvadex.seeuchat.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.seeuchat.R;
import com.talvivel.lib_common.weight.RowView;

public class SetActivity_ViewBinding implements Unbinder {
    public SetActivity target;

    public SetActivity_ViewBinding(SetActivity target, View source) {
        // target is stored before any lookup so that unbind can later release the same activity.
        this.target = target;

        // The rows are looked up as RowView, so a layout that uses another widget class for these
        // ids fails here rather than in initView.
        target.mSetBindAccountRv = Utils.findRequiredViewAsType(source, R.id.set_bind_account_rv, "field 'mSetBindAccountRv'", RowView.class);
        target.mSetLanguageSettingsRv = Utils.findRequiredViewAsType(source, R.id.set_language_settings_rv, "field 'mSetLanguageSettingsRv'", RowView.class);
        target.mSetUserAgreementRv = Utils.findRequiredViewAsType(source, R.id.set_user_agreement_rv, "field 'mSetUserAgreementRv'", RowView.class);
        target.mSetPrivacyPolicyRv = Utils.findRequiredViewAsType(source, R.id.set_privacy_policy_rv, "field 'mSetPrivacyPolicyRv'", RowView.class);
        target.mSetFeedbackRv = Utils.findRequiredViewAsType(source, R.id.set_feedback_rv, "field 'mSetFeedbackRv'", RowView.class);
        target.mSetBlacklistRv = Utils.findRequiredViewAsType(source, R.id.set_blacklist_rv, "field 'mSetBlacklistRv'", RowView.class);
        target.mSetRateUsRv = Utils.findRequiredViewAsType(source, R.id.set_rate_us_rv, "field 'mSetRateUsRv'", RowView.class);
        target.mSetAboutUsRv = Utils.findRequiredViewAsType(source, R.id.set_about_us_rv, "field 'mSetAboutUsRv'", RowView.class);
        target.mSetLogoutTv = Utils.findRequiredViewAsType(source, R.id.set_logout_tv, "field 'mSetLogoutTv'", TextView.class);
        target.mCommonBackIv = Utils.findRequiredViewAsType(source, R.id.common_back_iv, "field 'mCommonBackIv'", ImageView.class);
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // Unbinding twice throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, SetActivity code that reads these fields, such as initView, would get
        // null.
        target.mSetBindAccountRv = null;
        target.mSetLanguageSettingsRv = null;
        target.mSetUserAgreementRv = null;
        target.mSetPrivacyPolicyRv = null;
        target.mSetFeedbackRv = null;
        target.mSetBlacklistRv = null;
        target.mSetRateUsRv = null;
        target.mSetAboutUsRv = null;
        target.mSetLogoutTv = null;
        target.mCommonBackIv = null;
        target.mCommonTitleTv = null;
    }
}
