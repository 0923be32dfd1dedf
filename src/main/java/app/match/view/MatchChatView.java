package app.match.view;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.entity.match.MatchRulesBean;

import app.lifecycle.Presenter;

/**
 * 匹配聊天
 */
public interface MatchChatView extends Presenter {
    /**
     * 显示问题
     *
     * @param matchQuestion 匹配的问题
     */
    void robotAnswerQuestion(SeeUMessageBean.MsgBean.DataBean.QuestionBean matchQuestion);

    /**
     * 设置是否键盘可以输入
     *
     * @param isInput 是否开启键盘输入
     */
    void setUserQuestion(boolean isInput);

    /**
     * 用户是否在提问
     *
     * @return 用户是否在提问
     */
    boolean isUserQuestion();

    /**
     * 设置匹配的策略的结果
     *
     * @param matchRules 匹配的规则
     */
    void setMatchRules(MatchRulesBean matchRules);

    /**
     *获取机器人是否在提问
     *
     * @return 是否机器人在提问
     */
    boolean isRobotQuestion();

    /**
     * 设置匹配的按钮是不是可以点击
     *
     * @param isLoveClickToSend 是否可以点击发送爱心
     */
    void setRobotClick(boolean isLoveClickToSend);

    /**
     * 显示爱心动画
     */
    void startRobotLike();

    /**
     * 获取机器人是否回复
     *
     * @return 机器人是否回复
     */
    int getLoveResult();

    /**
     * 是否点击爱心
     *
     * @return 是否点击爱心
     */
    boolean isUserClick();

    /**
     * 显示超时
     */
    void onUserLikeRobot();

    /**
     * 设置点击爱心的可以点击发送
     *
     * @param canClickToSendLove 可以点击发送爱心
     */
    void setUserClick(boolean canClickToSendLove);

    /**
     * 隐藏键盘
     */
    void release();

    /**
     * 是否匹配过
     *
     * @return 匹配
     */
    boolean isBothSidesClick();

    /**
     * 获取对方的id
     *
     * @return 对方的id
     */
    String getDuration();

    /**
     * 是否聊过了结束
     *
     * @return 时间到, 没有聊天
     */
    boolean isRobotClick();

    /**
     * 聊天开始
     */
    void onVideoPlaying();

    /**
     * 获取问题的次数
     *
     * @return 问题次数
     */
    int getPlayCrashTime();

    /**
     * 自动回答
     *
     * @param isAutoAnswer 是否自动回答
     */
    void setQuestionAnswered(boolean isAutoAnswer);
}
