// Stand-in for the NetEase IM SDK's RecentContact (com.netease.nimlib.sdk.msg.model): one conversation of the recent list.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * Declares only part of the SDK's interface; getRecentMessageId and getMsgStatus, for example, are
 * absent.
 */
public interface RecentContact extends Serializable {
    String getContactId();

    String getFromAccount();

    String getFromNick();

    SessionTypeEnum getSessionType();

    int getUnreadCount();

    String getContent();

    long getTime();

    MsgAttachment getAttachment();

    Map<String, Object> getExtension();

    void setExtension(Map<String, Object> extension);
}
