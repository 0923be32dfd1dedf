package app.chat.adapter;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

/**
 * The chat screen's view of MessageAdapter2's MessageActionListener: the adapter reports the two
 * kinds of QA message with choices (onForward, onDelete), which are the first and the second QA
 * message of a conversation.
 */
public interface QaMessageListener extends MessageActionListener {
    void onFirstQaMessage(SeeUMessageBean bean, IMMessage message);

    void onSecondQaMessage(SeeUMessageBean bean, IMMessage message);

    @Override
    default void onForward(SeeUMessageBean message, IMMessage imEntity) {
        onFirstQaMessage(message, imEntity);
    }

    @Override
    default void onDelete(SeeUMessageBean message, IMMessage imEntity) {
        onSecondQaMessage(message, imEntity);
    }
}
