// Stand-in for the NetEase IM SDK's StickTopSessionInfo (com.netease.nimlib.sdk.msg.model): a session pinned to the top.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class StickTopSessionInfo {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String ext;

    public StickTopSessionInfo(String sessionId, SessionTypeEnum sessionType, String ext) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.ext = ext;
    }

    /**
     * Only the session id can be read back here; the SDK's class also returns the type and ext.
     */
    public String getSessionId() {
        return sessionId;
    }
}
