package app.attachment;

import f.b.b.a;
import f.b.b.e_2;

/**
 * Type 0; keeps the "data" object as a string so unknown messages can be sent back unchanged.
 */
public class RawJsonAttachment extends BaseAttachment {
    public String rawJson;

    public RawJsonAttachment() {
        super(0);
    }



    @Override
    public e_2 toJsonObject() {
        e_2 jsonData=null;
        try {
            jsonData=a.m(rawJson);

        }catch (Exception ex){
        }
        // Returns null when rawJson doesn't parse, so "data" is left out of the output.
        return jsonData;
    }

    @Override
    public void fromJsonObject(e_2 data) {

        rawJson=data.d();
    }
}
