/*
 * Wraps one Agora RTM message together with the peer account it belongs to and a beSelf flag. It
 * also holds a cache file path and an int background, which are filled in later through setters.
 * The list builders in this package create each instance with beSelf set to false.
 */
package com.ralvadex.seeuchat.entity.im;

import io.agora.rtm.RtmMessage;

public class AgoraMessageBean {
    public boolean beSelf;
    public RtmMessage message;
    public String account;
    public String cacheFile;
    public int background;

    /**
     * Sets only account, message and beSelf; cacheFile starts as null and background starts as 0.
     */
    public AgoraMessageBean(String account, RtmMessage message, boolean beSelf) {
        this.account = account;
        this.message = message;
        this.beSelf = beSelf;
    }

    public boolean isBeSelf() {
        return beSelf;
    }

    public void setBeSelf(boolean beSelf) {
        this.beSelf = beSelf;
    }

    public RtmMessage getMessage() {
        return message;
    }

    public void setMessage(RtmMessage message) {
        this.message = message;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCacheFile() {
        return cacheFile;
    }

    public void setCacheFile(String cacheFile) {
        this.cacheFile = cacheFile;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
