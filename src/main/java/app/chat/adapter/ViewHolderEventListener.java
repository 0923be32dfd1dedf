/*
 * Callbacks that report an event type on a MessageViewHolder and its IMMessage, optionally with
 * detail strings.
 */
package app.chat.adapter;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ViewHolderEventListener {
    void onViewEvent(MessageViewHolder holder, IMMessage im, String eventType);

    void onViewEventDetail(MessageViewHolder holder, IMMessage im, String eventType, String detailView, String data);
}
