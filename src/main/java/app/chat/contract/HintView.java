package app.chat.contract;

import app.mvp.Presenter;

/**
 * Shows a single hint message.
 */
public interface HintView extends Presenter {
    void showHint(String message);
}
