package app.match.view;

import app.lifecycle.BaseView;

/**
 * 匹配成功后的上报结果
 */
public interface MatchHistoryView extends BaseView {
    /** 策略执行成功，回传策略类型 */
    void onScenarioUploadSuccess(int scenario);

    /** 点心通知成功，回传点心状态 */
    void onNotifyLikeSuccess(int code);

    /** 答案上传成功 */
    void onAnswerUploadSuccess();

    /** 点心通知失败，回传点心状态 */
    void onNotifyLikeFailed(int code);

    /** 答案上传失败 */
    void onAnswerUploadFailed();
}
