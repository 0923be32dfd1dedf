/*
 * Pairs a name with an int drawable, both fixed by the constructor, which takes the drawable
 * first.
 */
package com.ralvadex.seeuchat.entity.hot;

import java.io.Serializable;

public class CountyBean implements Serializable {
    public static final long serialVersionUID = 450424056260404441L;
    public String name;
    public int drawable;

    public CountyBean(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }
}
