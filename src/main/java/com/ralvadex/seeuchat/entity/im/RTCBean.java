/*
 * Response shape whose data holds a single rtcToken string.
 */
package com.ralvadex.seeuchat.entity.im;

import app.model.ApiResponse;

import java.io.Serializable;

public class RTCBean extends ApiResponse {

    public DataBean data;

    public static class DataBean implements Serializable {

        public String rtcToken;
    }
}
