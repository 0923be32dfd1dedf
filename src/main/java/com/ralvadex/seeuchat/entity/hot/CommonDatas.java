package com.ralvadex.seeuchat.entity.hot;

import java.io.Serializable;

/**
 * One search keyword entry.
 */
public class CommonDatas implements Serializable {
    public static final long serialVersionUID = -1190240749454924983L;
    /**
     * 搜索关键字id
     */
    public int id;
    /**
     * 搜索关键字
     */
    public String title;
    /**
     * 搜索类型 0无 1搜索关键字 2搜索h5页 3搜索app页面
     */
    public String desc;
    /**
     * 搜索图片地址
     */
    public String envelopePic;
    /**
     * 是否选中
     */
    public boolean checked;
}
