/*
 * Response shape for one user's basic info at data.userInfo: accid, name, avatar URL, state,
 * birthday and an int gender.
 */
package com.ralvadex.seeuchat.entity.im;

import app.model.ApiResponse;

import java.io.Serializable;

public class AnchorBean extends ApiResponse {


    public DataBean data;

    public static class DataBean implements Serializable {


        public UserInfoBean userInfo;

        public static class UserInfoBean implements Serializable {
            public String accid;
            public String name;
            public String headUrl;
            public String state;
            public String birthday;
            public int gender;
        }
    }
}
