// Stand-in for the NetEase IM SDK's UserInfo (com.netease.nimlib.sdk.uinfo.model): a user's account, name and avatar.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
