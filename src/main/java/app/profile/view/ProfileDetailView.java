/*
 * Callbacks ProfileDetailPresenter uses for the loaded profile info, a failed load, or a
 * not-logged-in reply.
 */
package app.profile.view;

import com.ralvadex.seeuchat.entity.detail.profile.ProfileSelfDetailBean;

import app.lifecycle.BaseView;

public interface ProfileDetailView    extends BaseView {
    public void showProfile(ProfileSelfDetailBean.ProfileSelfDetailInfo info);

    public void onError();

    public void onNotLoggedIn();

}
