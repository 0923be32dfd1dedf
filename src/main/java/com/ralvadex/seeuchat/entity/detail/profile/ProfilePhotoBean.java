/*
 * Describes one profile media slot built from an index and a URL, with every other field preset:
 * type "2", free (feeFlag 0, fee 0), currencyType 1 and checkFlag 1.
 */
package com.ralvadex.seeuchat.entity.detail.profile;

import java.io.Serializable;

public class ProfilePhotoBean implements Serializable {
    public static final long serialVersionUID = 5107694400105616972L;
    /**
     * Only index and url are set here, and every other field keeps its declared default.
     */
    public ProfilePhotoBean(int index, String url) {
        this.index = index;
        this.url = url;
    }

    /**
     * 下标
     */
    public int index;

    /**
     * 类型
     */
    public String type = "2";
    /**
     * 是否收费 0 否 1是
     */
    public int feeFlag = 0;
    /**
     * 货币类型 1 钻石 2 金币
     */
    public int currencyType = 1;
    /**
     * 收费费用 1位钻石
     */
    public int fee = 0;
    /**
     * 是否审核通过
     */
    public int checkFlag = 1;

    /**
     * url
     */
    public String url;
}
