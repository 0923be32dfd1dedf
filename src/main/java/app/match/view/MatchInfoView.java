package app.match.view;

import android.content.Context;

import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;
import com.ralvadex.seeuchat.entity.match.MatchRulesBean;

import app.lifecycle.Presenter;

/**
 * 匹配信息
 */
public interface MatchInfoView extends Presenter {

    /**
     * 是否是好友
     *
     * @return 好友
     */
    boolean isFriend();

    /**
     * 规则
     *
     * @param dataBean 规则信息
     */
    void showMatchRules(MatchRulesBean dataBean);


    /**
     * Head image URL of the matched peer.
     */
    String getHeadUrl();


    String getNickname();

    /**
     * @return 生日
     */
    String getBirthday();


    String getAvatar();



    /**
     * The matched peer's info as delivered with the match result; other getters read from it.
     */
    GoMatchInfoBean.DataBean.UserInfoBean getPeerUserInfo();

    String getState();



    MatchRulesBean getRules();

    void showUserInfo(GoMatchInfoBean.DataBean.UserInfoBean peerUserInfo);

    /**
     * Number of match retries made before this match was found.
     */
    int getMatchNumber();

    void showPeerName(String content);

    String getChannel();

    String getAccount();

    /**
     * Needs a context to set up state before the other getters are used.
     */
    void initInfo(Context applicationContext);

    String getRtcToken();
}
