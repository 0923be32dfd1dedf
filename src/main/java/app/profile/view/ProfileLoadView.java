/*
 * Request ProfileDetailPresenter implements to load the profile for a uid.
 */
package app.profile.view;

import app.lifecycle.Presenter;

public interface ProfileLoadView extends Presenter {
    void loadProfile(String uid);
}
