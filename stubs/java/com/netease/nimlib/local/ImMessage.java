// Part of the stand-in for the NetEase IM SDK (com.netease.nimlib): the message object behind IMMessage.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MsgThreadOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.Map;
import java.util.UUID;

/**
 * A plain in-memory message: outgoing() stamps the logged-in account as sender, peers build
 * incoming ones directly, and every field is local state with no server sync.
 */
public class ImMessage implements IMMessage {
    private String uuid = UUID.randomUUID().toString();
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private int subtype;
    private String content;
    private MsgAttachment attachment;
    private String attachStr;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String fromAccount;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private long time = System.currentTimeMillis();
    private long serverId;
    private CustomMessageConfig config;
    private Map<String, Object> localExtension;
    private Map<String, Object> remoteExtension;
    private String pushContent;
    private Map<String, Object> pushPayload;
    private MemberPushOption memberPushOption;
    private NIMAntiSpamOption antiSpamOption;
    private String env;
    private Boolean checked;
    private String yidunAntiCheating;
    private MsgThreadOption threadOption;
    private boolean sessionUpdate = true;
    private boolean msgAck;

    ImMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    /** A message of the logged-in account, about to be sent. */
    public static ImMessage outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        ImMessage message = new ImMessage(sessionId, sessionType, msgType);
        message.fromAccount = ImEngine.get().account();
        return message;
    }

    public void clearUuid() {
        uuid = null;
    }

    public void setTime(long time) {
        this.time = time;
    }

    void setServerId(long serverId) {
        this.serverId = serverId;
    }

    void setAttachStr(String attachStr) {
        this.attachStr = attachStr;
    }

    @Override public MsgTypeEnum getMsgType() { return msgType; }
    @Override public int getSubtype() { return subtype; }
    @Override public void setSubtype(int subtype) { this.subtype = subtype; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    @Override public void setContent(String content) { this.content = content; }
    @Override public void setMemberPushOption(MemberPushOption option) { this.memberPushOption = option; }
    @Override public MemberPushOption getMemberPushOption() { return memberPushOption; }
    @Override public void setNIMAntiSpamOption(NIMAntiSpamOption option) { this.antiSpamOption = option; }
    @Override public NIMAntiSpamOption getNIMAntiSpamOption() { return antiSpamOption; }
    @Override public void setRemoteExtension(Map<String, Object> extension) { this.remoteExtension = extension; }
    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    @Override public String getPushContent() { return pushContent; }
    @Override public void setPushPayload(Map<String, Object> payload) { this.pushPayload = payload; }
    @Override public Map<String, Object> getPushPayload() { return pushPayload; }
    @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
    @Override public CustomMessageConfig getConfig() { return config; }
    @Override public AttachStatusEnum getAttachStatus() { return attachStatus; }
    @Override public void setAttachStatus(AttachStatusEnum status) { this.attachStatus = status; }
    @Override public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }
    @Override public MsgDirectionEnum getDirect() { return direct; }
    @Override public void setEnv(String env) { this.env = env; }
    @Override public String getEnv() { return env; }
    @Override public String getFromAccount() { return fromAccount; }
    @Override public void setFromAccount(String account) { this.fromAccount = account; }
    /**
     * Always 1 here, whereas the real SDK reports the sender's client type.
     */
    @Override public int getFromClientType() { return 1; }
    @Override public String getFromNick() { return ImEngine.get().nick(fromAccount); }
    @Override public String getContent() { return content; }

    @Override
    public String getAttachStr() {
        return attachment != null ? attachment.toJson(false) : attachStr;
    }

    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public String getSessionId() { return sessionId; }
    /**
     * Always false here; the real SDK reports whether the peer has read the message.
     */
    @Override public boolean isRemoteRead() { return false; }
    @Override public long getTime() { return time; }
    @Override public MsgStatusEnum getStatus() { return status; }
    @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
    @Override public Boolean isChecked() { return checked; }
    @Override public void setChecked(Boolean checked) { this.checked = checked; }
    @Override public long getServerId() { return serverId; }
    @Override public String getUuid() { return uuid; }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid != null && uuid.equals(message.getUuid());
    }

    /**
     * This and the ack getters below give fixed values in this stub; the real SDK fills them from
     * the server.
     */
    @Override public boolean isInBlackList() { return false; }
    @Override public boolean needMsgAck() { return msgAck; }
    @Override public boolean hasSendAck() { return false; }
    @Override public int getTeamMsgAckCount() { return 0; }
    @Override public int getTeamMsgUnAckCount() { return 0; }
    @Override public void setMsgAck() { msgAck = true; }
    @Override public void setLocalExtension(Map<String, Object> extension) { this.localExtension = extension; }
    @Override public Map<String, Object> getLocalExtension() { return localExtension; }
    @Override public void setSessionUpdate(boolean update) { this.sessionUpdate = update; }
    @Override public boolean isSessionUpdate() { return sessionUpdate; }
    /**
     * Both setters ignore their argument here, whereas the real SDK keeps these flags.
     */
    @Override public void setForceUploadFile(boolean force) { }
    @Override public void setClientAntiSpam(boolean antiSpam) { }
    /**
     * Deletion, quick-comment time and callback extension are fixed values in this stub, not data
     * from the server.
     */
    @Override public boolean isDeleted() { return false; }
    @Override public String getYidunAntiCheating() { return yidunAntiCheating; }
    @Override public void setYidunAntiCheating(String value) { this.yidunAntiCheating = value; }
    @Override public long getQuickCommentUpdateTime() { return 0; }
    @Override public boolean isThread() { return threadOption == null; }
    @Override public void setThreadOption(IMMessage parent) { this.threadOption = parent == null ? null : new MsgThreadOption(); }
    @Override public MsgThreadOption getThreadOption() { return threadOption; }
    @Override public String getCallbackExtension() { return null; }
}
