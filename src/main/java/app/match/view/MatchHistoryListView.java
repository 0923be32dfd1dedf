package app.match.view;

import com.ralvadex.seeuchat.entity.match.MatchHistoryBean;

import java.util.List;

import app.lifecycle.BaseView;

/**
 * 匹配记录列表
 */
public interface MatchHistoryListView extends BaseView {
    /**
     * @param listData     一页记录
     * @param refreshState 1 刷新, 2 加载更多, 3 重新加载
     */
    void onHistoryLoaded(List<MatchHistoryBean.DataBean.InfoBean.RecordsBean> listData, int refreshState);

    /** 需要重新登录 */
    void onLoginRequired();

    /** 请求失败，显示空视图 */
    void showEmptyView();
}
