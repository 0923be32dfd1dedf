/*
 * View callbacks for a blacklist update: success, expired login, or failure.
 */
package app.ui.profile.contract;

import app.lifecycle.BaseView;

public interface BlacklistView extends BaseView {
    void onBlacklistSuccess(int state, String uid);

    void onLoginExpired();

    void onBlacklistFailed();
}
