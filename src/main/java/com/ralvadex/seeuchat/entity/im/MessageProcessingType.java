package com.ralvadex.seeuchat.entity.im;

/**
 * 消息处理接口
 */
public interface MessageProcessingType {
    /**
     * 展示
     */
    int SHOW = 1;
    /**
     * 是否多选
     */
    int IS_SELECT_ALL = 2;
    /**
     * 删除
     */
    int DELETE = 3;
    /**
     * 已读
     */
    int YIDU = 4;
    /**
     * 未读
     */
    int NO_YIDU = 5;
    /**
     * 隐藏
     */
    int CLOSE = 6;
}
