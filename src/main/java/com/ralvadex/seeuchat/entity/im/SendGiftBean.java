/*
 * Extends ApiResponse with data.account, which carries an account id string and an int diamond
 * count.
 */
package com.ralvadex.seeuchat.entity.im;

import app.model.ApiResponse;

import java.io.Serializable;

public class SendGiftBean extends ApiResponse {


    public DataBean data;

    public static class DataBean implements Serializable {

        public AccountBean account;

        public static class AccountBean implements Serializable {

            public String accid;
            public int diamond;
        }
    }
}
