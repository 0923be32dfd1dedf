/*
 * Holds one call record as four strings: a type code, a duration, a status code and the peer
 * account. All four are set by the constructor and exposed through getters and setters.
 */
package com.ralvadex.seeuchat.entity.im;

public class CallStatisticsBean {

    public String type;//2 视频通话   3 对方点赞 我的  4 私聊点赞
    public String duration;
    public String status;//1 未接通  2 已接通  3 双方视频过程中挂断
    public String peerAccount;

    /**
     * Arguments run type, duration, status, peerAccount; duration is kept as text, so any
     * arithmetic on it needs parsing first.
     */
    public CallStatisticsBean(String type, String duration, String status, String peerAccount) {
        this.type = type;
        this.duration = duration;
        this.status = status;
        this.peerAccount = peerAccount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPeerAccount() {
        return peerAccount;
    }

    public void setPeerAccount(String peerAccount) {
        this.peerAccount = peerAccount;
    }
}
