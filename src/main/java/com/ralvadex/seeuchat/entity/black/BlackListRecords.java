/*
 * A blacklist entry that adds an avatar URL, birthday, gender and state to BaseRecords' name and
 * accid.
 */
package com.ralvadex.seeuchat.entity.black;

import com.ralvadex.seeuchat.entity.BaseRecords;

public class BlackListRecords extends BaseRecords {

    public static final long serialVersionUID = 6611721487468957502L;

    public String headUrl;
    public String birthday;
    public int gender;
    public String state;
}
