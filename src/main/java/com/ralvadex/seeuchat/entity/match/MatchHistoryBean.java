/*
 * Extends ApiResponse with data.info, four int paging fields (total, size, current, pages) and
 * records, a list of user entries.
 */
package com.ralvadex.seeuchat.entity.match;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class MatchHistoryBean extends ApiResponse {


    public DataBean data;

    public static class DataBean implements Serializable {


        public InfoBean info;

        public static class InfoBean implements Serializable {

            public int total;
            public int size;
            public int current;
            public int pages;
            /**
             * Null until filled, and nothing here ties its length to size or total.
             */
            public List<RecordsBean> records;

            public static class RecordsBean implements Serializable {

                public int gender;
                public int online;
                public String name;
                public String headUrl;
                public String state;
                public String birthday;
                public int loveStatus;
                public String accid;
            }
        }
    }
}
