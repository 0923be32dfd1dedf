package app.match.view;

import app.lifecycle.Presenter;

/**
 * 匹配成功
 */
public interface MatchSuccessView extends Presenter {
    /**
     * 显示匹配成功
     *
     * @param avatar 头像
     * @param name   名字
     * @param leftTime    剩余时间
     * @param rtcToken   token
     * @param friendId   好友id
     */
    void uploadAnswer(String message, String account, int qaId, int index, int answer);

    /**
     * 显示状态
     *
     * @param status 状态
     */
    void executeScenario(int scenario, String account);

    /**
     * 显示错误
     *
     * @param type 错误类型
     */
    void uploadLoveResult(int loveResult, String account);
}
