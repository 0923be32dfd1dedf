package app.recharge.contract;

import app.lifecycle.Presenter;

public interface PayMessageView extends Presenter {

    /**
     * Shows a single message string.
     */
    void queryOrder(String message);
}
