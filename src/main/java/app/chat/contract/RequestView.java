package app.chat.contract;

import app.lifecycle.Presenter;

/**
 * Signals that a request finished.
 */
public interface RequestView extends Presenter {
    void loadBalance();
}
