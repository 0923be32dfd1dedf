/*
 * A Serializable holder of one chat session's identity and user details, which ChatMessageSender
 * reads for addressing and session type. Serialization succeeds only if the NimUserInfo values it
 * holds are themselves serializable or null.
 */
package app.chat.message;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;

public class SessionInfo implements Serializable {
    /**
     * ChatMessageSender uses this as the recipient for its audio and image builders.
     */
    public String sessionId;
    /**
     * Also sets the session type of every notification that ChatMessageSender sends.
     */
    public SessionTypeEnum sessionType;
    /**
     * ChatMessageSender uses this as the recipient for its text and custom builders.
     */
    public String name;
    public String nickname;
    public NimUserInfo userInfo;
    public NimUserInfo peerInfo;

    public String getName() {
        return name;
    }

    public NimUserInfo getPeerInfo() {
        return peerInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeerInfo(NimUserInfo peerInfo) {
        this.peerInfo = peerInfo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setDescription(String description) {
    }

    public NimUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NimUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }
}
