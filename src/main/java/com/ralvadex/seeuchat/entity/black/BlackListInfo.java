/*
 * One page of blacklist records, with paging counters total, size, current and pages, and a fixed
 * serialVersionUID.
 */
package com.ralvadex.seeuchat.entity.black;

import java.io.Serializable;
import java.util.ArrayList;

public class BlackListInfo implements Serializable {

    public static final long serialVersionUID = -4595609081947219416L;

    public int total;
    public int size;
    public int current;
    public int pages;
    public ArrayList<BlackListRecords> records;
}
