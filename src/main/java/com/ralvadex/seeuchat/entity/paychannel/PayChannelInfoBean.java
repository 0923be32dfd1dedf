/*
 * Lists payment channels: data.payChannelInfo is an ArrayList of PayChannelInfoData, each with an
 * int id and sort plus type, name, discount, tag and cover strings.
 */
package com.ralvadex.seeuchat.entity.paychannel;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class PayChannelInfoBean extends ApiResponse {


    public PayChannelData data;
    public class PayChannelData implements Serializable {
        public ArrayList<PayChannelInfoData> payChannelInfo;
    }

    /**
     * Declared as an inner class of PayChannelInfoBean, not of PayChannelData, so each list
     * element needs the outer bean to construct.
     */
    public class PayChannelInfoData implements Serializable{
        public static final long serialVersionUID = 915241762507749244L;

        public int id;
        public String type;
        public String name;
        public int sort;
        public String discount;
        public String tag;
        public String cover;
    }
}
