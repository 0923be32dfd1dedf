/*
 * Response shape for a list of diamond price offers reached as data.priceInfo. Each DiamondInfo
 * entry carries display text, cover and tag image strings, price and discount strings, a sort key,
 * and bonus VIP-period and diamond amounts.
 */
package com.ralvadex.seeuchat.entity.diamond;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class DiamondBean extends ApiResponse {

    public static final long serialVersionUID = -416208585144270908L;

    public class DiamondData implements Serializable {
        public static final long serialVersionUID = 7156720721323172286L;

        /**
         * Entries keep the order in which they arrive; the sort field is carried along but not
         * applied here.
         */
        public ArrayList<DiamondInfo> priceInfo;

    }

    /**
     * Price and discount are strings while id, sort, value and the gifted amounts are ints, so any
     * arithmetic on prices needs parsing first.
     */
    public class DiamondInfo implements Serializable {
        public static final long serialVersionUID = 5646600124224230226L;
        /**
         * 钻石id
         */
        public int id;
        /**
         * 文案
         */
        public String label;
        /**
         * 钻石连接
         */
        public String cover;
        /**
         * 折扣
         */
        public String discount;
        /**
         * 价格
         */
        public String actualAmount;
        /**
         * 标签icon
         */
        public String tag;
        /**
         * 排序
         */
        public int sort;
        /**
         * 赠送vip时间  1为week 2为 month 3为 year
         */
        public int giftingVipDays;
        /**
         * vip价格
         */
        public int value;
        /**
         * 赠送钻石
         */
        public int giftingDiamond;
    }

    public DiamondData data;


}
