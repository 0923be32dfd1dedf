// Stand-in for the NetEase IM SDK's QueryDirectionEnum (com.netease.nimlib.sdk.msg.model): history query direction from an anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
