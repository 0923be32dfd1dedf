/*
 * Int codes chained by adding one: TEXT 1, GIFT 2, TIP 3.
 */
package com.ralvadex.seeuchat.entity.im;

public class VideoMsgItemType {
    public static final int TEXT = 1;
    public static final int GIFT = TEXT + 1;
    public static final int TIP = GIFT + 1;
}
