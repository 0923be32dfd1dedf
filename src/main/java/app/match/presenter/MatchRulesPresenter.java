/*
 * Turns the server's matching config into one fixed set of outcomes for a match: buildMatchRules
 * rolls every configured time range and probability once and stores the results in a
 * MatchRulesBean, while setUserInfo keeps the peer's bean with the local avatar added. setRtcToken
 * then copies the room token and channel into whichever of the two objects exists, and the getters
 * hand both back. Because setRtcToken only writes to objects that already exist, it must follow
 * buildMatchRules and setUserInfo, and a later buildMatchRules replaces matchRules and drops the
 * token.
 */
package app.match.presenter;

import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;
import com.ralvadex.seeuchat.entity.match.MatchRulesBean;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.account.UserInfoManager;
import app.im.FriendManager;
import app.match.view.MatchRulesContract;
import app.match.view.MatchRulesView;
import app.util.RandomUtils;
import app.session.BasePresenter;

import java.util.Random;

/***
 * 匹配规则
 */
public class MatchRulesPresenter extends BasePresenter<MatchRulesContract> implements MatchRulesView {
    public GoMatchInfoBean.DataBean.UserInfoBean userInfo;
    public MatchRulesBean matchRules;

    public MatchRulesPresenter(MatchRulesContract view) {
        super(view);
    }

    @Override
    public void setUserInfo(GoMatchInfoBean.DataBean.UserInfoBean bean, int chargeForPromptTime) {
        UserInfo info = FriendManager.getInstance().getUserInfo2();
        userInfo = new GoMatchInfoBean.DataBean.UserInfoBean();
        userInfo = bean;
        // userInfo refers to the caller's bean, so the avatar and prompt time are written onto
        // that same object; the local avatar comes from the IM user info when present, otherwise
        // from the account's stored head URL.
        userInfo.myAvatar = info != null ? info.getAvatar() : UserInfoManager.getInstance().getHeadUrl();
        userInfo.chargeForPromptTime = chargeForPromptTime;
    }

    /**
     * 按百分比概率随机命中
     */
    public final boolean randomHit(double probability) {
        // nextInt(100) yields 0 to 99, so probability is a percentage: 30 hits for draws 0..29,
        // which is 30 in 100; 0 or below never hits, and 100 or above always hits.
        return new Random().nextInt(100) < probability;
    }

    /**
     * 设置语聊房token
     *
     * @param roomId 语聊房token
     */
    @Override
    public void setRtcToken(String roomId, String channel) {
        // Each target is skipped while null, so a token set before buildMatchRules or setUserInfo
        // is not kept.
        if (null != matchRules) {
            matchRules.setRtcToken(roomId);
            matchRules.setChannel(channel);
        }
        if (null != userInfo) {
            userInfo.rtcToken = roomId;
            userInfo.channel = channel;
        }
    }


