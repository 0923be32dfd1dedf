/*
 * Carries a single payUrl string under data, inside an inner Serializable class that needs a
 * PayerMaxUrlBean instance to construct.
 */
package com.ralvadex.seeuchat.entity.pay;

import app.model.ApiResponse;

import java.io.Serializable;

public class PayerMaxUrlBean extends ApiResponse {

    public PayerMaxUrlData data;


    public class PayerMaxUrlData implements Serializable {

        public String payUrl;

    }
}
