/*
 * Bundles two int drawable values and two strings for one item, all set by the constructor.
 */
package com.ralvadex.seeuchat.entity.me;

public class NewVipBean {
    public int drawable;
    public String dest;
    public String descPrefix;
    public int bgDrawable;

    /**
     * The argument order is bgDrawable first, then drawable; both are int, so a swap still
     * compiles.
     */
    public NewVipBean(int bgDrawable,int drawable, String descPrefix,String dest) {
        this.drawable = drawable;
        this.dest = dest;
        this.descPrefix = descPrefix;
        this.bgDrawable = bgDrawable;
    }
}
