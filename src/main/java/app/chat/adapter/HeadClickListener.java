package app.chat.adapter;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

/**
 * The chat screen's view of MessageAdapter2's MessageEventListener: a tap on a message row that
 * shows a user's head photo, with that user's account and head url.
 */
public interface HeadClickListener extends MessageEventListener {
    void onHeadClick(SeeUMessageBean bean, IMMessage message, String account, String headUrl);

    @Override
    default void onMessageEvent(SeeUMessageBean seeUMessage, IMMessage im, String tradeId, String action) {
        // The adapter's tradeId and action arrive as account and headUrl, in that order.
        onHeadClick(seeUMessage, im, tradeId, action);
    }
}
