/*
 * Holds one diamond offer as three strings (count, original price and price), all set through the
 * constructor, and is serializable.
 */
package com.ralvadex.seeuchat.entity.call;

import java.io.Serializable;

public class DiamondBean implements Serializable {
    public static final long serialVersionUID = 4779414348247249059L;
    /**
     * 价格
     */
    public String price;
    /**
     * 原价
     */
    public String save;
    /**
     * 数量
     */
    public String count;


    /**
     * Arguments run count, save, price, the reverse of the field order, so callers must pass them
     * in that order.
     */
    public DiamondBean(String count, String save, String price) {
        this.count = count;
        this.save = save;
        this.price = price;
    }
}
