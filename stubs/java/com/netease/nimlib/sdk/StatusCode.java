// Stand-in for the NetEase IM SDK's StatusCode (com.netease.nimlib.sdk): the client's online status.
package com.netease.nimlib.sdk;

/**
 * Only three states, unlike the SDK, which also has kick-out and error states.
 */
public enum StatusCode {
    UNLOGIN("unlogin"),
    LOGINING("logining"),
    LOGINED("logined");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
