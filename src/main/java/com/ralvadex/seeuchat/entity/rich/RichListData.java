/*
 * One entry of the RichBean list, which adds a row number, gender, birthday, state, avatar URL and
 * a total count to BaseRecords.
 */
package com.ralvadex.seeuchat.entity.rich;

import com.ralvadex.seeuchat.entity.BaseRecords;

public class RichListData extends BaseRecords {
    public static final long serialVersionUID = 5101660224878302721L;
    public int rownum;
    public int gender;
    public String birthday;
    public String state;
    public String headUrl;
    public int totalCount;
}
