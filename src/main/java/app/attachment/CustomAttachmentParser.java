/*
 * Converts between attachment JSON text and BaseAttachment subclasses. Outgoing attachments call
 * buildJsonString to wrap their data with a type code. parse reverses this by picking the subclass
 * for the type and letting it read the data object.
 */
package app.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class CustomAttachmentParser implements MsgAttachmentParser {
    public static final long serialVersionUID = 9186422361746617008L;

    public CustomAttachmentParser() {
    }

    // builds the attachment json: the message type plus its optional data
    public static String buildJsonString(int msg_type, JSONObject sendData) {
        // For example, an AudioAttachment2 with audioStatus "on" and duration "12" yields a type
        // of 4 and a data object holding both fields. A null sendData leaves out the data key.
        JSONObject object = new JSONObject();
        object.put("type", msg_type);
        if (sendData != null) {
                object.put("data", sendData);

        }
        String content = object.toJSONString();
        return content;
    }


    @Override
    public MsgAttachment parse(String json) {
        BaseAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getIntValue returns 0 when type is absent; 0 matches no case and ends in
            // RawJsonAttachment.
            int type = object.getIntValue("type");
            //读取数据
            JSONObject data = object.getJSONObject("data");

            switch (type) {
                case 1:
                    attachment = new TextAttachment();
                    break;
                case 2:
                    attachment = new GiftAttachment();
                    break;
                case 3:
                    attachment = new TitleAttachment();
                    break;
                case 4:
                    attachment=new AudioAttachment2();
                    break;

            }
            if(attachment==null){
                //防止没有定义，服务器解析错误，原样传回去不修改
                attachment = new RawJsonAttachment();
            }
            // readJson ignores null data, so the new attachment's fields stay null.
            attachment.readJson(data);
        } catch (Exception ignored) {

        }

        // This is null when the text cannot be parsed before a subclass is chosen. If a later step
        // throws, the partly filled attachment is still returned.
        return attachment;
    }
}
