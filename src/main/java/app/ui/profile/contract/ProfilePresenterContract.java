/*
 * Presenter contract: one call that requests the profile for a uid.
 */
package app.ui.profile.contract;

import app.lifecycle.Presenter;

public interface ProfilePresenterContract extends Presenter {
    void fetchProfile(String uid);
}
