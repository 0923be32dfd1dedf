/*
 * Serializable pair of a name and an integer suggestion value.
 */
package com.ralvadex.seeuchat.entity.tupu;

import java.io.Serializable;

public class TuPuBean implements Serializable {

    public static final long serialVersionUID = -52157613157663815L;
    public int suggestion;
    public String name;
}
