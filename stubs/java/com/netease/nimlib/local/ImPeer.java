// Part of the stand-in for the NetEase IM SDK (com.netease.nimlib), with no counterpart in the real SDK: there is no
// IM server here, so this is how the other side of a conversation reaches the local client, for tests and runs.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class ImPeer {
    private ImPeer() {
    }

    /**
     * Account {@code from} sends a P2P message to the logged-in account. A custom message's attachment is what the
     * registered attachment parser makes of {@code attachStr} (possibly null). Returns the stored message, or null
     * when {@code from} is on the blacklist.
     */
    public static IMMessage deliverMessage(String from, MsgTypeEnum type, String content, String attachStr) {
        ImMessage message = new ImMessage(from, SessionTypeEnum.P2P, type);
        message.setFromAccount(from);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        message.setContent(content);
        message.setAttachStr(attachStr);
        MsgAttachmentParser parser = ImEngine.get().parser();
        if (type == MsgTypeEnum.custom && parser != null && attachStr != null) {
            message.setAttachment(parser.parse(attachStr));
        }
        return ImEngine.get().receive(message) ? message : null;
    }
}
