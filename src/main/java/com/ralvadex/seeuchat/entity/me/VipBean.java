/*
 * A Serializable bundle of two int drawable values plus a title and a dest string, filled by the
 * constructor.
 */
package com.ralvadex.seeuchat.entity.me;

import java.io.Serializable;

public class VipBean implements Serializable {

    public int drawable;
    public String title;
    public String dest;
    public int bgDrawable;

    /**
     * Unlike NewVipBean, drawable comes before bgDrawable here; both are int, so mixing up the two
     * orders still compiles.
     */
    public VipBean(int drawable,int bgDrawable, String title,String dest) {
        this.drawable = drawable;
        this.title = title;
        this.dest = dest;
        this.bgDrawable = bgDrawable;
    }

    /**
     * Changing this value makes VipBean data serialized earlier fail to deserialize.
     */
    public static final long serialVersionUID = -8651483248531438599L;
}
