/*
 * Serializable visitor record: visit date and time, avatar, online status as an int, name and
 * messaging account id.
 */
package com.ralvadex.seeuchat.entity.visitor;

import java.io.Serializable;

public class VisitorPriceInfo implements Serializable { //访客记录

    public static final long serialVersionUID = 7195592399630670892L;
    public String visitDate;
    public String visitTime; //上次到访时间
    public String headUrl; //头像
    public int online;
    public String name; //姓名
    public String accid; //网易云信id
}
