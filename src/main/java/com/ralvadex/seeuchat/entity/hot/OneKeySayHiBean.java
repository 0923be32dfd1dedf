/*
 * Response shape whose data holds a list of user entries, each with accid, name, avatar URL,
 * birthday, gender, online, state and showSayhi fields.
 */
package com.ralvadex.seeuchat.entity.hot;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class OneKeySayHiBean extends ApiResponse {


    public DataBean data;

    /**
     * The nested types are static, so they can be created without an enclosing instance.
     */
    public static class DataBean implements Serializable {
        public List<InfoBean> info;

        public static class InfoBean implements Serializable {
            public String birthday;
            public String accid;
            public String name;
            public int gender;
            public String headUrl;
            public int online;
            public String state;
            public int showSayhi;
        }
    }
}
