/*
 * Holds a profile payload in public fields two levels deep: data points to a MeData, whose
 * meTabInfo carries a MeInfo with the user fields. Either level reads as null until assigned.
 */
package com.ralvadex.seeuchat.entity.me;

import app.model.ApiResponse;

import java.io.Serializable;

public class MeBean extends ApiResponse {

    public MeData data;
    /**
     * MeData and MeInfo are inner, not static, classes, so creating one with new needs an
     * enclosing MeBean instance.
     */
    public class MeData implements Serializable {
        public static final long serialVersionUID = -4493928181160650326L;

        public MeInfo meTabInfo;
    }

    public class MeInfo implements Serializable{

        public static final long serialVersionUID = -9095173733067776539L;

        public String headUrl;
        public String accid;
        public String birthday;
        public int vip;
        public int diamond;
        public String vipEndDate;
        public String nickname;
        public int gender;
    }
}
