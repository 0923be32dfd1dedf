/*
 * Entry a screen calls to send a feedback score and advice text; FeedbackPresenter implements it.
 */
package app.feedback.contract;

import app.lifecycle.Presenter;

public interface FeedbackView extends Presenter {
    void submitFeedback(String score, String advice);
}
