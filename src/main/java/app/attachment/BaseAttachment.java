package app.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import f.b.b.e_2;

/**
 * Base for custom attachments; type is the code written to json and must match the parser's
 * switch.
 */
public abstract class BaseAttachment implements MsgAttachment {

    public int type;

    public BaseAttachment(int type) {
        this.type = type;
    }

    public abstract e_2 toJsonObject();

    public abstract void fromJsonObject(e_2 data);

    /**
     * A null data object leaves every field at its default.
     */
    public void readJson(e_2 json_data) {

        if (json_data != null) {
            fromJsonObject(json_data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachmentParser.buildJsonString(type, toJsonObject());
    }
}
