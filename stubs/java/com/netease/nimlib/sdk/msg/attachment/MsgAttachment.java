// Stand-in for the NetEase IM SDK's MsgAttachment (com.netease.nimlib.sdk.msg.attachment): a message attachment as json.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
