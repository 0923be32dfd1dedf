/*
 * Serializable base holding a record's display name and accid, extended by BlackListRecords.
 */
package com.ralvadex.seeuchat.entity;

import java.io.Serializable;

public class BaseRecords implements Serializable {

    public static final long serialVersionUID = 9108038530999397672L;
    public String name;
    public String accid;
}
