/*
 * Pairs a name with an int drawable icon value, both set by the constructor, and is serializable
 * so it can be passed along whole.
 */
package com.ralvadex.seeuchat.entity.call;

import java.io.Serializable;

public class ScreenBean implements Serializable {
    public static final long serialVersionUID = 3250800752338278234L;
    /**
     * 名字
     */
    public String name;
    /**
     * 图标
     */
    public int drawable;


    /**
     * Takes the drawable first, then the name.
     */
    public ScreenBean(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }
}
