package app.match.view;

import android.content.Context;

import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;
import com.ralvadex.seeuchat.entity.match.MatchRulesBean;

import app.lifecycle.Presenter;

/**
 * 匹配信息
 */
public interface MatchInfoView extends Presenter {
    void setUserInfo(GoMatchInfoBean.DataBean.UserInfoBean peerUserInfo);

    String getMyHeadUrl();

    /**
     * The matched peer's info as delivered with the match result; other getters read from it.
     */
    GoMatchInfoBean.DataBean.UserInfoBean getUserInfo();

    /**
     * The match's chargeForPromptTime, handed to the match countdown as its duration.
     */
    int getChargeForPromptTime();

    /**
     * 规则
     *
     * @param dataBean 规则信息
     */
    void setMatchRules(MatchRulesBean dataBean);

    /** 以自定义通知发给对方 */
    void notifyLike(String message);

    /**
     * Head image URL of the matched peer.
     */
    String getHeadUrl();

    /**
     * Needs a context to set up state before the other getters are used.
     */
    void setContext(Context applicationContext);

    String getAccount();

    String getState();

    String getRoomId();

    String getName();

    String getRtcToken();

    /**
     * @return 生日
     */
    String getVideoUrl();

    MatchRulesBean getMatchRules();

    /**
     * 是否是好友
     *
     * @return 好友
     */
    boolean isRobotMatch();
}
