/*
 * Builds a local chat message carrying only a tip text and a session id, as an anonymous IMMessage
 * whose whole state is the two captured arguments. It reports type tip, a P2P session, the session
 * id as both session and sender, and the text as content. Every other getter returns null, 0 or
 * false, and every method that would change state has an empty body, so the message stays as
 * created. With its tip type and null direction, MessageTypeMapper.getMessageType maps it to
 * 20011, and getMessageLayoutRes maps that to the tip layout.
 */
package app.match.message;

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

public class TipMessageFactory {
    /**
     * Each call returns a new object. tipText and sessionId are captured as effectively final and
     * read on every getter call, so a null argument makes getContent or getSessionId return null.
     */
    public static IMMessage createTipMessage(String tipText,String sessionId) {
        return new IMMessage() {
            @Override
            public MsgTypeEnum getMsgType() {
                // This is what classifies the object: the mapper checks the tip type before the
                // attachment or the attach string, both of which are null here.
                return MsgTypeEnum.tip;
            }

            @Override
            public int getSubtype() {
                return 0;
            }

            // None of the setters keeps anything, so after setSubtype the subtype still reads 0.
            @Override
            public void setSubtype(int subtype) {

            }

            @Override
            public MsgAttachment getAttachment() {
                return null;
            }

            @Override
            public void setAttachment(MsgAttachment attachment) {

            }

            // The argument is ignored, and getContent keeps returning the tipText given at
            // creation.
            @Override
            public void setContent(String content) {

            }

            @Override
            public void setMemberPushOption(MemberPushOption memberPushOption) {

            }

            @Override
            public void setNIMAntiSpamOption(NIMAntiSpamOption antiSpamConfig) {

            }

            @Override
            public NIMAntiSpamOption getNIMAntiSpamOption() {
                return null;
            }

            @Override
            public void setRemoteExtension(Map<String, Object> remoteExtension) {

            }

            // Extensions, push settings, config and anti-spam options all read back as null, so
            // any reader of this object must accept null maps and options.
            @Override
            public Map<String, Object> getRemoteExtension() {
                return null;
            }

            @Override
            public MemberPushOption getMemberPushOption() {
                return null;
            }

            @Override
            public void setPushContent(String pushContent) {

            }

            @Override
            public String getPushContent() {
                return null;
            }

            @Override
            public void setPushPayload(Map<String, Object> pushPayload) {

            }

            @Override
            public Map<String, Object> getPushPayload() {
                return null;
            }

            @Override
            public void setConfig(CustomMessageConfig config) {

            }

            @Override
            public CustomMessageConfig getConfig() {
                return null;
            }

            @Override
            public AttachStatusEnum getAttachStatus() {
                return null;
            }

            @Override
            public void setAttachStatus(AttachStatusEnum attachStatus) {

            }

            // The argument is ignored, so getDirect keeps returning null whatever is set.
            @Override
            public void setDirect(MsgDirectionEnum direct) {

            }

            @Override
            public void setEnv(String env) {

            }

            @Override
            public String getFromAccount() {
                // The sender is reported as the session id, the peer of the P2P session.
                return sessionId;
            }

            @Override
            public void setFromAccount(String fromAccount) {

            }

            @Override
            public int getFromClientType() {
                return 0;
            }

            @Override
            public String getFromNick() {
                return null;
            }

            @Override
            public MsgDirectionEnum getDirect() {
                // This returns null rather than In or Out. The mapper compares it with == against
                // MsgDirectionEnum.In, which is false, so the message takes the sending branch
                // without a NullPointerException.
                return null;
            }

            @Override
            public String getContent() {
                return tipText;
            }

            @Override
            public String getAttachStr() {
                return null;
            }

            @Override
            public SessionTypeEnum getSessionType() {
                return SessionTypeEnum.P2P;
            }

            @Override
            public boolean isRemoteRead() {
                return false;
            }

            @Override
            public String getEnv() {
                return null;
            }

            @Override
            public String getSessionId() {
                return sessionId;
            }

            @Override
            public long getTime() {
                // getTime and getServerId both return 0 and getUuid returns null, so nothing in
                // the object dates or identifies it.
                return 0;
            }

            @Override
            public MsgStatusEnum getStatus() {
                // Status and attach status are null rather than any enum value.
                return null;
            }

            @Override
            public void setStatus(MsgStatusEnum status) {

            }

            @Override
            public Boolean isChecked() {
                // This returns a null Boolean, and unboxing it to boolean throws
                // NullPointerException.
                return null;
            }

            @Override
            public void setChecked(Boolean checked) {

            }

            @Override
            public long getServerId() {
                return 0;
            }

            @Override
            public String getUuid() {
                return null;
            }

            @Override
            public boolean isTheSame(IMMessage other) {
                return false;
            }

            @Override
            public boolean isInBlackList() {
                return false;
            }

            @Override
            public boolean needMsgAck() {
                return false;
            }

            @Override
            public boolean hasSendAck() {
                return false;
            }

            // Ack counts are 0, the ack flags are false, and setMsgAck does nothing.
            @Override
            public int getTeamMsgAckCount() {
                return 0;
            }

            @Override
            public int getTeamMsgUnAckCount() {
                return 0;
            }

            @Override
            public void setMsgAck() {

            }

            @Override
            public void setLocalExtension(Map<String, Object> localExt) {

            }

            @Override
            public Map<String, Object> getLocalExtension() {
                return null;
            }

            @Override
            public void setSessionUpdate(boolean sessionUpdate) {

            }

            @Override
            public boolean isSessionUpdate() {
                return false;
            }

            @Override
            public void setForceUploadFile(boolean forceUploadFile) {

            }

            @Override
            public void setClientAntiSpam(boolean clientAntiSpam) {

            }

            @Override
            public boolean isDeleted() {
                return false;
            }

            @Override
            public String getYidunAntiCheating() {
                return null;
            }

            @Override
            public void setYidunAntiCheating(String yidunAntiCheating) {

            }

            @Override
            public long getQuickCommentUpdateTime() {
                return 0;
            }

            // This is not a thread message: isThread is false, getThreadOption is null, and
            // setThreadOption keeps nothing.
            @Override
            public boolean isThread() {
                return false;
            }

            @Override
            public void setThreadOption(IMMessage rootMessage) {

            }

            @Override
            public MsgThreadOption getThreadOption() {
                return null;
            }

            @Override
            public String getCallbackExtension() {
                return null;
            }
        };
    }
}
