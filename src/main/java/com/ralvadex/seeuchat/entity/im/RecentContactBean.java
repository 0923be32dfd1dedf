/*
 * Pairs a recent-conversation record from the IM SDK with that contact's user profile and adds two
 * UI flags, read and selected. Every field is public, and the getters and setters only read or
 * write a field directly.
 */
package com.ralvadex.seeuchat.entity.im;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.Serializable;

public class RecentContactBean implements Serializable {
    public static final long serialVersionUID = -8034761387890485662L;
    public RecentContact mRecentContact;
    public UserInfo mUserInfo;
    /**
     * Starts false and changes only through setRead; nothing here derives it from the wrapped
     * RecentContact.
     */
    public boolean isRead;
    public boolean isSelect;

    public RecentContact getRecentContact() {
        return mRecentContact;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setRecentContact(RecentContact recentContact) {
        mRecentContact = recentContact;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
