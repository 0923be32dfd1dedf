package app.match.view;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import app.lifecycle.BaseView;

/**
 * 机器人策略回调
 */
public interface MatchQuestionView extends BaseView {
    /** 机器人回复用户的提问 */
    void replyQuestion(String answer, SeeUMessageBean.MsgBean.DataBean.QuestionBean questionBean);

    /** 执行对应策略 */
    void sendRobotMessage(int scenario);

    /** 机器人点击了爱心 */
    void onRobotClickHeart();
}
