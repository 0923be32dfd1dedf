package app.match.view;

import android.content.Context;

import app.lifecycle.Presenter;

/**
 * 匹配中
 */
public interface MatchingView extends Presenter {
    /**
     * 初始化匹配
     *
     * @param context 上下文
     */
    void initMatching(Context context);

    /**
     * 停止匹配
     *
     * @param type 类型
     */
    void stopMatching(int type);

    /**
     * 取消倒计时
     *
     */
    void cancelCountdown();

    /**
     * 开始匹配
     *
     * @param matchingType 匹配类型
     */
    void startMatching(String matchingType);

    /**
     * 发送匹配成功消息
     *
     * @param userId    主播id
     * @param channelId 房间id
     */
    void sendMatchSuccess(String userId, String channelId);
}
