/*
 * Carries nine strings under data.info, among them orderId, currency, totalAmount, countryCode,
 * merchantId, userId and token. Even totalAmount is a string, so any sum needs parsing first.
 */
package com.ralvadex.seeuchat.entity.pay;

import app.model.ApiResponse;

import java.io.Serializable;

public class PayermaxBean extends ApiResponse {


    public PayermaxData data;


    public class PayermaxData implements Serializable {

        public PayermaxInfo info;

        /**
         * An inner class within an inner class: building one directly needs a PayermaxData, which
         * in turn needs a PayermaxBean.
         */
        public class PayermaxInfo implements Serializable{

            public String orderId;
            public String currency;
            public String totalAmount;
            public String countryCode;
            public String subject;
            public String bizType;
            public String merchantId;
            public String userId;
            public String token;
        }
    }
}
