package app.match.view;

import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;
import com.ralvadex.seeuchat.entity.match.MatchRulesBean;

import app.lifecycle.Presenter;

/***
 * 匹配规则的view
 */
public interface MatchRulesView extends Presenter {
    /**
     * 设置用户信息
     *
     * @param userInfo          用户信息
     * @param chargeForPromptTime 划扣提示信息
     */
    void setUserInfo(GoMatchInfoBean.DataBean.UserInfoBean userInfo, int chargeForPromptTime);

    /**
     * 设置语聊房token
     *
     * @param rtcToken 语聊房token
     * @param channel  频道号
     */
    void setRtcToken(String rtcToken, String channel);

    /**
     * 规则
     */
    void buildMatchRules(GoMatchInfoBean.DataBean dataBean);

    /**
     * 获取匹配用户的信息
     *
     * @return 匹配用户的信息
     */
    GoMatchInfoBean.DataBean.UserInfoBean getUserInfo();

    /**
     * 获取匹配规则
     *
     * @return 匹配规则
     */
    MatchRulesBean getMatchRules();

}
