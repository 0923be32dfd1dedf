package com.ralvadex.seeuchat.entity.detail.profile;

import java.io.Serializable;

/**
 * One media entry in a profile gallery. The type value tells an image, video or voice entry apart.
 */
public class PhotoListBean implements Serializable {
    public int index; // 下标
    public int type;  // 类型 1图片 2视频 5语音
    public String url; // url
    public int feeFlag;  // 是否收费 0 否  1 是
    /**
     * The fee only counts when feeFlag is 1.
     */
    public int fee; // 收费费用 1位钻石
}
