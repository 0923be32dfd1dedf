/*
 * Models a VIP offer response in which data is a SmallVipData holding a showFlag and one
 * SmallVipInfo under activiteGoodsIn. That info carries sends, a list of banner entries and one
 * GoodsInfoBean. Every level is a static nested class with public fields plus plain getters and
 * setters, so both routes touch the same storage. No defaults are set, so a missing level reads as
 * null and a missing number as zero; code walking data.activiteGoodsIn.goodsInfo must check each
 * step.
 */
package com.ralvadex.seeuchat.entity.pay;

import app.model.ApiResponse;

import java.util.List;

public class SmallVipBean extends ApiResponse {
    public SmallVipData data;


    public SmallVipData getData() {
        return data;
    }

    public void setData(SmallVipData data) {
        this.data = data;
    }


    /**
     * showFlag sits beside the goods, so it can be read even when activiteGoodsIn is null;
     * BaseSmallVipBean carries the same int on its own.
     */
    public static class SmallVipData {
        public  SmallVipInfo activiteGoodsIn;
        public int showFlag;
        public SmallVipInfo getActiviteGoodsIn() {
            return activiteGoodsIn;
        }

        public int getShowFlag() {
            return showFlag;
        }

        public void setActiviteGoodsIn(SmallVipInfo activiteGoodsIn) {
            this.activiteGoodsIn = activiteGoodsIn;
        }

        public void setShowFlag(int showFlag) {
            this.showFlag = showFlag;
        }

        public static class SmallVipInfo {

            /**
             * Stored as a long while setSends takes an int. The setter widens its argument, so a
             * value above Integer.MAX_VALUE (2147483647) can only be placed by writing the field
             * directly.
             */
            public long sends;
            public List<VipBannerListBean> vipBannerList;
            public GoodsInfoBean goodsInfo;

            public long getSends() {
                return sends;
            }

            /**
             * Hands back the stored list, not a copy, so edits made through it change this object.
             */
            public List<VipBannerListBean> getVipBannerList() {
                return vipBannerList;
            }

            public GoodsInfoBean getGoodsInfo() {
                return goodsInfo;
            }

            public void setSends(int sends) {
                this.sends = sends;
            }

            public void setVipBannerList(List<VipBannerListBean> vipBannerList) {
                this.vipBannerList = vipBannerList;
            }

            public void setGoodsInfo(GoodsInfoBean goodsInfo) {
                this.goodsInfo = goodsInfo;
            }

            /**
             * Has the same fields as NewSmallVipBean's VipBannerListBean, yet is a separate type,
             * so a list of one is not assignable to the other.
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

            /**
             * Unlike NewSmallVipBean's GoodsInfoBean, this one has appProductId, currency and
             * symbol and lacks discount, monthlyPrice and tag.
             */
            public static class GoodsInfoBean {
                public String appProductId;
                /**
                 * actualAmount is a string kept apart from currency and symbol, so formatting it
                 * or doing arithmetic on it requires parsing first.
                 */
                public String actualAmount;
                public String cover;
                public String currency;
                public int giftingDiamond;
                public int giftingVipDays;
                public int id;
                public String label;
                /**
                 * sort and value are stored as given; nothing in this class orders or validates
                 * goods by them.
                 */
                public int sort;
                public String symbol;
                public int value;

                public String getActualAmount() {
                    return actualAmount;
                }

                public String getAppProductId() {
                    return appProductId;
                }

                public String getCover() {
                    return cover;
                }

                public void setAppProductId(String appProductId) {
                    this.appProductId = appProductId;
                }

                public String getCurrency() {
                    return currency;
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

                public int getSort() {
                    return sort;
                }

                public String getSymbol() {
                    return symbol;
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

                public void setCurrency(String currency) {
                    this.currency = currency;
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

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setSymbol(String symbol) {
                    this.symbol = symbol;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }
        }
    }
}
