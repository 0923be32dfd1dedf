/*
 * One visitor entry, built only through its four-argument constructor, which copies accID, name,
 * url (into headUrl) and online into the public fields.
 */
package com.ralvadex.seeuchat.entity.im;

import java.io.Serializable;

public class VisitorsBean implements Serializable {
    public static final long serialVersionUID = -4140077385475241324L;
    public String headUrl;
    public String name;
    public int online;
    public String accid;

    public VisitorsBean(String accID, String name, String url, int online) {
        accid = accID;
        this.name = name;
        headUrl = url;
        this.online = online;
    }
}
