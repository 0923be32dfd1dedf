/*
 * Mutable settings for one match session. It stores timings as single ints and yes/no decisions as
 * booleans, next to the user's avatar, channel and RTC token, a strategy id list and a question
 * list. GoMatchInfoBean holds the same kinds of settings as string probabilities and lower and
 * upper time pairs. Every field is public, so the accessors are only one of two ways to reach the
 * same state.
 */
package com.ralvadex.seeuchat.entity.match;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;

import java.io.Serializable;
import java.util.List;

public class MatchRulesBean implements Serializable {
    /**
     * myAvatar, channel, rtcToken and chargeForPromptTime share names and types with fields of
     * GoMatchInfoBean.DataBean.UserInfoBean; nothing in this class copies between them.
     */
    public String myAvatar;
    public String channel;
    public String rtcToken;
    public int chargeForPromptTime;

    /**
     * matchTime and matchingTime are separate fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    public int matchTime;
    public int matchingTime;

    public int robotClickLoveTime;        //   机器人点击喜欢时间
    public int userClickLoveTime;         //   用户点击喜欢时间
    public int bothSidesClickTime;        //   双方都点击喜欢时间

    public int clickHeartTime;
    /**
     * Every boolean here defaults to false and every int time to 0, so a setting that is never set
     * reads as false or 0.
     */
    public boolean robotClickHeartProbability1;        //   第一轮机器人点击喜欢 概率  控制是否可以点击喜欢
    public boolean robotClickHeartProbability2;        //   第二轮机器人点击喜欢 概率  控制是否可以点击喜欢
    public boolean bothSidesClickProbability;          //   双方都点击喜欢 概率
    public boolean userClickLoveProbability;           //   用户点击喜欢 概率  控制是否可以点击喜欢


    public boolean afterTheUserAsksProbability;         //用户提问后 概率
    public int afterTheUserAsksTime;                    //用户提问后 时间
    public boolean robotReplyProbability;               //机器人回复问题 概率  是否回复
    public int robotReplyQuestionTime;                  //机器人回复问题 时间
    public boolean afterRobotAsksQuestionProbability;   //机器人提问后 概率
    /**
     * Time paired with afterRobotAsksQuestionProbability, written by setAfterRobotAsksQuestionTime
     * and read by getAfterRobotAsksQuestionTime.
     */
    public int afterRobotAsksQuestionTime;

    /**
     * Typed as StrategyTypeMap1Bean, so it holds the id list that GoMatchInfoBean reads from JSON
     * key "3", not key "1".
     */
    public GoMatchInfoBean.DataBean.LovingheartCfgBean.StrategyTypeMap1Bean bothSidesClickStrategyContent;
    /**
     * Written only by setQuestionData and has no getter, so readers use the public field; null
     * until set.
     */
    public List<SeeUMessageBean.MsgBean.DataBean.QuestionBean> questionBeanList;

    public boolean robotAskingQuestionsProbability;                              //机器人提问 概率
    public int robotAskingQuestionsTime;                                         //机器人提问 时间

    /**
     * Separate from robotClickHeartProbability1 and robotClickHeartProbability2; setting one does
     * not change the others.
     */
    public boolean robotClickLoveProbability;                                    //机器人点击喜欢 概率  控制是否可以点击喜欢



