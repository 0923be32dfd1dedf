/*
 * Callbacks FeedbackPresenter calls on its view with the outcome of a feedback submission.
 */
package app.feedback.contract;

import app.lifecycle.BaseView;

public interface FeedbackResultView extends BaseView {
    void onFeedbackSuccess();
    void onNotLoggedIn();
    void onError(int code);
}
