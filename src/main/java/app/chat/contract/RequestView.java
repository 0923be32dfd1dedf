package app.chat.contract;

import app.lifecycle.Presenter;

/**
 * Loads the user's diamond balance (/app/user/account).
 */
public interface RequestView extends Presenter {
    void loadBalance();
}
