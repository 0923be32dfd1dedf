package app.attachment;

import f.b.b.e_2;

/**
 * Attachment type 1; the content is stored under an empty key.
 */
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
    public e_2 toJsonObject() {
        e_2 map=new e_2();
       // Same empty key that fromJsonObject reads; both must change together.
       map.put("",getContent());
        return map;
    }

    @Override
    public void fromJsonObject(e_2 data) {
        content=data.E("");
    }
}
