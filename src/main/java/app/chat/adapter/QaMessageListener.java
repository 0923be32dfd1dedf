package app.chat.adapter;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

/**
 * The chat screen's view of MessageAdapter2's MessageActionListener: the adapter reports the two
 * kinds of QA message with choices: onQaMessage for a QA message (type 1, answered through
 * /app/qa/select, the panel's round 1) and onMatchingQuestion for a matching question (type 15, answered
 * through /app/matching/user/select, round 2).
 */
public interface QaMessageListener extends MessageActionListener {
    void onFirstQaMessage(SeeUMessageBean bean, IMMessage message);

    void onSecondQaMessage(SeeUMessageBean bean, IMMessage message);

    @Override
    default void onMatchingQuestion(SeeUMessageBean message, IMMessage imEntity) {
        // A matching question (type 15, round 2) goes to onSecondQaMessage.
        onSecondQaMessage(message, imEntity);
    }

    @Override
    default void onQaMessage(SeeUMessageBean message, IMMessage imEntity) {
        // A QA message (type 1, round 1) goes to onFirstQaMessage.
        onFirstQaMessage(message, imEntity);
    }
}
