/*
 * Response shape for an int diamond balance, reached as data.account.diamond.
 */
package com.ralvadex.seeuchat.entity.diamond;

import app.model.ApiResponse;

import java.io.Serializable;

public class DiamondTotalBean extends ApiResponse {

    /**
     * The balance sits two levels down, first in data and then in account.
     */
    public DiamondTotalData data;

    public class DiamondTotalData implements Serializable {

        public DiamondTotalAccount account;

    }

    public class DiamondTotalAccount implements Serializable {
        /**
         * 钻石
         */
        public int diamond;

    }

}
