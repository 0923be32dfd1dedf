/*
 * Callback that receives one message data bean together with a checked flag.
 */
package app.chat.adapter;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

public interface ItemSelectListener {
    void onAutoReplyVideo(SeeUMessageBean.MsgBean.DataBean bean, boolean checked);
}
