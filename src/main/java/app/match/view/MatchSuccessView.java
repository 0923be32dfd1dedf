package app.match.view;

import app.lifecycle.Presenter;

/**
 * 匹配成功后的问答、策略与点心上报
 */
public interface MatchSuccessView extends Presenter {
    /**
     * 上传问答的答案
     *
     * @param answer -1 表示不带答案序号
     */
    void uploadAnswer(String message, String account, int qaId, int index, int answer);

    /**
     * 执行策略
     *
     * @param scenario 策略类型
     */
    void executeScenario(int scenario, String account);

    /**
     * 通知双方点心结果
     *
     * @param loveResult 0 都没点, 1 用户点, 2 对方点, 3 双方都点
     */
    void uploadLoveResult(int loveResult, String account);
}
