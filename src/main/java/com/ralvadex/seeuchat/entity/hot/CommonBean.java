/*
 * Response shape that does not extend ApiResponse and carries its own errorCode and errorMsg; its
 * data holds a list of CommonDatas and a curPage number.
 */
package com.ralvadex.seeuchat.entity.hot;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonBean implements Serializable {

    public static final long serialVersionUID = 6115794769772008085L;

    public class CommonData implements Serializable {
        public ArrayList<CommonDatas> datas;
        public int curPage;

    }

    public int errorCode;

    public String errorMsg;

    public CommonData data;


}
