/*
 * Models a VIP offer response as static nested classes: data is a DataBean holding one
 * GoodsInfoBean, an int sends and a list of VipBannerListBean entries. Every field is public and
 * also has a plain getter and setter, so both routes read and write the same storage. Nothing is
 * checked or defaulted, so unset objects and lists stay null and unset numbers stay zero; callers
 * walking data.goodsInfo must check each step.
 */
package com.ralvadex.seeuchat.entity.pay;

import app.model.ApiResponse;

import java.util.List;

public class NewSmallVipBean extends ApiResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without a NewSmallVipBean instance; unlike the
     * inner data classes in the sibling beans, it is not Serializable.
     */
    public static class DataBean {

        public GoodsInfoBean goodsInfo;
        public int sends;
        public List<VipBannerListBean> vipBannerList;


        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public int getSends() {
            return sends;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * DataBean.
         */
        public List<VipBannerListBean> getVipBannerList() {
            return vipBannerList;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public void setSends(int sends) {
            this.sends = sends;
        }

        public void setVipBannerList(List<VipBannerListBean> vipBannerList) {
            this.vipBannerList = vipBannerList;
        }

        /**
         * Differs from SmallVipBean's GoodsInfoBean: it has discount, monthlyPrice and tag but no
         * appProductId, currency or symbol, so the two types are not interchangeable.
         */
        public static class GoodsInfoBean {

            /**
             * actualAmount, discount and monthlyPrice are strings, so any arithmetic or numeric
             * comparison needs parsing first; id, sort, value and the two gifting fields are ints.
             */
            public String actualAmount;
            public String cover;
            public String discount;
            public int giftingDiamond;
            public int giftingVipDays;
            public int id;
            public String label;
            public String monthlyPrice;
            public int sort;
            public String tag;
            public int value;

            public String getActualAmount() {
                return actualAmount;
            }

            public String getCover() {
                return cover;
            }

            public String getDiscount() {
                return discount;
            }

            public int getGiftingDiamond() {
                return giftingDiamond;
            }

            public int getGiftingVipDays() {
                return giftingVipDays;
            }

            public int getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public String getMonthlyPrice() {
                return monthlyPrice;
            }

            public int getSort() {
                return sort;
            }

            public String getTag() {
                return tag;
            }

            public int getValue() {
                return value;
            }

            public void setActualAmount(String actualAmount) {
                this.actualAmount = actualAmount;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setGiftingDiamond(int giftingDiamond) {
                this.giftingDiamond = giftingDiamond;
            }

            public void setGiftingVipDays(int giftingVipDays) {
                this.giftingVipDays = giftingVipDays;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setMonthlyPrice(String monthlyPrice) {
                this.monthlyPrice = monthlyPrice;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        /**
         * Has the same fields as SmallVipBean's VipBannerListBean but is a separate type, so a
         * list of one cannot be assigned to the other.
         */
        public static class VipBannerListBean {
            public String content;
            public int id;
            public String title;

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
