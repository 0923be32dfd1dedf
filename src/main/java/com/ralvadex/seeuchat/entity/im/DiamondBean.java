/*
 * Carries an int diamond count; its accessors, getShow and setShow, read and write mDiamondNum.
 */
package com.ralvadex.seeuchat.entity.im;

public class DiamondBean {
    /*告诉call界面显示钻石*/
    public int mDiamondNum;
    public DiamondBean(int show) {
        mDiamondNum = show;
    }

    public int getShow() {
        return mDiamondNum;
    }

    public void setShow(int show) {
        mDiamondNum = show;
    }
}
