/*
 * Screen callbacks for a free video: start, playback from a path bean, login expiry, quota
 * reached.
 */
package app.chat.contract;

import com.ralvadex.seeuchat.entity.im.FreeVideoPathBean;

import app.lifecycle.BaseView;

public interface FreeVideoView extends BaseView {
    void showFreeVideoStart();

    void playFreeVideo(FreeVideoPathBean pathBean);

    void onLoginExpired();

    void onFreeVideoQuota();
}
