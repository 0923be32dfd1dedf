package app.match.view;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import java.util.List;

import app.lifecycle.BaseView;

/**
 * 问题的列表view
 */
public interface MatchQuestionListView extends BaseView {
    /**
     * 显示匹配的问题
     *
     * @param list 问题结果
     */
    void showQuestions(List<SeeUMessageBean.MsgBean.DataBean.QuestionBean> list);

    /**
     * 显示问题没有判定出来
     */
    void showEmptyQuestions();

    /**
     * 显示问题的错误
     */
    void showQuestionError();
}
