/*
 * Callbacks MatchingPresenter makes for match start, stop, login expiry and errors.
 */
package app.match.view;

import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;

import app.lifecycle.BaseView;

/**
 * 匹配
 */
public interface GoMatchView extends BaseView {
    /**
     * 显示错误
     *
     * @param type 类型
     */
    void showError(int type);

    /**
     * reason is stopMatching's type.
     */
    void onMatchStopped(int reason);

    /**
     * 显示匹配到的用户的信息
     *
     * @param userInfo 用户信息
     */
    void showMatchedUser(GoMatchInfoBean.DataBean.UserInfoBean userInfo);

    /**
     * 登录失效 (1102)
     */
    void onLoginExpired();

    void onNetworkError();

    /**
     * Receives the start response's data on code 1000.
     */
    void onStartSuccess(GoMatchInfoBean.DataBean data);
}
