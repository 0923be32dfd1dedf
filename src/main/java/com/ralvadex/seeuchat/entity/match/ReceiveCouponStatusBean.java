/*
 * Two ints, status and size, used as every statusOne and statusTwo in MatchInfoBean's coupon
 * groups.
 */
package com.ralvadex.seeuchat.entity.match;

public class ReceiveCouponStatusBean {
    public int status;
    public int size;
}
