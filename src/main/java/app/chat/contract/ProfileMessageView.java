/*
 * View callbacks delivering a loaded profile together with its message data, or an empty result.
 */
package app.chat.contract;

import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import app.lifecycle.BaseView;

public interface ProfileMessageView extends BaseView {
    void showEmptyProfile();

    /**
     * Hands back the flag and time string alongside the profile.
     */
    void onProfileMessage(ProfileInfoBean profileInfo, SeeUMessageBean.MsgBean.DataBean dataBean, boolean originFlag, String updateTime);
}
