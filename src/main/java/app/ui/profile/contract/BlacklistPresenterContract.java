/*
 * Presenter contract: one call that changes a uid's blacklist state.
 */
package app.ui.profile.contract;

import app.lifecycle.Presenter;

public interface BlacklistPresenterContract extends Presenter {
    void updateBlacklist(String uid,int state);
}
