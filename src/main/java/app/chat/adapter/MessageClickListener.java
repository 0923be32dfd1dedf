/*
 * Callback that receives the data bean of a clicked message.
 */
package app.chat.adapter;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

public interface MessageClickListener {
    void onMessageClick(SeeUMessageBean.MsgBean.DataBean textBean);
}
