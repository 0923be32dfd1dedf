/*
 * Contract for a presenter that runs a countdown and reports to its view.
 */
package app.countdown;

import app.lifecycle.Presenter;

// ---------- Presenter 接口 ----------
public interface CountdownPresenter extends Presenter {
    void startCountdown();
}
