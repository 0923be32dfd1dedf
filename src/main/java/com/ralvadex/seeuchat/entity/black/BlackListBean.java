/*
 * API response whose data wraps a BlackListInfo page.
 */
package com.ralvadex.seeuchat.entity.black;

import app.model.ApiResponse;

import java.io.Serializable;

/**
 * 描述: 黑名单列表
 */
public class BlackListBean extends ApiResponse {

    public static final long serialVersionUID = -1548241097979498898L;
    public BlackListData data;

    /**
     * Being non-static, serializing BlackListData also serializes its enclosing BlackListBean.
     */
    public class BlackListData implements Serializable {
        public BlackListInfo info;
    }
}
