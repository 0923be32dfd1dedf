package app.match.view;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import app.lifecycle.BaseView;

/**
 * 匹配问题
 */
public interface MatchQuestionView extends BaseView {

    /**
     * 显示问题
     *
     * @param answer 回答
     * @param questionBean 问题
     */
    void showAnswer(String answer, SeeUMessageBean.MsgBean.DataBean.QuestionBean questionBean);

    /**
     * 显示问题总数
     *
     * @param count 问题个数
     */
    void showQuestionCount(int count);

    /**
     * 隐藏对答
     */
    void hideQuestion();
}
