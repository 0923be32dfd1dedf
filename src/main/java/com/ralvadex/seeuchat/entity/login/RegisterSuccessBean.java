/*
 * Same shape as the login tree, with data.info holding tokens, account and state fields and a
 * gateInfo of ip and port strings, plus nikename, gender, level and systime. Both serialVersionUID
 * values are the same numbers used in LoginSuccessBean.
 */
package com.ralvadex.seeuchat.entity.login;

import app.model.ApiResponse;

public class RegisterSuccessBean extends ApiResponse {

    public static final long serialVersionUID = -8229432938020903871L;
    public RegisterSuccessData data;

    public class RegisterSuccessData implements java.io.Serializable {

        public static final long serialVersionUID = -6019696380833660203L;
        public RegisterSuccessInfo info;

        public class RegisterSuccessInfo implements java.io.Serializable{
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
            public String nikename;
            public int gender;
            public int level;
            public String systime;

            /**
             * gateInfo uses this class's own nested LoginSuccessGateInfo, which is a different
             * type from the one of the same name in LoginSuccessBean, so one cannot be assigned to
             * the other.
             */
            public class LoginSuccessGateInfo implements java.io.Serializable{
                public String ip;
                public String port;
            }
        }

    }
}
