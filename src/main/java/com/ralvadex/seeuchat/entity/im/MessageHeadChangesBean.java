/*
 * Carries a type code, a show flag and a route string, all set together by the constructor.
 */
package com.ralvadex.seeuchat.entity.im;

public class MessageHeadChangesBean {
    public boolean mShow;
    public String route;
    /**1 钻石  2 金币  3 教程*/
    public int type;

    /**
     * Arguments run type, show, route, which is not the field order; the show value is stored in
     * mShow and read back through getShow.
     */
    public MessageHeadChangesBean(int type, boolean show, String route) {
        this.mShow = show;
        this.type = type;
        this.route = route;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public boolean getShow() {
        return mShow;
    }

    public void setShow(boolean show) {
        this.mShow = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
