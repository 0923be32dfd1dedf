package app.ui.profile.contract;

import core.mvp.Presenter;

/**
 * state -1 adds to the blacklist; any other value removes.
 */
public interface BlacklistPresenterContract extends Presenter {
    void updateBlacklist(String uid,int state);
}
