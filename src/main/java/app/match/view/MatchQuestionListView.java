/*
 * Three view callbacks; only onQuestionsLoaded carries data, a question list.
 */
package app.match.view;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import java.util.List;

import app.lifecycle.BaseView;

/**
 * 匹配中对方的通知：点赞、互相喜欢、问题列表
 */
public interface MatchQuestionListView extends BaseView {
    void onPeerLike();

    void onMutualLike();

    void onQuestionsLoaded(List<SeeUMessageBean.MsgBean.DataBean.QuestionBean> list);
}
