// Part of the stand-in for the NetEase IM SDK (com.netease.nimlib): a friend record and its extension map.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.HashMap;
import java.util.Map;

public class ImFriend implements Friend {
    private final String account;
    private Map<String, Object> extension = new HashMap<>();

    ImFriend(String account) {
        this.account = account;
    }

    void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }
}
