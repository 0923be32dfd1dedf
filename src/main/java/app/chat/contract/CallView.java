/*
 * Callbacks a call screen receives for channel reporting and RTC token requests.
 */
package app.chat.contract;

import app.lifecycle.BaseView;

public interface CallView extends BaseView {
    void onChannelReportFailed();

    void onRtcTokenFailed();

    void onChannelReported();

    /**
     * Carries two strings when a token request succeeds.
     */
    void onRtcTokenReceived(String from, String msg);
}
