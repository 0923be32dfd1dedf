package app.match.view;

import app.lifecycle.Presenter;

/**
 * 匹配信息：匹配券、匹配设置、推荐头像
 */
public interface MatchStopView extends Presenter {
    /** 领取匹配券 */
    void requestFreeTicket(boolean isFree);

    /** 获取匹配设置 */
    void loadMatchSetting();

    /** 获取推荐头像列表 */
    void loadRecommendList(int incrementId);
}
