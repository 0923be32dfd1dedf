/*
 * Pairs a NetEase IM UserInfo and RecentContact with the display fields id, title, desc and
 * envelopePic, plus a checked flag.
 */
package com.ralvadex.seeuchat.entity.im;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.Serializable;

/**
 * Java serialization also writes the UserInfo and RecentContact fields, so those objects must be
 * serializable for it to succeed.
 */
public class MessageBean implements Serializable {
    public UserInfo mUserInfo;
    public RecentContact mRecentContact;
    public int id;
    public String title;
    public String desc;
    public String envelopePic;
    public boolean checked;

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public RecentContact getRecentContact() {
        return mRecentContact;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.mRecentContact = recentContact;
    }
}
