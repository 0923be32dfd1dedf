/*
 * Extends ApiResponse with a data.info tree of login results. It holds several token strings,
 * account and state strings, int flags, and a gateInfo with ip and port stored as strings.
 */
package com.ralvadex.seeuchat.entity.login;

import app.model.ApiResponse;

public class LoginSuccessBean extends ApiResponse {

    public static final long serialVersionUID = -8229432938020903871L;
    public LoginSuccessData data;

    /**
     * A non-static inner class, as is each class nested below it, so every instance is tied to an
     * instance of its enclosing class and cannot be created on its own.
     */
    public class LoginSuccessData implements java.io.Serializable {

        public static final long serialVersionUID = -6019696380833660203L;
        public LoginSuccessInfo info;

        public class LoginSuccessInfo implements java.io.Serializable{
            public String rtmToken;
            public String accid;
            public int oneClick;
            public String yunxinToken;
            public String state;
            public String userToken;
            public int face;
            public LoginSuccessGateInfo gateInfo;
            public String sysId;
            public int typeLabelId;
            public String regtime;
            public int vip;
            public int infoStatus;

            public class LoginSuccessGateInfo implements java.io.Serializable{
                public String ip;
                public String port;
            }
        }

    }
}
