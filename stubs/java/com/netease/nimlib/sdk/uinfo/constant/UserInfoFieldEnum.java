// Stand-in for the NetEase IM SDK's UserInfoFieldEnum (com.netease.nimlib.sdk.uinfo.constant): updatable user fields.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    /**
     * The SDK's EMAIL and MOBILE fields are absent from this stub.
     */
    Name, AVATAR, BIRTHDAY, GENDER, SIGNATURE, EXTEND
}
