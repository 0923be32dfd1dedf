package app.countdown;

import app.mvp.BaseView;

// ---------- View 接口 ----------
public interface CountdownView extends BaseView {
    void showCountdownText(String second);

    void onCountdownFinished(boolean autoLogin);
}
