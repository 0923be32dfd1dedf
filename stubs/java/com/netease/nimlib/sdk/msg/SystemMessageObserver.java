// Stand-in for the NetEase IM SDK's SystemMessageObserver (com.netease.nimlib.sdk.msg): system messages such as friend requests.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public interface SystemMessageObserver {
    void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register);
}
