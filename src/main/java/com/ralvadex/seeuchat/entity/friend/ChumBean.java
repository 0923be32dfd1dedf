/*
 * Response shape for one page of friend records: data.info holds the record list together with the
 * paging counters size, current, pages and total.
 */
package com.ralvadex.seeuchat.entity.friend;

import com.ralvadex.seeuchat.entity.BaseRecords;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class ChumBean extends ApiResponse {
    public class ChumData implements Serializable {
        public ChumInfo info;
    }

    /**
     * Comparing current with pages tells a caller whether more pages remain.
     */
    public class ChumInfo implements Serializable {
        public ArrayList<ChumInfoRecords> records;
        public int size;
        public int current;
        public int pages;
        public int total;
    }

    /**
     * Each record adds birthday, gender, avatar URL, online, greeting flag and state to whatever
     * BaseRecords supplies.
     */
    public class ChumInfoRecords extends BaseRecords {
        public String birthday;
        public int gender;
        public String headUrl;
        public int online;
        public int showSayhi;
        public String state;
    }

    public static final long serialVersionUID = 8074108976227820549L;

    public ChumData data;


}