    /**
     * 构建匹配规则
     *
     * @param dataBean 匹配的bean
     */
    @Override
    public void buildMatchRules(GoMatchInfoBean.DataBean dataBean) {
        // Each call replaces matchRules, so a token set earlier by setRtcToken is not carried
        // over; lovingheartCfg and qaCfg must be non-null, since their fields are read directly.
        matchRules = new MatchRulesBean();
        UserInfo info = FriendManager.getInstance().getUserInfo2();

        // 爱心策略
        GoMatchInfoBean.DataBean.LovingheartCfgBean lovingheartCfg = dataBean.lovingheartCfg;
        // 问答策略
        GoMatchInfoBean.DataBean.QaCfgBean qaCfg = dataBean.qaCfg;

        // 匹配时长
        int matchingTime = RandomUtils.randomInt(lovingheartCfg.matchingTimeLower, lovingheartCfg.matchingTimeUpper);
        // 机器人点击心的时间
        int clickHeartTime = RandomUtils.randomInt(lovingheartCfg.clickHeartTimeLower, lovingheartCfg.clickHeartTimeUpper);

        // 双点击时间
        int bothSidesClickTime = RandomUtils.randomInt(lovingheartCfg.executeStrategyTimeLower1, lovingheartCfg.executeStrategyTimeUpper1);
        // 机器人点击爱心
        int robotClickLoveTime = RandomUtils.randomInt(lovingheartCfg.executeStrategyTimeLower2, lovingheartCfg.executeStrategyTimeUpper2);
        // 用户点击爱心时间
        int userClickLoveTime = RandomUtils.randomInt(lovingheartCfg.executeStrategyTimeLower3, lovingheartCfg.executeStrategyTimeUpper3);

        // 机器人提问的时间
        int robotAskingQuestionsTime = RandomUtils.randomInt(qaCfg.executeStrategyTimeLower1, qaCfg.executeStrategyTimeUpper1);
        // 机器人提问后的时间
        int afterRobotAsksQuestionTime = RandomUtils.randomInt(qaCfg.executeStrategyTimeLower2, qaCfg.executeStrategyTimeUpper2);

        // 机器人回复问题的时间
        int robotReplyQuestionTime = RandomUtils.randomInt(qaCfg.executeStrategyTimeLower3, qaCfg.executeStrategyTimeUpper3);
        // 用户提问后的时间
        int afterTheUserAsksTime = RandomUtils.randomInt(qaCfg.executeStrategyTimeLower4, qaCfg.executeStrategyTimeUpper4);


        matchRules.setMatchingTime(matchingTime);

        // Config probabilities are fractions scaled to percent before the roll, e.g. 0.29 * 100 =
        // 28.999999999999996, which hits draws 0..28, still 29 in 100. The stored value is the
        // roll's boolean outcome, not the probability, so each robot action is decided once, here.
        matchRules.setRobotClickHeartProbability1(randomHit((Double.valueOf(lovingheartCfg.robotClickHeartProbability1) * 100)));
        matchRules.setClickHeartTime(clickHeartTime);

        matchRules.setRobotClickHeartProbability2(randomHit((Double.valueOf(lovingheartCfg.robotClickHeartProbability2) * 100)));
        matchRules.setBothSidesClickTime(bothSidesClickTime);


        matchRules.setBothSidesClickProbability(randomHit((Double.valueOf(lovingheartCfg.executeStrategyProbability1) * 100)));
        matchRules.setBothSidesClickStrategyContent(lovingheartCfg.strategyTypeMap1);

        matchRules.setRobotClickLoveTime(robotClickLoveTime);
        matchRules.setRobotClickLoveProbability(randomHit((Double.valueOf(lovingheartCfg.executeStrategyProbability2) * 100)));
        matchRules.setUserClickLoveTime(userClickLoveTime);
        matchRules.setUserClickLoveProbability(randomHit((Double.valueOf(lovingheartCfg.executeStrategyProbability3) * 100)));

        // 机器人提问
        matchRules.setRobotAskingQuestionsTime(robotAskingQuestionsTime);
        matchRules.setRobotAskingQuestionsProbability(randomHit((Double.valueOf(qaCfg.probability1) * 100)));


        // 机器人提问后
        matchRules.setAfterRobotAsksQuestionTime(afterRobotAsksQuestionTime);
        matchRules.setAfterRobotAsksQuestionProbability(randomHit((Double.valueOf(qaCfg.probability2) * 100)));

        // 机器人回复问题
        matchRules.setRobotReplyQuestionTime(robotReplyQuestionTime);
        matchRules.setRobotReplyProbability(randomHit((Double.valueOf(qaCfg.probability3) * 100)));

        // 用户提问后
        matchRules.setAfterTheUserAsksTime(afterTheUserAsksTime);
        matchRules.setAfterTheUserAsksProbability(randomHit((Double.valueOf(qaCfg.probability4) * 100)));

        // Same avatar fallback as setUserInfo: the IM user info first, otherwise the account's
        // head URL.
        if (info != null) {
            matchRules.setMyHeadUrl(info.getAvatar());
        } else {
            matchRules.setMyHeadUrl(UserInfoManager.getInstance().getHeadUrl());
        }
        // 划扣提示信息
        matchRules.setChargeForPromptTime(dataBean.judgeAccountBalanceSeconds);
    }

    @Override
    public GoMatchInfoBean.DataBean.UserInfoBean getUserInfo() {
        return userInfo;
    }

    @Override
    public MatchRulesBean getMatchRules() {
        return matchRules;
    }
}
