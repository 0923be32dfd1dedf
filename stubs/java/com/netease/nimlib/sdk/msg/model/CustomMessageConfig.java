// Stand-in for the NetEase IM SDK's CustomMessageConfig (com.netease.nimlib.sdk.msg.model): per-message options.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Holds only enableUnreadCount of the SDK's per-message switches.
 */
public class CustomMessageConfig implements Serializable {
    public boolean enableUnreadCount = true;
}
