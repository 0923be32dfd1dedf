/*
 * Extends ApiResponse with data.info: an account id, two int counters, a base price config and
 * receiveCouponMap. ReceiveCouponMapBean describes seven coupon groups, each holding two
 * ReceiveCouponStatusBean entries, but no field here is declared with that type.
 */
package com.ralvadex.seeuchat.entity.match;

import com.google.gson.annotations.SerializedName;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.Map;

public class MatchInfoBean extends ApiResponse {

    public DataBean data;


    public static class DataBean implements Serializable {

        public InfoBean info;

        public static class InfoBean implements Serializable {

            public String accid;
            public int freeTicket;
            public int loginDays;
            public BasePriceCfgBean basePriceCfg;
            /**
             * Values are raw Maps, so any cast of an inner entry is left unchecked by the compiler
             * and fails only at run time if the type differs.
             */
            public Map<String,Map> receiveCouponMap;

            /**
             * Gender, a timeLower and timeUpper pair and a price, all ints; nothing checks that
             * timeLower is at most timeUpper.
             */
            public static class BasePriceCfgBean implements Serializable {

                public int gender;
                public int timeLower;
                public int timeUpper;
                public int price;
            }

            public static class ReceiveCouponMapBean implements Serializable {


                /**
                 * Outer keys "1" to "7" map in order onto couponGroup1 to couponGroup7, so the
                 * JSON object is indexed by number.
                 */
                @SerializedName("1")
                public CouponGroup1Bean couponGroup1;
                @SerializedName("2")
                public CouponGroup2Bean couponGroup2;
                @SerializedName("3")
                public CouponGroup3Bean couponGroup3;
                @SerializedName("4")
                public CouponGroup4Bean couponGroup4;

                @SerializedName("5")
                public CouponGroup5Bean couponGroup5;
                @SerializedName("6")
                public CouponGroup6Bean couponGroup6;
                @SerializedName("7")
                public CouponGroup7Bean couponGroup7;

                /**
                 * All seven group classes are identical: key "1" fills statusOne and key "2" fills
                 * statusTwo, and a missing key leaves that status null.
                 */
                public static class CouponGroup1Bean implements Serializable {

                    @SerializedName("1")
                    public ReceiveCouponStatusBean statusOne;
                    @SerializedName("2")
                    public ReceiveCouponStatusBean statusTwo;
                }

                public static class CouponGroup2Bean implements Serializable {

                    @SerializedName("1")
                    public ReceiveCouponStatusBean statusOne;
                    @SerializedName("2")
                    public ReceiveCouponStatusBean statusTwo;
                }

                public static class CouponGroup3Bean implements Serializable {

                    @SerializedName("1")
                    public ReceiveCouponStatusBean statusOne;
                    @SerializedName("2")
                    public ReceiveCouponStatusBean statusTwo;
                }

                public static class CouponGroup4Bean implements Serializable {

                    @SerializedName("1")
                    public ReceiveCouponStatusBean statusOne;
                    @SerializedName("2")
                    public ReceiveCouponStatusBean statusTwo;
                }

                public static class CouponGroup5Bean implements Serializable {

                    @SerializedName("1")
                    public ReceiveCouponStatusBean statusOne;
                    @SerializedName("2")
                    public ReceiveCouponStatusBean statusTwo;
                }

                public static class CouponGroup6Bean implements Serializable {

                    @SerializedName("1")
                    public ReceiveCouponStatusBean statusOne;
                    @SerializedName("2")
                    public ReceiveCouponStatusBean statusTwo;
                }

                public static class CouponGroup7Bean implements Serializable {

                    @SerializedName("1")
                    public ReceiveCouponStatusBean statusOne;
                    /**
                     * Last of the seven groups; an eighth would need a new class and a new "8"
                     * field in ReceiveCouponMapBean.
                     */
                    @SerializedName("2")
                    public ReceiveCouponStatusBean statusTwo;
                }
            }
        }
    }
}
