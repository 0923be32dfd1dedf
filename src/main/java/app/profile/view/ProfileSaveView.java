/*
 * Callbacks ProfileSavePresenter uses to report a saved profile, an error code, or no login.
 */
package app.profile.view;

import app.lifecycle.BaseView;

public interface ProfileSaveView extends BaseView {
    void onSaveSuccess();

    void onError2(int code);

    void onNotLoggedIn();
}
