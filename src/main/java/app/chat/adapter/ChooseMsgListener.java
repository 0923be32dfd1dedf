package app.chat.adapter;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

/**
 * Hears the reply the user chose on a QA message.
 */
public interface ChooseMsgListener {
    void onChooseMsg(SeeUMessageBean.MsgBean.DataBean bean);
}
