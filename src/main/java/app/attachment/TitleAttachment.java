/*
 * Holds an image URL and a title under type code 3, written and read with the same two keys in
 * both JSON methods.
 */
package app.attachment;

import com.alibaba.fastjson.JSONObject;

public class TitleAttachment extends BaseAttachment {
    public String imageUrl;
    public String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TitleAttachment() {
        super(3);
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject map=new JSONObject();
        map.put("16",getImageUrl());
        map.put("title",getTitle());
        return map;
    }

    @Override
    public void fromJsonObject(JSONObject data) {
        // Missing keys read as null, so a partial data object leaves the absent field null.
        imageUrl=data.getString("16");
        title=data.getString("title");
    }
}
