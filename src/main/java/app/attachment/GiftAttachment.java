/*
 * Holds a gift's image URL, gift URL, model and title as strings under type code 2. Both JSON
 * methods use the same four keys, so a serialized gift reads back with the same values.
 * TitleAttachment stores its image URL under the same key as this class.
 */
package app.attachment;

import com.alibaba.fastjson.JSONObject;

public class GiftAttachment extends BaseAttachment {
    public String imageUrl;
    public String giftUrl;
    public String giftModel;
    public String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getGiftModel() {
        return giftModel;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGiftModel(String giftModel) {
        this.giftModel = giftModel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GiftAttachment() {
        super(2);
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject map=new JSONObject();
        // The image URL uses the same key that fromJsonObject reads, so a change to it must be
        // made in both methods.
        map.put("16",getImageUrl());
        map.put("giftUrl",getGiftUrl());
        map.put("title",getTitle());
        map.put("giftModel",getGiftModel());

        return map;
    }

    @Override
    public void fromJsonObject(JSONObject data) {
        imageUrl = data.getString("16");
        title = data.getString("title");
        giftUrl = data.getString("giftUrl");
        giftModel = data.getString("giftModel");
    }
}
