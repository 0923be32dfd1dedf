/*
 * Response shape carrying an int diamond balance at data.account.diamond, built from static nested
 * classes that need no outer instance.
 */
package com.ralvadex.seeuchat.entity.im;

import app.model.ApiResponse;

import java.io.Serializable;

public class AccountBalanceBean extends ApiResponse {

    public DataBean data;

    public static class DataBean implements Serializable {

        public AccountBean account;

        public static class AccountBean implements Serializable {
            public int diamond;
        }
    }
}
