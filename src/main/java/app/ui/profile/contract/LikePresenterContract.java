/*
 * Presenter contract: one call that changes a uid's like state.
 */
package app.ui.profile.contract;

import app.lifecycle.Presenter;

public interface LikePresenterContract extends Presenter {

    void updateLike(String uid, int state);
}
