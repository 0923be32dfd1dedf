/*
 * Response shape whose data wraps a single profileInfo record. That record carries text attributes
 * such as state, hobbies, height and birthday, an int gender, and separate photo and video lists.
 * Each photo or video entry holds only a URL. The nested types are inner classes, so each instance
 * belongs to an enclosing ProfileSelfDetailBean.
 */
package com.ralvadex.seeuchat.entity.detail.profile;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileSelfDetailBean extends ApiResponse {

    public static final long serialVersionUID = 6934917254165186384L;

    public class ProfileSelfDetailData implements Serializable {
        public static final long serialVersionUID = -984854456920168784L;

        public ProfileSelfDetailInfo profileInfo;

    }

    public class ProfileSelfDetailInfo implements Serializable {

        public static final long serialVersionUID = -2532947119406996606L;
        public String state; // 在线状态 0 在线 1 忙碌
        public String hobbies; // 爱好
        public String weight; // 体重
        public String height; // 身高
        public String education; // 学历
        public String profession; // 行业
        public String headUrl;  // 首页头像
        public String description;  // 我的自我描述
        public String nickname; // 昵称
        public String accid; // 用户accid
        public String birthday; // 生日

        /**
         * Each photo entry carries only a url, without the type, fee and index fields that
         * PhotoListBean has.
         */
        public ArrayList<ProfileDetailPhotoList> photoList;
        public ArrayList<ProfileDetailVideoList> videoList;
        /**
         * Gender is an int code, while state, weight and height stay strings, so numeric use of
         * those strings needs parsing.
         */
        public int gender; // 性别 1 男  2 女
    }

    /**
     * Photo and video items have the same one-field shape but remain separate types.
     */
    public class ProfileDetailPhotoList implements Serializable {
        public static final long serialVersionUID = -6862798146688249473L;
        public String url;
    }

    public class ProfileDetailVideoList implements Serializable {
        public static final long serialVersionUID = -4234061727201711065L;
        public String url;
    }

    public ProfileSelfDetailData data;

}
