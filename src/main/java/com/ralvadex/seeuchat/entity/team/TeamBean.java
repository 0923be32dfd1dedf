/*
 * Paged response holding an error code and message, plus the current page number and its
 * TeamMultipleEntity items.
 */
package com.ralvadex.seeuchat.entity.team;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamBean implements Serializable {

    public static final long serialVersionUID = 6115794769772008085L;
    public int errorCode;
    public String errorMsg;
    public TeamData data;

    public class TeamData implements Serializable {

        public int curPage;
        public ArrayList<TeamMultipleEntity> datas;
    }
}
