// Stand-in for the NetEase IM SDK's Friend (com.netease.nimlib.sdk.friend.model): a friend and its extension data.
package com.netease.nimlib.sdk.friend.model;

import java.util.Map;

public interface Friend {
    Map<String, Object> getExtension();
}
