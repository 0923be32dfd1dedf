package app.match.view;

import android.content.Context;

import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;
import com.ralvadex.seeuchat.entity.match.MatchRulesBean;

import app.lifecycle.Presenter;

/**
 * 匹配对象、房间与规则信息
 */
public interface MatchInfoView extends Presenter {
    void setUserInfo(GoMatchInfoBean.DataBean.UserInfoBean userInfo);

    String getMyHeadUrl();

    GoMatchInfoBean.DataBean.UserInfoBean getUserInfo();

    int getMatchPrice();

    /** 机器人匹配的规则 */
    void setMatchRules(MatchRulesBean matchRules);

    /** 以自定义通知发给对方 */
    void notifyLike(String message);

    String getHeadUrl();

    /** 初始化会话并监听对方的通知 */
    void setContext(Context context);

    String getAccount();

    String getState();

    String getRoomId();

    String getName();

    String getRtcToken();

    String getVideoUrl();

    MatchRulesBean getMatchRules();

    boolean isRobotMatch();
}
