// Stand-in for the NetEase IM SDK's CustomNotificationConfig (com.netease.nimlib.sdk.msg.model): per-notification options.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotificationConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
