/*
 * Carries an audio status and a duration as strings under type code 4, which
 * CustomAttachmentParser.parse maps back to this class. toJsonObject and fromJsonObject use the
 * same two keys, so a value written by one is read back by the other.
 */
package app.attachment;

import com.alibaba.fastjson.JSONObject;

public class AudioAttachment2 extends BaseAttachment {

    public String audioStatus;

    public String duration;

    public String getAudioStatus() {
        return audioStatus;
    }

    public String getDuration() {
        return duration;
    }

    public void setAudioStatus(String audioStatus) {
        this.audioStatus = audioStatus;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


    public AudioAttachment2() {
        super(4);
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject map=new JSONObject();
        map.put("audioStatus",getAudioStatus());
        map.put("duration",getDuration());
        return map;
    }

    @Override
    public void fromJsonObject(JSONObject data) {
        audioStatus = data.getString("audioStatus");
        duration = data.getString("duration");

    }
}
