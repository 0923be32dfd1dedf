/*
 * Keeps the data of an attachment whose type has no class of its own as JSON text, and parses it
 * back to an object when the attachment is serialized.
 */
package app.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class RawJsonAttachment extends BaseAttachment {
    public String rawJson;

    public RawJsonAttachment() {
        super(0);
    }



    @Override
    public JSONObject toJsonObject() {
        // A parse error leaves this null, and buildJsonString then omits the data key.
        JSONObject jsonData=null;
        try {
            jsonData=JSON.parseObject(rawJson);

        }catch (Exception ex){
        }
        return jsonData;
    }

    @Override
    public void fromJsonObject(JSONObject data) {

        rawJson=data.toJSONString();
    }
}
