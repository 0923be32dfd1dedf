package app.countdown;

import app.mvp.Presenter;

// ---------- Presenter 接口 ----------
public interface CountdownPresenter extends Presenter {
    void startCountdown();
}
