/*
 * Groups the messages for one peer account. It either takes a ready list or builds one from an
 * AgoraSession by wrapping each RtmMessage in an AgoraMessageBean.
 */
package com.ralvadex.seeuchat.entity.im;

import app.session.AgoraSession;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListBean {
    public String accountOther;
    public List<AgoraMessageBean> messageBeanList;

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public MessageListBean(String accountOther, List<AgoraMessageBean> messageBeanList) {
        this.accountOther = accountOther;
        this.messageBeanList = messageBeanList;
    }

    public String getAccountOther() {
        return accountOther;
    }

    public void setAccountOther(String accountOther) {
        this.accountOther = accountOther;
    }

    public List<AgoraMessageBean> getMessageBeanList() {
        return messageBeanList;
    }

    public void setMessageBeanList(List<AgoraMessageBean> messageBeanList) {
        this.messageBeanList = messageBeanList;
    }

    /**
     * Fetches that peer's messages from the session and wraps each one, in the order returned, as
     * an AgoraMessageBean with beSelf set to false; if there are no messages, the list is empty.
     */
    public MessageListBean(String accountOther, AgoraSession baseView) {
        this.accountOther = accountOther;
        this.messageBeanList = new ArrayList<>();
        for (RtmMessage message : baseView.getMessages(accountOther)
        ) {
            AgoraMessageBean messageBean = new AgoraMessageBean(accountOther, message, false);
            messageBeanList.add(messageBean);
        }
    }
}
