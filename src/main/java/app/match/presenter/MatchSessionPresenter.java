/*
 * Holds the state of one match session and relays custom IM notifications to the question list
 * view. setUserInfo copies the matched user's fields into plain strings. setMatchRules marks the
 * match as a robot match and may overwrite channel, rtcToken and myAvatar, and the getters then
 * read those fields. setContext creates the chat session and sender and registers a NIM custom
 * notification observer, which onDestroy unregisters; setContext has to run before notifyLike,
 * which uses the session and sender it creates.
 */
package app.match.presenter;

import android.content.Context;
import android.util.Log;

import app.account.UserInfoManager;
import app.session.BasePresenter;
import app.chat.message.ChatMessageSender;
import app.chat.message.SessionInfo;
import app.im.FriendManager;
import app.match.view.MatchInfoView;
import app.match.view.MatchQuestionListView;
import app.util.JsonMapParser;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;
import com.ralvadex.seeuchat.entity.match.MatchRulesBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

public class MatchSessionPresenter extends BasePresenter<MatchQuestionListView> implements MatchInfoView {
    public GoMatchInfoBean.DataBean.UserInfoBean userInfo;
    public MatchRulesBean matchRules;
    public ChatMessageSender chatSender;
    public SessionInfo chatSession;

    /**
     * Empty until setUserInfo or setMatchRules fills them, so getters called earlier return empty
     * strings.
     */
    public String userName = "";
    public String account = "";
    public String channel = "";
    public String rtcToken = "";
    public String videoUrl = "";
    public String headUrl = "";
    public String state = "";
    public String myAvatar = "";

    public int chargeForPromptTime;

    /**
     * Set to true by setMatchRules; nothing in this class sets it back to false.
     */
    public boolean matchRobot = false;

    private Observer<CustomNotification> notificationObserver;

    public MatchSessionPresenter(MatchQuestionListView view) {
        super(view);

    }

    @Override
    public void setUserInfo(GoMatchInfoBean.DataBean.UserInfoBean userInfo) {
        // userInfo must not be null, since its fields are read right away.
        this.userInfo = userInfo;
        userName = userInfo.name;
        account = userInfo.accid;
        channel = userInfo.channel;
        rtcToken = userInfo.rtcToken;
        headUrl = userInfo.headUrl;
        videoUrl = userInfo.videoUrl;
        state = userInfo.state;
        myAvatar = userInfo.myAvatar;
        chargeForPromptTime = userInfo.chargeForPromptTime;
        Log.d("TTT", " userName " + userName);
        Log.d("TTT", " account " + account);
        Log.d("TTT", " channel " + channel);
        Log.d("TTT", " state " + state);
        Log.d("TTT", " myAvatar " + myAvatar);
        Log.d("TTT", " mediaUrl " + videoUrl);
    }

    @Override
    public String getMyHeadUrl() {
        return myAvatar;
    }

    @Override
    public GoMatchInfoBean.DataBean.UserInfoBean getUserInfo() {
        return userInfo;
    }

    @Override
    public int getChargeForPromptTime() {
        return chargeForPromptTime;
    }

    @Override
    public void setMatchRules(final MatchRulesBean matchRules) {
        // The flag is set before the null check, so even null rules mark the match as a robot
        // match.
        matchRobot = true;

        // With null rules nothing else changes; the earlier values stay in place.
        if (matchRules == null) {
            return;
        }
        this.matchRules = matchRules;
        // Only non-null values replace what setUserInfo stored; account, userName and headUrl keep
        // their earlier values.
        if (null != matchRules.channel) {
            channel = matchRules.channel;
        }
        if (null != matchRules.rtcToken) {
            rtcToken = matchRules.rtcToken;
        }
        if (null != matchRules.myAvatar) {
            myAvatar = matchRules.myAvatar;
        }
        Log.d("TTT", " matchRobot " + matchRobot);
        Log.d("TTT", " account " + account);
        Log.d("TTT", " channel " + channel);
        Log.d("TTT", " matchingTime " + matchRules.matchingTime);
    }


    @Override
    public void notifyLike(String message) {
        // Each call points the session at the matched account as a P2P conversation, then sends
        // the notification to that same account; chatSession is null until setContext has run.
        chatSession.setName(account);
        chatSession.setDescription(UserInfoManager.getInstance().getAccid());
        chatSession.setSessionType(SessionTypeEnum.P2P);
        chatSession.setSessionId(account);
        chatSender.sendNotification(account, message);
    }

    @Override
    public String getHeadUrl() {
        return headUrl;
    }

    @Override
    public void setContext(Context context) {
        // This local NIM user info is a different object from the userInfo field and goes into the
        // new session.
        NimUserInfo userInfo = FriendManager.getInstance().getUserInfo2();

        chatSession = new SessionInfo();
        chatSession.setUserInfo(userInfo);
        chatSender = new ChatMessageSender(context, chatSession);
        // 监听自定义通知
        notificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {

                Log.d("TTT", " observeCustomNotification 收到自定义通知 " + customNotification.getContent());

                // The content is parsed to a map first; a Content value of WomenLike or
                // LoveEachOther is handled as a like signal, and anything else is parsed again as
                // a SeeUMessageBean.
                Map<String, Object> contentMap = JsonMapParser.jsonToMap(customNotification.getContent());

                if (null != contentMap.get("Content") && contentMap.get("Content").equals("WomenLike")) {
                    //女士喜欢你
                    if (getView() != null) {
                        getView().onPeerLike();
                    }
                } else if (null != contentMap.get("Content") && contentMap.get("Content").equals("LoveEachOther")) {
                    //你们互相喜欢
                    if (getView() != null) {
                        getView().onMutualLike();
                    }
                } else {
                    //消息解析
                    SeeUMessageBean seeUMessageBean = com.alibaba.fastjson.JSON.parseObject(customNotification.getContent(), SeeUMessageBean.class);
                    if (seeUMessageBean != null) {
                        if (seeUMessageBean.msg != null) {
                            // Only message type 12 is acted on, and its questions list goes to the
                            // view; other types are ignored.
                            if (seeUMessageBean.msg.type == 12) {
                                Log.d("TTT", " observeCustomNotification 收到自定义通知 " + seeUMessageBean.msg.data.questions);
                                if (getView() != null) {
                                    getView().onQuestionsLoaded(seeUMessageBean.msg.data.questions);
                                }
                            }
                        }
                    }
                }
            }
        };
        // Passing true registers the observer; onDestroy passes false with the same instance to
        // remove it, so the field must keep that instance.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, true);
    }

    @Override
    public void onDestroy() {
        // The null check covers a presenter destroyed before setContext ran.
        if (notificationObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, false);
        }
        super.onDestroy();
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getRoomId() {
        // The room id is the channel, which setMatchRules may have replaced.
        return channel;
    }

    @Override
    public String getName() {
        return userName;
    }

    @Override
    public String getRtcToken() {
        return rtcToken;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public MatchRulesBean getMatchRules() {
        return matchRules;
    }

    @Override
    public boolean isRobotMatch() {
        return matchRobot;
    }

}
