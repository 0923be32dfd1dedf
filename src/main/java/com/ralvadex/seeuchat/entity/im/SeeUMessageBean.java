/*
 * Nested holder for one message payload. The outer msg carries an int type and a data object. Data
 * holds sender and receiver ids, text, media fields and three lists of question and answer items.
 * No class has logic, so whatever reads type and mediaType decides what they mean.
 */
package com.ralvadex.seeuchat.entity.im;

import java.io.Serializable;
import java.util.List;

public class SeeUMessageBean implements Serializable {

    public MsgBean msg;

    public static class MsgBean implements Serializable {

        public int type;
        public DataBean data;

        public static class DataBean implements Serializable {

            public String targetId;
            public String sender;
            public String content;
            public String receiver;
            public String uid;
            public String qaTitle;
            public String qaId;
            public String orderId;
            public int index;
            public int mediaType;
            public String mediaUrl;
            public int callDurationSeconds;
            public List<ChooseMsgsBean> chooseMsgs;
            public List<AnswerMsgsBean> answerMsgs;
            /**
             * None of the three lists is initialised here, so each is null until something fills
             * it.
             */
            public List<QuestionBean> questions;

            public static class QuestionBean implements Serializable {
                /**
                 * qaId is an int here and in ChooseMsgsBean but a String in DataBean, so comparing
                 * them needs a conversion.
                 */
                public int qaId;
                public String queston;
                public int index;

            }
            public static class AnswerMsgsBean implements Serializable {
                public String content;
                public String mediaUrl;
            }

            public static class ChooseMsgsBean implements Serializable {
                public String content;
                public int qaId;
                public int mediaType;
                public String mediaUrl;
                public int qIndex;
                public int aIndex;
                public int type;
                public int matchingFlag;
            }
        }
    }
}
