// Stand-in for the NetEase IM SDK's VideoAttachment (com.netease.nimlib.sdk.msg.attachment): a local video and its length.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class VideoAttachment extends FileAttachment {
    private final long duration;

    public VideoAttachment(File file, long duration) {
        super(file);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns the video file itself, unlike the SDK's separate thumbnail image.
     */
    public String getThumbPath() {
        return path;
    }

    @Override
    protected void putJson(JSONObject json) throws JSONException {
        super.putJson(json);
        json.put("dur", duration);
    }
}
