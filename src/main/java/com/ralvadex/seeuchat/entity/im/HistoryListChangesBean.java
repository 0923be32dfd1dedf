/*
 * Carries a list of RecentContactBean entries along with an int refresh code, both set once by the
 * constructor.
 */
package com.ralvadex.seeuchat.entity.im;

import java.util.List;

/**
 * @description 告诉聊天和消息界面最新列表 1为首次加载 2为轮训加载
 */

public class HistoryListChangesBean {
    public List<RecentContactBean> friendData;
    public int refresh;

    public HistoryListChangesBean(List<RecentContactBean> friendData, int refresh) {
        this.friendData = friendData;
        this.refresh = refresh;
    }
}
