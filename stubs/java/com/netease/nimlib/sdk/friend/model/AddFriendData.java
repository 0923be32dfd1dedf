// Stand-in for the NetEase IM SDK's AddFriendData (com.netease.nimlib.sdk.friend.model): a friend request.
package com.netease.nimlib.sdk.friend.model;

import com.netease.nimlib.sdk.friend.constant.VerifyType;

public class AddFriendData {
    private final String account;
    private final VerifyType verifyType;

    public AddFriendData(String account, VerifyType verifyType) {
        this.account = account;
        this.verifyType = verifyType;
    }

    public String getAccount() {
        return account;
    }
}
