/*
 * Wraps a single boolean inquire flag, which is set by the constructor and can be read or changed
 * through its accessors.
 */
package com.ralvadex.seeuchat.entity.im;

public class InquireMessageUnreadBean {
    public boolean inquire;

    public InquireMessageUnreadBean(boolean inquire) {
        this.inquire = inquire;
    }

    public boolean isInquire() {
        return inquire;
    }

    public void setInquire(boolean inquire) {
        this.inquire = inquire;
    }
}
