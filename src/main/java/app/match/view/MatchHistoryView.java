package app.match.view;

import app.lifecycle.BaseView;

/**
 * 匹配记录
 */
public interface MatchHistoryView extends BaseView {

    /**
     * 显示匹配记录
     *
     * @param total 结果
     */
    void onScenarioUploadSuccess(int scenario);

    /**
     * 显示页面
     *
     * @param curPage 页面数
     */
    void onNotifyLikeSuccess(int code);

    /**
     * 显示没有数据
     */
    void onAnswerUploadSuccess();

    /**
     * 显示错误
     *
     * @param type 错误
     */
    void onNotifyLikeFailed(int code);

    /**
     * Hides the loading indicator whether the history request succeeded or failed.
     */
    void onAnswerUploadFailed();
}
