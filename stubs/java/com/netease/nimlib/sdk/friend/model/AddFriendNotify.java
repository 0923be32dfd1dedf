// Stand-in for the NetEase IM SDK's AddFriendNotify (com.netease.nimlib.sdk.friend.model): the attachment of a friend-request system message.
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;

public class AddFriendNotify implements Serializable {
}
