/*
 * Callback pair; each receives a message bean together with its SDK IMMessage.
 */
package app.chat.adapter;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageActionListener {

    void onMatchingQuestion(SeeUMessageBean message, IMMessage imEntity);

    void onQaMessage(SeeUMessageBean message, IMMessage imEntity);
}
