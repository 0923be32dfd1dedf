/*
 * Callback that receives a message bean, its SDK IMMessage, a trade id and an action string.
 */
package app.chat.adapter;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageEventListener {
    void onMessageEvent(SeeUMessageBean seeUMessage, IMMessage im, String tradeId, String action);

}
