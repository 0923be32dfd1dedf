package com.ralvadex.seeuchat.entity.detail.profile;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Profile response for another user. Nested as data, then profileInfo, then the fields.
 */
public class ProfileDetailBean extends ApiResponse {

    /**
     * ProfileSelfDetailBean uses the same outer and inner serialVersionUID values.
     */
    public static final long serialVersionUID = 6934917254165186384L;

    /**
     * Non-static inner classes carry a hidden reference to the outer bean, and Java serialization
     * writes that outer instance along with them.
     */
    public class ProfileDetailData implements Serializable {
        public static final long serialVersionUID = -984854456920168784L;

        public ProfileDetailInfo profileInfo;

    }

    public class ProfileDetailInfo implements Serializable {

        public static final long serialVersionUID = -2532947119406996606L;
        /**
         * Records which list the like came from. Values 1 to 4 are listed here.
         */
        public int type;//  1我的点赞列表 2推荐点赞列表 3榜单点赞 4私聊点赞
        public int likeNumber;//  点赞数量
        public int showLike; //   是否可以点赞   1是 0否
        public int showSayhi; //   是否可以打招呼  1是 0否
        /**
         * The online state is kept as a string, "0" or "1", not as an int.
         */
        public String state; // 在线状态 0 在线 1 忙碌
        public String hobbies; // 爱好
        public String weight; // 体重
        public String height; // 身高
        public String education; // 学历
        public String profession; // 行业
        public String headUrl;  // 首页头像
        public String description;  // 我的自我描述
        public String nickname; // 昵称
        public String accid; // accid
        public String birthday; // 生日
        /**
         * These lists are null when the response leaves them out, so check before iterating.
         */
        public ArrayList<PhotoListBean> photoList;
        public ArrayList<VideoDetailList> videoList;
        public ArrayList<GiftDetailPhotoList> giftList;
        /**
         * Gender uses 1 and 2, so 0 means the value was absent.
         */
        public int gender; // 性别 1 男  2 女
    }

    public class GiftDetailPhotoList implements Serializable {
        public static final long serialVersionUID = -6471957637693610381L;
        public int id;  // 礼物ID
        public String cover;  // 缩略图地址
        public String name;  // 礼物名字
        public int amount;  // 礼物价格
    }

    /**
     * Same shape as PhotoListBean, plus the review flag and the currency.
     */
    public class VideoDetailList implements Serializable {
        public static final long serialVersionUID = 2202074959334566500L;
        public int index; // 下标
        public int type; // 1图片 2视频 5语音
        public String url;// url
        public int feeFlag;// 是否收费 0 否  1是
        /**
         * Read this value together with currencyType, which is 1 for diamonds and 2 for gold.
         */
        public int fee;// 收费费用 1位钻石
        public int checkFlag;// 是否审核通过

        public int currencyType;// 货币类型 1 钻石 2 金币
    }

    public ProfileDetailData data;


}
