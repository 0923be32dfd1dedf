/*
 * Base for the custom message attachments: each subclass fixes its type code in the constructor
 * and maps its fields to and from a JSONObject. toJson ignores send and wraps that object with the
 * type through CustomAttachmentParser.buildJsonString.
 */
package app.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import com.alibaba.fastjson.JSONObject;

public abstract class BaseAttachment implements MsgAttachment {

    public int type;

    public BaseAttachment(int type) {
        this.type = type;
    }

    public abstract JSONObject toJsonObject();

    public abstract void fromJsonObject(JSONObject data);

    /**
     * Null input is skipped, so the fields keep their defaults when a message has no data.
     */
    public void readJson(JSONObject json_data) {

        if (json_data != null) {
            fromJsonObject(json_data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachmentParser.buildJsonString(type, toJsonObject());
    }
}
