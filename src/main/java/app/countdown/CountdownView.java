/*
 * View side of the countdown: tick text, plus the finish signal with an auto-login flag.
 */
package app.countdown;

import app.lifecycle.BaseView;

// ---------- View 接口 ----------
public interface CountdownView extends BaseView {
    void showCountdownText(String second);

    void onCountdownFinished(boolean autoLogin);
}
