/*
 * View callbacks for a like update: new state and like count, expired login, or failure.
 */
package app.ui.profile.contract;

import app.lifecycle.BaseView;

public interface LikeView extends BaseView {
    void onLikeSuccess(int state,String likeNumStr);

    void onLoginExpired();

    void onLikeFailed();
}
