/*
 * Carries one page of nearby records: data.info holds the NearbyRecords list together with the
 * paging counters pages, size, total and current.
 */
package com.ralvadex.seeuchat.entity.nearby;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class NearbyBean extends ApiResponse {

    public static final long serialVersionUID = -3470955539205481178L;

    public NearbyData data;

    public class NearbyData implements Serializable {

        public NearbyInfo info;

        public class NearbyInfo implements Serializable{
            public static final long serialVersionUID = 8302686193419790510L;
            /**
             * Any link between the list length and the counters below comes from whoever fills
             * them; nothing here computes or checks them.
             */
            public ArrayList<NearbyRecords> records;
            public int pages;
            public int size;
            public int total;
            public int current;
        }
    }
}
