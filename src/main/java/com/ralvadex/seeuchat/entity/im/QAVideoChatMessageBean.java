/*
 * Gathers message data, a free flag and profile info for one sender account; only fromAccount is
 * set by the constructor.
 */
package com.ralvadex.seeuchat.entity.im;

public class QAVideoChatMessageBean {
    public String fromAccount;
    public SeeUMessageBean.MsgBean.DataBean messageData;
    public boolean isFree;
    public ProfileInfoBean.DataBean.UserInfoBean detailInfo;

    public QAVideoChatMessageBean(String fromAccount) {
        this.fromAccount = fromAccount;
    }
}
