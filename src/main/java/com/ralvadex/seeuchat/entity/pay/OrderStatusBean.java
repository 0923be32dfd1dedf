/*
 * Holds an order's status and channel as strings under data; compare their values with equals, not
 * ==.
 */
package com.ralvadex.seeuchat.entity.pay;

import app.model.ApiResponse;

import java.io.Serializable;

public class OrderStatusBean extends ApiResponse {


    public OrderData data;

    public class OrderData implements Serializable {

        public String orderStatus;
        public String channel;
    }
}
