package app.attachment;

import f.b.b.e_2;

/**
 * Attachment type 4; status and duration are carried as strings, not numbers.
 */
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
    public e_2 toJsonObject() {
        e_2 map=new e_2();
        map.put("audioStatus",getAudioStatus());
        map.put("duration",getDuration());
        return map;
    }

    @Override
    public void fromJsonObject(e_2 data) {
        audioStatus = data.E("audioStatus");
        duration = data.E("duration");

    }
}
