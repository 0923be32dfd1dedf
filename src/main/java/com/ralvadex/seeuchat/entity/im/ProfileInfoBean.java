/*
 * Response shape for a user's profile at data.userInfo. It holds nickname, birthday, accid,
 * avatar, state, a showLike flag, a likeNumber count, gender and a list of PhotoListBean entries.
 */
package com.ralvadex.seeuchat.entity.im;

import com.ralvadex.seeuchat.entity.detail.profile.PhotoListBean;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileInfoBean extends ApiResponse {


    public DataBean data;

    public static class DataBean implements Serializable {



        public UserInfoBean userInfo;

        /**
         * Unlike the static types beside it, this is an inner class, and DataBean declares no
         * field of this type.
         */
        public class ProfileDetailPhotoList implements Serializable {
            public static final long serialVersionUID = -6862798146688249473L;
            public String url;
        }

        public static class UserInfoBean implements Serializable {

            public String nickname;
            public String birthday;
            public String accid;
            public String headUrl;
            public String state;
            public int showLike;
            public int gender;
            public int likeNumber;
            public ArrayList<PhotoListBean> photoList;

        }
    }
}
