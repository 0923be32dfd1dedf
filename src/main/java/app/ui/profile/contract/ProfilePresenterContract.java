package app.ui.profile.contract;

import core.mvp.Presenter;

public interface ProfilePresenterContract extends Presenter {
    /**
     * Results arrive through ProfileView callbacks.
     */
    void fetchProfile(String uid);
}
