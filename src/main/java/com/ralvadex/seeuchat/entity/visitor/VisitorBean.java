/*
 * Response model whose data holds the list of VisitorPriceInfo visitor records.
 */
package com.ralvadex.seeuchat.entity.visitor;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitorBean extends ApiResponse {

    public static final long serialVersionUID = 6934917254165186384L;
    public VisitorData data;


    public class VisitorData implements Serializable {

        public ArrayList<VisitorPriceInfo> priceInfo;

    }
}
