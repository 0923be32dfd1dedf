package app.match.view;

import app.lifecycle.Presenter;

/**
 * 匹配是否开启
 */
public interface MatchToggleView extends Presenter {
    /**
     * 设置匹配是否可以使用
     *
     * @param isMustOpen 是否必须开启
     */
    void setPeerLiked(Boolean isMustOpen);

    /**
     * 设置声音是否允许打开
     *
     * @param isVoice 是否开启声音
     */
    void setSelfLiked(Boolean isVoice);
}
