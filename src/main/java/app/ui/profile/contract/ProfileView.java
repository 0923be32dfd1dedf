/*
 * View callbacks for a profile request: loaded profile info, expired login, missing profile, or
 * other failure.
 */
package app.ui.profile.contract;

import com.ralvadex.seeuchat.entity.detail.profile.ProfileDetailBean;

import app.lifecycle.BaseView;

public interface ProfileView extends BaseView {
    void onProfileLoaded(ProfileDetailBean.ProfileDetailInfo anchorProfileInfo);

    void onLoginExpired();

    void onProfileNotFound();

    void onProfileFailed();
}
