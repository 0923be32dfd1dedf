package app.feedback.contract;

import app.common.mvp.BaseView;

/**
 * Outcomes of a feedback submission, one callback per server result.
 */
public interface FeedbackResultView extends BaseView {
    void onFeedbackSuccess();
    void onNotLoggedIn();
    void onError(int code);
}
