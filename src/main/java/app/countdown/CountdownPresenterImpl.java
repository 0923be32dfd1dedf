/*
 * Runs a CountdownTimer of durationSeconds for a CountdownView. Each remaining-second value goes
 * to the view as text, and at the end the view learns whether UserInfoManager holds a login result
 * in memory. The timer is built on the first start; later starts reset it to the full duration and
 * start it again, so one timer is reused.
 */
package app.countdown;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.timer.CountdownTimer;

// ---------- Presenter 实现 ----------
public class CountdownPresenterImpl extends BasePresenter<CountdownView> implements CountdownPresenter {

    public CountdownTimer countdownTimer;

    public int durationSeconds;

    public CountdownPresenterImpl(CountdownView view, int countdownSeconds) {
        super(view);
        this.durationSeconds = countdownSeconds;
    }

    @Override
    public void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer(
                    durationSeconds,
                    new CountdownTimer.Listener() {
                        @Override
                        public void onTick(int second) {
                            getView().showCountdownText(second + "");
                        }

                        @Override
                        public void onFinish() {
                            getView().onCountdownFinished(UserInfoManager.getInstance().isLoggedIn());
                        }
                    });
        } else {
            countdownTimer.reset(durationSeconds);
        }
        countdownTimer.start();
    }

    public void cancelCountdown() {
        countdownTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer on destroy so no tick or finish callback reaches a view that is going
        // away.
        cancelCountdown();
    }


}
