/*
 * API response wrapping a list of contact entries, each with integer bind and platform flags.
 */
package com.ralvadex.seeuchat.entity.bind;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述: 联系方式
 */
public class ContactInfoBean extends ApiResponse {

    public ContactInfoData data;

    /**
     * This and ContactInfo are inner, non-static classes, so each instance keeps a hidden
     * reference to its outer bean.
     */
    public class ContactInfoData implements Serializable {

        public ArrayList<ContactInfo> contactInfo;

    }

    public class ContactInfo implements Serializable {
        public int isBind;
        public int platformType;

    }
}
