package app.chat.contract;

import app.lifecycle.Presenter;

/**
 * Shows a single hint message.
 */
public interface HintView extends Presenter {
    void requestFreeCall(String message);
}
