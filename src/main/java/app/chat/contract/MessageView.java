/*
 * Presenter request to load profile data for a message, given a serial string and flag.
 */
package app.chat.contract;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import app.lifecycle.Presenter;

public interface MessageView extends Presenter {
    void loadProfileForMessage(SeeUMessageBean.MsgBean.DataBean messageList, String serial, boolean flag);
}
