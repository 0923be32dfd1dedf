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
    void showTotalCount(int total);

    /**
     * 显示页面
     *
     * @param curPage 页面数
     */
    void showPageIndex(int curPage);

    /**
     * 显示没有数据
     */
    void showEmpty();

    /**
     * 显示错误
     *
     * @param type 错误
     */
    void showHistoryError(int type);

    /**
     * Hides the loading indicator whether the history request succeeded or failed.
     */
    void hideLoading();
}