    /**
     * Writes myAvatar even though the method is named for a head URL; this is the only accessor
     * for that field.
     */
    public void setMyHeadUrl(String myAvatar) {
        this.myAvatar = myAvatar;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public int getMatchTime() {
        return matchTime;
    }

    /**
     * No setter in this class checks its argument, so zero, negative or null values are stored as
     * given.
     */
    public void setMatchTime(int matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * Five booleans have both a get- and an is- accessor returning the same field:
     * bothSidesClickProbability, userClickLoveProbability, robotClickHeartProbability1,
     * robotClickHeartProbability2 and robotClickLoveProbability.
     */
    public boolean getBothSidesClickProbability() {
        return bothSidesClickProbability;
    }

    public int getAfterTheUserAsksTime() {
        return afterTheUserAsksTime;
    }

    public void setAfterTheUserAsksTime(int afterTheUserAsksTime) {
        this.afterTheUserAsksTime = afterTheUserAsksTime;
    }

    public boolean isUserClickLoveProbability() {
        return userClickLoveProbability;
    }

    public boolean isRobotClickHeartProbability1() {
        return robotClickHeartProbability1;
    }

    public boolean isRobotClickHeartProbability2() {
        return robotClickHeartProbability2;
    }

    public boolean isAfterTheUserAsksProbability() {
        return afterTheUserAsksProbability;
    }

    public GoMatchInfoBean.DataBean.LovingheartCfgBean.StrategyTypeMap1Bean
            getBothSidesClickStrategyContent() {
        return bothSidesClickStrategyContent;
    }

    /**
     * Stores the reference directly; passing null clears it.
     */
    public void setBothSidesClickStrategyContent(
            GoMatchInfoBean.DataBean.LovingheartCfgBean.StrategyTypeMap1Bean bothSidesClickStrategyContent) {
        this.bothSidesClickStrategyContent = bothSidesClickStrategyContent;
    }

    public int getRobotClickLoveTime() {
        return robotClickLoveTime;
    }

    public void setRobotClickLoveTime(int robotClickLoveTime) {
        this.robotClickLoveTime = robotClickLoveTime;
    }

    public int getBothSidesClickTime() {
        return bothSidesClickTime;
    }

    public void setBothSidesClickTime(int bothSidesClickTime) {
        this.bothSidesClickTime = bothSidesClickTime;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * questionBeanList.
     */
    public void setQuestionData(List<SeeUMessageBean.MsgBean.DataBean.QuestionBean> questionBeanList) {
        this.questionBeanList = questionBeanList;
    }

    public void setRobotClickLoveProbability(boolean robotClickLoveProbability) {
        this.robotClickLoveProbability = robotClickLoveProbability;
    }

    public int getUserClickLoveTime() {
        return userClickLoveTime;
    }

    public void setUserClickLoveTime(int userClickLoveTime) {
        this.userClickLoveTime = userClickLoveTime;
    }

    public void setBothSidesClickProbability(boolean bothSidesClickProbability) {
        this.bothSidesClickProbability = bothSidesClickProbability;
    }

    public void setUserClickLoveProbability(boolean userClickLoveProbability) {
        this.userClickLoveProbability = userClickLoveProbability;
    }

    public void setRobotReplyQuestionTime(int robotReplyQuestionTime) {
        this.robotReplyQuestionTime = robotReplyQuestionTime;
    }

    public int getRobotReplyQuestionTime() {
        return robotReplyQuestionTime;
    }

    public void setAfterTheUserAsksProbability(boolean afterTheUserAsksProbability) {
        this.afterTheUserAsksProbability = afterTheUserAsksProbability;
    }

    public void setRobotClickHeartProbability1(boolean robotClickHeartProbability1) {
        this.robotClickHeartProbability1 = robotClickHeartProbability1;
    }

    public void setRobotClickHeartProbability2(boolean robotClickHeartProbability2) {
        this.robotClickHeartProbability2 = robotClickHeartProbability2;
    }

    public int getClickHeartTime() {
        return clickHeartTime;
    }

    public void setClickHeartTime(int clickHeartTime) {
        this.clickHeartTime = clickHeartTime;
    }

    public int getMatchingTime() {
        return matchingTime;
    }

    public void setMatchingTime(int matchingTime) {
        this.matchingTime = matchingTime;
    }

    public void setRobotReplyProbability(boolean robotReplyProbability) {
        this.robotReplyProbability = robotReplyProbability;
    }

    public void setRobotAskingQuestionsProbability(boolean robotAskingQuestionsProbability) {
        this.robotAskingQuestionsProbability = robotAskingQuestionsProbability;
    }

    public boolean isRobotClickLoveProbability() {
        return robotClickLoveProbability;
    }

    public boolean isBothSidesClickProbability() {
        return bothSidesClickProbability;
    }

    /**
     * Holds one int; the UserInfoBean field of the same name is not linked to it.
     */
    public int getChargeForPromptTime() {
        return chargeForPromptTime;
    }

    public void setChargeForPromptTime(int chargeForPromptTime) {
        this.chargeForPromptTime = chargeForPromptTime;
    }

    public void setAfterRobotAsksQuestionTime(int afterRobotAsksQuestionTime) {
        this.afterRobotAsksQuestionTime = afterRobotAsksQuestionTime;
    }

    public void setRobotAskingQuestionsTime(int robotAskingQuestionsTime) {
        this.robotAskingQuestionsTime = robotAskingQuestionsTime;
    }

    public int getRobotAskingQuestionsTime() {
        return robotAskingQuestionsTime;
    }

    public void setAfterRobotAsksQuestionProbability(boolean afterRobotAsksQuestionProbability) {
        this.afterRobotAsksQuestionProbability = afterRobotAsksQuestionProbability;
    }

    public boolean isRobotAskingQuestionsProbability() {
        return robotAskingQuestionsProbability;
    }

    public int getAfterRobotAsksQuestionTime() {
        return afterRobotAsksQuestionTime;
    }

    public boolean getUserClickLoveProbability() {
        return userClickLoveProbability;
    }

    public boolean getRobotClickHeartProbability1() {
        return robotClickHeartProbability1;
    }

    public boolean getRobotClickHeartProbability2() {
        return robotClickHeartProbability2;
    }

    public boolean getRobotClickLoveProbability() {
        return robotClickLoveProbability;
    }

    public boolean isRobotReplyProbability() {
        return robotReplyProbability;
    }

    public boolean isAfterRobotAsksQuestionProbability() {
        return afterRobotAsksQuestionProbability;
    }
}
