package app.chat.contract;

import app.lifecycle.Presenter;

/**
 * Shows a status message or an error code with its text.
 */
public interface StatusView extends Presenter {
    void showStatusMessage(String message, int status);

    void showErrorCode(int code, String message);
}
