package app.match.view;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.entity.match.MatchRulesBean;

import app.lifecycle.Presenter;

/**
 * 匹配聊天：机器人点击爱心、提问和回复的策略与本次匹配中的行为记录
 */
public interface MatchChatView extends Presenter {
    /** 用户提问，机器人按规则回复 */
    void robotAnswerQuestion(SeeUMessageBean.MsgBean.DataBean.QuestionBean question);

    void setUserQuestion(boolean userQuestion);

    boolean isUserQuestion();

    /** 设置规则并开始匹配计时 */
    void setMatchRules(MatchRulesBean rules);

    boolean isRobotQuestion();

    void setRobotClick(boolean robotClick);

    /** 机器人点了爱心 */
    void startRobotLike();

    /** @return 0 都没点, 1 用户点, 2 机器人点, 3 双方都点 */
    int getLoveResult();

    boolean isUserClick();

    /** 用户点击爱心，执行机器人回应策略 */
    void onUserLikeRobot();

    void setUserClick(boolean userClick);

    /** 停止所有计时 */
    void release();

    boolean isBothSidesClick();

    String getDuration();

    boolean isRobotClick();

    /** 视频开始播放，停止加载计时 */
    void onVideoPlaying();

    int getPlayCrashTime();

    void setQuestionAnswered(boolean answered);
}
