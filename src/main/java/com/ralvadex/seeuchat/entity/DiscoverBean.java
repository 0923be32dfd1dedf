/*
 * API response whose data holds one page of records under info, with paging counters total, size,
 * current and pages. It also carries countdownRefrushSeconds alongside the page.
 */
package com.ralvadex.seeuchat.entity;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class DiscoverBean extends ApiResponse {

    public DataBean data;

    public static class DataBean implements Serializable {

        public InfoBean info;
        public int countdownRefrushSeconds;

        public static class InfoBean implements Serializable {

            public int total;
            public int size;
            public int current;
            public int pages;
            public List<RecordsBean> records;

            /**
             * Each record has the same core shape as BlackListRecords but does not extend
             * BaseRecords, so changes to BaseRecords do not reach it.
             */
            public static class RecordsBean implements Serializable {

                public String accid;
                public String headUrl;
                public String name;
                public String birthday;
                public int gender;
                public int type;
                public String state;
                public String description;
                public int online;
            }
        }
    }
}
