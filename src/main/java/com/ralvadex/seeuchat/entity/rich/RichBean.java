/*
 * Response model for a ranked user list: data holds info, which carries a refresh interval in
 * seconds and the list of RichListData entries.
 */
package com.ralvadex.seeuchat.entity.rich;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class RichBean extends ApiResponse {

    public static final long serialVersionUID = -6521952860535288577L;
    public RichData data;

    public class RichData implements Serializable {

        public RichInfo info;

        public class RichInfo implements Serializable {

            public static final long serialVersionUID = -6850603215962927642L;
            public long refrushSeconds;
            public ArrayList<RichListData> randlist;
        }

    }
}
