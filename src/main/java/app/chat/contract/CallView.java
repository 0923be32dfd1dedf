package app.chat.contract;

import app.lifecycle.BaseView;

/**
 * Call state transitions from ringing to connected or ended.
 */
public interface CallView extends BaseView {
    void showCallEnded();

    void showCallBusy();

    void showCallRinging();

    void onCallConnected(String from, String msg);
}
