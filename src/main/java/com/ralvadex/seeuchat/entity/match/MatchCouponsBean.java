/*
 * Extends ApiResponse with data.info, four int counters; getTimes is a field, not a getter.
 */
package com.ralvadex.seeuchat.entity.match;

import app.model.ApiResponse;

import java.io.Serializable;

public class MatchCouponsBean extends ApiResponse{

    public DataBean data;

    public static class DataBean implements Serializable {


        public InfoBean info;

        public static class InfoBean implements Serializable {


            public int getTimes;
            public int loginDays;
            public int total;
            public int value;
        }
    }
}
