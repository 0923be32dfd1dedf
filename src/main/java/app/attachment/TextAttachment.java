/*
 * Wraps a single text string under type code 1. The content is written and read under one shared
 * key.
 */
package app.attachment;

import com.alibaba.fastjson.JSONObject;

public class TextAttachment extends BaseAttachment {
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public TextAttachment() {
        super(1);
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject map=new JSONObject();
       map.put("",getContent());
        return map;
    }

    @Override
    public void fromJsonObject(JSONObject data) {
        // A data object without that key leaves content null.
        content=data.getString("");
    }
}
