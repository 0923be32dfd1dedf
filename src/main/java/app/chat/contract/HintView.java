package app.chat.contract;

import app.lifecycle.Presenter;

/**
 * Asks the server for a free call with this user (/app/operate/free/call).
 */
public interface HintView extends Presenter {
    void requestFreeCall(String userId);
}
