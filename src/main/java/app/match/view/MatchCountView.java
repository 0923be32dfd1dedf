package app.match.view;

import app.lifecycle.Presenter;

/**
 * 匹配次数
 */
public interface MatchCountView extends Presenter {
    /**
     * 显示匹配次数
     *
     * @param total        总匹配数
     * @param canMatchNum 可以匹配
     */
    void loadHistory(int loadType, int searchType);
}
