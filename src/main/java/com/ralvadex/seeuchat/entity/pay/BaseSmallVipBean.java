/*
 * Carries only the int showFlag under data, the same flag SmallVipData holds beside its goods
 * details.
 */
package com.ralvadex.seeuchat.entity.pay;

import app.model.ApiResponse;

import java.io.Serializable;

public class BaseSmallVipBean extends ApiResponse {

    public BaseSmallVipData data;


    public class BaseSmallVipData implements Serializable {
        public int showFlag;

    }
}
