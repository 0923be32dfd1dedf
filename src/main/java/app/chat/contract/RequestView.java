package app.chat.contract;

import app.mvp.Presenter;

/**
 * Signals that a request finished.
 */
public interface RequestView extends Presenter {
    void onRequestDone();
}
