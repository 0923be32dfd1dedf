// Stand-in for the NetEase IM SDK's MemberPushOption (com.netease.nimlib.sdk.msg.model): forced push to team members.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing here can set these fields, so isForcePush is always false and the list null; the SDK's
 * option has setters.
 */
public class MemberPushOption implements Serializable {
    private boolean forcePush;
    private List<String> forcePushList;

    public boolean isForcePush() {
        return forcePush;
    }

    public List<String> getForcePushList() {
        return forcePushList;
    }
}
