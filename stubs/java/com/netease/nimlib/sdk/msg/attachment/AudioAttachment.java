// Stand-in for the NetEase IM SDK's AudioAttachment (com.netease.nimlib.sdk.msg.attachment): a local voice clip and its length.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    private final long duration;

    public AudioAttachment(File file, long duration) {
        super(file);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    protected void putJson(JSONObject json) throws JSONException {
        super.putJson(json);
        json.put("dur", duration);
    }
}
