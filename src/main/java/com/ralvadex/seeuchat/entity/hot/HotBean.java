/*
 * Response shape for one page of HotRecords: data.info holds the record list along with the size,
 * total, current and pages counters.
 */
package com.ralvadex.seeuchat.entity.hot;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class HotBean extends ApiResponse {

    public static final long serialVersionUID = -3470955539205481178L;

    public class HotData implements Serializable {

        public HotInfo info;

        /**
         * HotInfo is nested inside HotData, so from a HotBean it is reached as data.info, and its
         * records are reached as data.info.records.
         */
        public class HotInfo implements Serializable {
            public static final long serialVersionUID = 8302686193419790510L;
            public int size;
            public int total;
            public int current;
            public int pages;
            public ArrayList<HotRecords> records;
        }
    }

    public HotData data;


}
