/*
 * Holds one process-wide set of call flags and counters, reached through getInstance, which
 * creates a single shared CallStatus the first time it is asked for. Callers read and write this
 * state through plain getters and setters. The setters for dialing, in-call, invited, match time
 * and video-page strategy also write a log line; the other setters change the field without
 * logging. Nothing here ties the flags to each other, so callers must keep dialing, inCall and
 * ready consistent.
 */
package app.call.manager;

import android.util.Log;

public class CallStatus {

    /**
     * All fields are public, so a direct write skips the setter and its logging.
     */
    public int type;// 默认为-1
    public int mode; // 默认为-1

    public int matchLimit;  // 匹配时限
    public int matchTime;  // 匹配时间  默认为-1

    public boolean ready;   //能否拨打
    public boolean dialing; //是否拨打中
    public boolean inCall;  //是否通话中

    public boolean invited;  //是否有邀请状态
    public boolean videoPageStrategy;  //策略视频页面
    public static CallStatus instance = null;

    /**
     * Besides the -1 defaults, matchLimit starts at 20 and every boolean starts false. The
     * constructor is public, so an instance made here is separate from the one getInstance shares.
     */
    public CallStatus() {
        type = -1;
        mode = -1;
        ready = false;
        dialing = false;
        inCall = false;
        invited = false;
        matchTime = -1;
        matchLimit = 20;
        videoPageStrategy = false;

    }

    /**
     * 获取实例
     **/
    public static CallStatus getInstance() {
        // The outer null check skips the lock once the instance exists. The inner check stops a
        // thread that was waiting on the lock from replacing the instance the first thread
        // created.
        if (instance == null) {
            synchronized (CallStatus.class) {
                if (instance == null) {
                    instance = new CallStatus();
                }
            }
        }
        return instance;
    }

    public int getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public int getMatchLimit() {
        return matchLimit;
    }

    public int getMatchTime() {
        return matchTime;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isDialing() {
        return dialing;
    }

    public boolean isInCall() {
        return inCall;
    }

    public boolean isInvited() {
        return invited;
    }

    public boolean isVideoPageStrategy() {
        return videoPageStrategy;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setDialing(boolean dialing) {

        this.dialing = dialing;

        Log.i("===========", " \u8bbe\u7f6e\u62e8\u6253\u72b6\u6001 " + dialing);
    }

    public void setInCall(boolean inCall) {

        this.inCall = inCall;

        Log.i("===========", " \u8bbe\u7f6e\u901a\u8bdd\u72b6\u6001 " + inCall);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
        Log.i("===========", " \u8bbe\u7f6e\u9080\u8bf7\u72b6\u6001 " + invited);
    }

    public void setMatchLimit(int matchLimit) {
        this.matchLimit = matchLimit;
    }

    public void setMatchTime(int matchTime) {
        this.matchTime = matchTime;
        Log.i("TTT", " \u5339\u914d\u65f6\u95f4 " + matchTime);
    }

    public void setVideoPageStrategy(boolean videoPageStrategy) {
        this.videoPageStrategy = videoPageStrategy;
        Log.i("===========", " \u8bbe\u7f6e\u7b56\u7565\u89c6\u9891\u9875\u9762 " + videoPageStrategy);
    }
}
