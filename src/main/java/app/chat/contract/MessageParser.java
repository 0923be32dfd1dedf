/*
 * Reads the text and the extension map out of a NetEase IM message.
 */
package app.chat.contract;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface MessageParser {

    String getText(IMMessage message);

    Map<String, Object> getExtensions(IMMessage message);

}
