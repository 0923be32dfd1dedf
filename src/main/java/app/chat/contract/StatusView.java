/*
 * Presenter requests for an RTC token and for reporting a channel operation.
 */
package app.chat.contract;

import app.lifecycle.Presenter;

public interface StatusView extends Presenter {
    void requestRtcToken(String message, int status);

    void reportChannelOperation(int code, String message);
}
