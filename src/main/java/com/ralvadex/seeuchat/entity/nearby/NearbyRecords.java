/*
 * Adds headUrl, birthday, gender, online, state and showSayhi to the fields inherited from
 * BaseRecords, one object per list entry.
 */
package com.ralvadex.seeuchat.entity.nearby;

import com.ralvadex.seeuchat.entity.BaseRecords;

public class NearbyRecords extends BaseRecords {
    public static final long serialVersionUID = 4168165765056542187L;

    public String headUrl;
    public String birthday;
    /**
     * gender, online and showSayhi are plain ints with no range enforced here.
     */
    public int gender;
    public int online;

    public String state;
    public int showSayhi;

}
