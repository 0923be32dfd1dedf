package app.match.view;

import app.lifecycle.Presenter;

/**
 * stop匹配
 */
public interface MatchStopView extends Presenter {
    /**
     * 设置是否可以点击
     *
     * @param enabled 是否可以点击
     */
    void setStopEnabled(boolean enabled);

    /**
     * 显示成功
     */
    void showStopSuccess();

    /**
     * 显示失败
     *
     * @param type 失败类型
     */
    void showStopFailure(int type);
}
