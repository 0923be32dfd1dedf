/*
 * Holds the data for starting a match. It has two strategy configs, lovingheartCfg and qaCfg, each
 * made of lower and upper time fields, probabilities stored as strings and lists of strategy ids.
 * It also carries one user's profile and a set of behaviour flags. Nothing is parsed or checked
 * here, and the SerializedName keys place the id lists under numeric JSON keys "1" to "7".
 */
package com.ralvadex.seeuchat.entity.match;

import com.google.gson.annotations.SerializedName;
import com.ralvadex.seeuchat.entity.detail.profile.PhotoListBean;

import app.model.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoMatchInfoBean extends ApiResponse {

    public DataBean data;

    public static class DataBean implements Serializable {

        public LovingheartCfgBean lovingheartCfg;
        public QaCfgBean qaCfg;
        public UserInfoBean userInfo;
        public UserBehaviorBean userBehavior;

        /**
         * The only field with an initial value: it reads 20 unless something overwrites it after
         * construction.
         */
        public int judgeAccountBalanceSeconds=20;


        public static class LovingheartCfgBean implements Serializable {
            /**
             * Lower and upper fields pair by name and number, for example
             * executeStrategyTimeLower1 with executeStrategyTimeUpper1; nothing here checks that a
             * lower value is at most its upper.
             */
            public int matchingTimeLower;
            public int matchingTimeUpper;
            public int executeStrategyTimeLower1;
            public int executeStrategyTimeLower2;
            public int executeStrategyTimeLower3;
            public int executeStrategyTimeUpper1;
            public int executeStrategyTimeUpper2;
            public int executeStrategyTimeUpper3;
            /**
             * Probabilities are strings, so a reader must parse them and decide what to do with
             * empty or non-numeric text.
             */
            public String executeStrategyProbability1;
            public String executeStrategyProbability2;
            public String executeStrategyProbability3;
            public int clickHeartTimeLower;
            public int clickHeartTimeUpper;
            public String robotClickHeartProbability1;
            public String robotClickHeartProbability2;
            /**
             * The numbers run opposite: strategyTypeMap3 reads JSON key "1", strategyTypeMap1
             * reads key "3", and strategyTypeMap2 reads "2".
             */
            public StrategyTypeMap3Bean strategyTypeMap3;
            public StrategyTypeMap2Bean strategyTypeMap2;
            public StrategyTypeMap1Bean strategyTypeMap1;

            public static class StrategyTypeMap3Bean implements Serializable {

                /**
                 * Takes the list under key "1" inside the strategyTypeMap3 object; any other key
                 * leaves strategyIds null.
                 */
                @SerializedName("1")
                public List<Integer> strategyIds;
            }

            public static class StrategyTypeMap2Bean implements Serializable {


                @SerializedName("2")
                public List<Integer> strategyIds;
            }

            public static class StrategyTypeMap1Bean implements Serializable {


                @SerializedName("3")
                public List<Integer> strategyIds;
            }
        }

        /**
         * Same pattern as LovingheartCfgBean but with four numbered time pairs and four string
         * probabilities named probability1 to probability4.
         */
        public static class QaCfgBean implements Serializable {

            public int executeStrategyTimeLower1;
            public int executeStrategyTimeLower2;
            public int executeStrategyTimeLower3;
            public int executeStrategyTimeLower4;
            public int executeStrategyTimeUpper1;
            public int executeStrategyTimeUpper2;
            public int executeStrategyTimeUpper3;
            public int executeStrategyTimeUpper4;
            public String probability1;
            public String probability2;
            public String probability3;
            public String probability4;
            /**
             * Keys here are the class number plus three: strategyType1 reads "4", strategyType2
             * "5", strategyType3 "6" and strategyType4 "7".
             */
            public StrategyType4Bean strategyType4;
            public StrategyType3Bean strategyType3;
            public StrategyType2Bean strategyType2;
            public StrategyType1Bean strategyType1;

            public static class StrategyType4Bean implements Serializable {


                @SerializedName("7")
                public List<Integer> strategyIds;
            }

            public static class StrategyType3Bean implements Serializable {


                @SerializedName("6")
                public List<Integer> strategyIds;
            }

            public static class StrategyType2Bean implements Serializable {


                @SerializedName("5")
                public List<Integer> strategyIds;
            }

            public static class StrategyType1Bean implements Serializable {


                @SerializedName("4")
                public List<Integer> strategyIds;
            }
        }

        public static class UserInfoBean implements Serializable {
            public String myAvatar;
            public String channel;
            public String accid;
            public int type;
            public int gender;
            public int chargeForPromptTime;
            /**
             * Declared as ArrayList rather than List, so whatever fills it must supply that
             * concrete type.
             */
            public ArrayList<PhotoListBean> photos;
            public String videoUrl;
            public String state;
            public String headUrl;
            public String name;
            public String rtcToken;
            public int online;
            public String birthday;

        }

        /**
         * Five independent flags, each false until set.
         */
        public static class UserBehaviorBean implements Serializable {

            public boolean userQuestion;
            public boolean robotQuestion;
            public boolean userClick;
            public boolean robotClick;
            public boolean bothSidesClick;
        }
    }
}
