// Stand-in for the NetEase IM SDK's IMMessage (com.netease.nimlib.sdk.msg.model): a chat message (the app implements it too).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * Declares only part of the SDK's IMMessage interface, so an app class that implements it needs to
 * supply just these methods.
 */
public interface IMMessage extends Serializable {
    MsgTypeEnum getMsgType();

    int getSubtype();

    void setSubtype(int subtype);

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    void setContent(String content);

    void setMemberPushOption(MemberPushOption option);

    MemberPushOption getMemberPushOption();

    void setNIMAntiSpamOption(NIMAntiSpamOption option);

    NIMAntiSpamOption getNIMAntiSpamOption();

    void setRemoteExtension(Map<String, Object> extension);

    Map<String, Object> getRemoteExtension();

    void setPushContent(String pushContent);

    String getPushContent();

    void setPushPayload(Map<String, Object> payload);

    Map<String, Object> getPushPayload();

    void setConfig(CustomMessageConfig config);

    CustomMessageConfig getConfig();

    AttachStatusEnum getAttachStatus();

    void setAttachStatus(AttachStatusEnum status);

    void setDirect(MsgDirectionEnum direct);

    MsgDirectionEnum getDirect();

    void setEnv(String env);

    String getEnv();

    String getFromAccount();

    void setFromAccount(String account);

    int getFromClientType();

    String getFromNick();

    String getContent();

    String getAttachStr();

    SessionTypeEnum getSessionType();

    String getSessionId();

    boolean isRemoteRead();

    long getTime();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    Boolean isChecked();

    void setChecked(Boolean checked);

    long getServerId();

    String getUuid();

    boolean isTheSame(IMMessage message);

    boolean isInBlackList();

    boolean needMsgAck();

    boolean hasSendAck();

    int getTeamMsgAckCount();

    int getTeamMsgUnAckCount();

    void setMsgAck();

    void setLocalExtension(Map<String, Object> extension);

    Map<String, Object> getLocalExtension();

    void setSessionUpdate(boolean update);

    boolean isSessionUpdate();

    void setForceUploadFile(boolean force);

    void setClientAntiSpam(boolean antiSpam);

    boolean isDeleted();

    String getYidunAntiCheating();

    void setYidunAntiCheating(String value);

    long getQuickCommentUpdateTime();

    boolean isThread();

    void setThreadOption(IMMessage parent);

    MsgThreadOption getThreadOption();

    String getCallbackExtension();
}
