// Stand-in for the NetEase IM SDK's FileAttachment (com.netease.nimlib.sdk.msg.attachment): an attached local file.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;

    public FileAttachment() {
    }

    public FileAttachment(File file) {
        this.path = file.getAbsolutePath();
        this.size = file.length();
    }

    public String getPath() {
        return path;
    }

    protected void putJson(JSONObject json) throws JSONException {
        json.put("path", path);
        json.put("size", size);
    }

    /**
     * The send flag is ignored, so the local path is always written; the SDK's FileAttachment
     * leaves the local path out when send is true.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            putJson(json);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
