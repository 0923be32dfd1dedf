/*
 * Recharge product response that extends ApiResponse with a data object. That object carries the
 * price entries ChatGiftLayout forwards to RechargeLayout and later receives back through its
 * selection callback.
 */
package com.velvaza.emojilibrary.bean;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class VipBean extends ApiResponse {

    public DataBean data;


    public static class DataBean implements Serializable {

        public List<PriceInfoBean> priceInfo;

        public static class PriceInfoBean implements Serializable {
            public int id; // 商品Id
            public String actualAmount; // 实际售卖价格
            public String appProductId; // 应用商店商品id
            public String cover; // 显示图标
            public String currency; // 货币符号
            public String daylyPrice; // 每天的价格
            public String discount; // 打折信息
            /**
             * Only label has a default, so an entry whose label is never set carries "0" rather
             * than null.
             */
            public String label="0";
            public String monthlyPrice; // 每月的价格
            public int giftingDiamond; // 赠送的钻石
            public int giftingVipDays; // 赠送vip天数
            public int sort;
            public String symbol;
            public String tag; // 商品标签
            public int value; // 商品价值
        }
    }
}
