/*
 * Groups the messages exchanged with one peer account. It either takes a ready list or builds one
 * from an AgoraSession, wrapping each stored RtmMessage in an AgoraMessageBean.
 */
package com.ralvadex.seeuchat.entity.im;

import app.session.AgoraSession;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;

public class AgoraMessageListBean {
    public String accountOther;
    public List<AgoraMessageBean> AgoraMessageBeanList;

    /**
     * Stores the caller's list itself rather than a copy, so later changes made through either
     * reference are seen by both.
     */
    public AgoraMessageListBean(String accountOther, List<AgoraMessageBean> AgoraMessageBeanList) {
        this.accountOther = accountOther;
        this.AgoraMessageBeanList = AgoraMessageBeanList;
    }

    public String getAccountOther() {
        return accountOther;
    }

    public void setAccountOther(String accountOther) {
        this.accountOther = accountOther;
    }

    public List<AgoraMessageBean> getAgoraMessageBeanList() {
        return AgoraMessageBeanList;
    }

    public void setAgoraMessageBeanList(List<AgoraMessageBean> AgoraMessageBeanList) {
        this.AgoraMessageBeanList = AgoraMessageBeanList;
    }

    /**
     * Asks the session for that peer's messages and wraps each one, in the order returned, as an
     * AgoraMessageBean with beSelf set to false.
     */
    public AgoraMessageListBean(String accountOther, AgoraSession baseView) {

        this.accountOther = accountOther;
        this.AgoraMessageBeanList = new ArrayList<>();
        // If the session returns no messages, the list stays empty.
        for (RtmMessage message : baseView.getMessages(accountOther)
        ) {
            AgoraMessageBean agoraMessageBean = new AgoraMessageBean(accountOther, message, false);
            AgoraMessageBeanList.add(agoraMessageBean);
        }
    }
}
