/*
 * Five distinct int constants, 0 through 4, that tell message item kinds apart.
 */
package com.ralvadex.seeuchat.entity.im;

public class MatchMsgItemType {
    public static final int DEFAULT_MSG  = 0;
    public static final int MY_MSG  = 1;
    public static final int HIS_MSG  = 2;
    public static final int LIKE_MSG  = 3;
    public static final int LIKE_GIFT  = 4;
}
