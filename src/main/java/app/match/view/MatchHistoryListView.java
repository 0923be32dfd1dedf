package app.match.view;

import com.ralvadex.seeuchat.entity.match.MatchHistoryBean;

import java.util.List;

import app.lifecycle.BaseView;

/**
 * 匹配记录的列表
 */
public interface MatchHistoryListView extends BaseView {

    /**
     * 显示匹配记录的结果
     *
     * @param listData    匹配结果
     * @param matchNumber 匹配次数
     */
    void showRecords(List<MatchHistoryBean.DataBean.InfoBean.RecordsBean> listData, int matchNumber);

    /**
     * 显示网络错误
     */
    void onNetworkError();

    /**
     * 重试
     */
    void onRetry();
}
