// Part of the stand-in for the NetEase IM SDK (com.netease.nimlib): one entry of the recent-contact list.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

/**
 * A session's list entry, refreshed by update() from its newest message with a summary text; the
 * unread count only grows there or is set directly, with no server sync.
 */
public class ImRecentContact implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String fromAccount;
    private int unreadCount;
    private String content = "";
    private long time;
    private MsgAttachment attachment;
    private Map<String, Object> extension;

    ImRecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Takes the newest message of the session; an incoming one that counts raises the unread count. */
    void update(IMMessage message, boolean countUnread) {
        fromAccount = message.getFromAccount();
        time = message.getTime();
        attachment = message.getAttachment();
        content = summary(message);
        if (countUnread && message.getDirect() == MsgDirectionEnum.In
                && (message.getConfig() == null || message.getConfig().enableUnreadCount)) {
            unreadCount++;
        }
    }

    /** The list text of a message: the text itself, or the placeholder of its kind. */
    static String summary(IMMessage message) {
        switch (message.getMsgType()) {
            case text:
                return message.getContent() == null ? "" : message.getContent();
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case video:
                return "[视频]";
            case location:
                return "[位置]";
            case tip:
                return "[提醒消息]";
            case custom:
                return "[自定义消息]";
            default:
                return "";
        }
    }

    void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override public String getContactId() { return contactId; }
    @Override public String getFromAccount() { return fromAccount; }
    @Override public String getFromNick() { return ImEngine.get().nick(fromAccount); }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public int getUnreadCount() { return unreadCount; }
    @Override public String getContent() { return content; }
    @Override public long getTime() { return time; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public Map<String, Object> getExtension() { return extension; }
    @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
}
