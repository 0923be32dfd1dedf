// Stand-in for the NetEase IM SDK's NimUserInfo (com.netease.nimlib.sdk.uinfo.model): an IM user record.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
    String getSignature();
}
