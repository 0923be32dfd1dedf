/*
 * Response wrapper whose data object carries a like count held as a string.
 */
package com.ralvadex.seeuchat.entity.detail.profile;

import app.model.ApiResponse;

public class LikeBean extends ApiResponse {
    public class LikeData extends ApiResponse{
        public String likeNumber;
    }

    public LikeBean.LikeData data;
}
