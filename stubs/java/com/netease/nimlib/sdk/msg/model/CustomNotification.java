// Stand-in for the NetEase IM SDK's CustomNotification (com.netease.nimlib.sdk.msg.model): a signal that is delivered but not stored.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * Only content has a getter here; the SDK's class also reads back session, sender, time and
 * config, and offers setSendToOnlineUserOnly.
 */
public class CustomNotification implements Serializable {
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private String content;
    private long time;
    private CustomNotificationConfig config;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setConfig(CustomNotificationConfig config) {
        this.config = config;
    }
}
