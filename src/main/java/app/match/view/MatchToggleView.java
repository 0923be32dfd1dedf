package app.match.view;

import app.lifecycle.Presenter;

/**
 * 本次匹配中双方是否点了心
 */
public interface MatchToggleView extends Presenter {
    /**
     * 对方点了心
     */
    void setPeerLiked(Boolean peerLiked);

    /**
     * 自己点了心
     */
    void setSelfLiked(Boolean selfLiked);
}
