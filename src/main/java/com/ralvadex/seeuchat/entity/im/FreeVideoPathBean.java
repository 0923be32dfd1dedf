/*
 * Response shape for one media link at data.info, holding a mediaUrl string and an int mediaType.
 */
package com.ralvadex.seeuchat.entity.im;

import app.model.ApiResponse;

import java.io.Serializable;

public class FreeVideoPathBean extends ApiResponse {

    public DataBean data;

    public static class DataBean implements Serializable {

        /**
         * 免费视频地址
         */
        public InfoBean info;

        /**
         * Static nested, so it can be built without an outer instance.
         */
        public static class InfoBean implements Serializable {
            /**
             * 视频地址
             */
            public String mediaUrl;
            /**
             * 视频类型
             */
            public int mediaType;
        }
    }
}
