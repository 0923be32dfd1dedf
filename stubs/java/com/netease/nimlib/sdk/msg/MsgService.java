// Stand-in for the NetEase IM SDK's MsgService (com.netease.nimlib.sdk.msg): sending, the local message store and recent contacts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.List;

/**
 * Declares only part of the SDK's MsgService; the real interface also has calls such as
 * revokeMessage and deleteChattingHistory, so code built against this stub can use just the calls
 * listed here.
 */
public interface MsgService {
    String MSG_CHATTING_ACCOUNT_NONE = "";

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    IMMessage queryLastMessage(String account, SessionTypeEnum sessionType);

    void updateIMMessage(IMMessage message);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    void updateRecent(RecentContact recent);

    void deleteRecentContact(RecentContact recent);

    int getTotalUnreadCount();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext);

    InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext);
}
