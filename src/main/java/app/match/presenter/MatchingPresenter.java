/*
 * Drives one matching session: startMatching sends the match request and starts a one-second
 * countdown on the main thread, retrying the request when a round expires unmatched, while the
 * custom-notification observer registered by initMatching catches a peer's MatchSuccess message.
 * Either success path sets isMatchSuccess2, records the peer's userId and cancels the countdown;
 * the notification path also fetches the peer's profile for showMatchedUser. stopMatching tells
 * the peer the match is cancelled and asks the server to stop, and onDestroy unregisters the
 * observer. initMatching must run first, since the helpers it creates are used by
 * sendMatchSuccess, cancelMatchMessage and stopMatching.
 */
package app.match.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralvadex.seeuchat.entity.im.ProfileInfoBean;
import com.ralvadex.seeuchat.entity.match.GoMatchInfoBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.account.UserInfoManager;
import app.chat.message.ChatMessageSender;
import app.chat.message.SessionInfo;
import app.http.HttpCallback;
import app.http.HttpRequests;
import app.im.FriendManager;
import app.match.view.GoMatchView;
import app.match.view.MatchingView;
import app.model.ApiResponse;
import app.util.JsonMapParser;
import app.util3.SignUtil;
import androidx.lifecycle.LifecycleOwner;
import app.session.BasePresenter;

import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class MatchingPresenter extends BasePresenter<GoMatchView> implements MatchingView {
    /**
     * Session used for outgoing notifications; created by initMatching and pointed at the peer
     * before each send.
     */
    public SessionInfo imHelper;
    public ChatMessageSender notifyHelper;

    /***
     * 是否匹配成功
     */
    public boolean isMatchSuccess2 = false;

    /** 重新匹配的次数 */
    public int matchNumber = 0;

    /**
     * Matching type from startMatching, kept so an expired round can repeat the same request.
     */
    public String anchorId;

    /**
     * Peer account id, set by a successful start response or an incoming MatchSuccess
     * notification; cancelMatchMessage sends to it.
     */
    public String userId;

    /**10秒时长*/
    public  int countdown = 10;

    /**
     * Main-looper handler, so countdown ticks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept so onDestroy can unregister the same observer instance.
     */
    private Observer<CustomNotification> matchObserver;

    public MatchingPresenter(GoMatchView view) {
        super(view);
    }

    @Override
    public void initMatching(Context context) {
        NimUserInfo info = FriendManager.getInstance().getUserInfo2();
        imHelper = new SessionInfo();
        imHelper.setUserInfo(info);
        notifyHelper = new ChatMessageSender(context, imHelper);

        matchObserver = new Observer<CustomNotification>() {
                    @Override
                    public void onEvent(CustomNotification customNotification) {
                        Map map = JsonMapParser.jsonToMap(customNotification.getContent());
                        Log.d("TTT", " 匹配中收到自定义通知 " + customNotification.getContent());
                        // Only a notification whose Content is exactly MatchSuccess ends matching;
                        // any other one is logged and ignored.
                        if (map.get("Content") != null && map.get("Content").equals("MatchSuccess")) {
                            onMatchSuccess((String) map.get("UserId"), (String) map.get("channel"));
                        }
                    }
                };
        // true registers the observer; onDestroy passes false with the same instance to remove it.
        NIMClient.getService(MsgServiceObserve.class).
                observeCustomNotification(matchObserver, true);
    }

    @Override
    public void onDestroy() {
        if (matchObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(matchObserver, false);
        }
        super.onDestroy();
    }

    @Override
    public void stopMatching(int type) {
        // The peer is told CancelMatch before the server request, so it goes out even when that
        // request fails.
        cancelMatchMessage();
        String url  = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/matching/stop";
        TreeMap<String, String> params = new TreeMap<>();
        WeakHashMap headers = new WeakHashMap();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", System.currentTimeMillis() + "");
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_SECRET"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());
        // getView() is cast to LifecycleOwner, so the view must implement it.
        HttpRequests.postFormRequest(url,  headers, params, (LifecycleOwner) getView(), ApiResponse.class,
                new HttpCallback() {
            @Override
            public void onError() {
                getView().showError(type);
            }

            @Override
            public void onSuccess(Object object) {
                ApiResponse response = (ApiResponse) object;
               // 1000 means stopped and 1102 an expired login; any other code is reported through
               // showError with the same type, as a network failure is.
               if (response.code == 1000){
                   getView().onMatchStopped(type);
               }else if (response.code == 1102){
                   getView().onLoginExpired();
               }else {
                   getView().showError(type);
               }
            }
        });

    }

    @Override
    public void cancelCountdown() {
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    public void startMatching(String anchorId) {
        this.anchorId = anchorId;
        // Cancelling first leaves a single pending tick when this is called again by the
        // countdown's retry; the immediate post runs the first tick at once, so countdown is 9
        // right away and reaches 0 about nine seconds after the start.
        cancelCountdown();
        if (handler != null) {
            countdown = 10;
            handler.post(countdownRunnable);
        }

        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/matching/target";
        TreeMap<String, String> params = new TreeMap<>();
        // TreeMap keeps keys sorted, so matchingType precedes typeLabelId when the map is signed
        // and sent.
        params.put("matchingType", anchorId);
        String labelId = String.valueOf(UserInfoManager.getInstance().getTypeLabelId());
        params.put("typeLabelId", labelId);
        WeakHashMap headers = new WeakHashMap();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", System.currentTimeMillis() + "");
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_SECRET"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());

        HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(), GoMatchInfoBean.class, new HttpCallback() {
            @Override
            public void onError() {
                getView().onNetworkError();
            }

            @Override
            public void onSuccess(Object object) {
                GoMatchInfoBean matchInfoBean = (GoMatchInfoBean) object;
                int code = matchInfoBean.code;
                // On 1000 the countdown stops and the response's peer becomes userId; 1102 means
                // the login expired, and any other code is handled like a network error.
                if (code == 1000){
                    isMatchSuccess2 = true;
                    userId = matchInfoBean.data.userInfo.accid;
                    getView().onStartSuccess(matchInfoBean.data);
                    cancelCountdown();
                }else if (code == 1102){
                    getView().onLoginExpired();
                }else {
                    getView().onNetworkError();
                }
            }
        });
    }

    @Override
    public void sendMatchSuccess(String userId, String channelId) {
        // Points the shared session at the peer (session id and name are the peer id, description
        // is the local account id) before sending MatchSuccess with the channel id.
        imHelper.setName(userId);
        imHelper.setDescription(UserInfoManager.getInstance().getAccid());
        imHelper.setSessionType(SessionTypeEnum.P2P);
        imHelper.setSessionId(userId);
        notifyHelper.sendChannelNotification(userId, channelId, "MatchSuccess");
    }

    /**
     * Each run schedules the next tick one second ahead before counting down, and removes it at
     * zero. With no match, matchNumber goes 0 to 4 over four expired rounds, and the fifth expiry
     * finds 4 > 3 and calls stopMatching(1), so at most five requests run.
     */
    public  Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            countdown--;
            if (countdown <= 0) {
                handler.removeCallbacks(countdownRunnable);
                // 已匹配成功或重试次数用完时停止匹配, 否则重新匹配
                if (isMatchSuccess2 || matchNumber > 3) {
                    stopMatching( 1);
                } else {
                    matchNumber++;
                    countdown = 10;
                    handler.post(countdownRunnable);
                    startMatching(anchorId);
                }
            }
            Log.i("TTT", "重新开始匹配时间 " + countdown + "" + " matchNumber " + matchNumber + " isMatchSuccess " + isMatchSuccess2);
        }
    };




    /**
     * @param userId  拿到UserId获取用户的信息
     * @param channel 获取渠道
     */
    public void requestUserInfo(final String userId, final String channel) {
        // A reply code other than 1000 leads to no view call; only a request failure reaches
        // onNetworkError.
        String url = "https://" + UserInfoManager.getInstance().getGateInfoIpPort() + "/app/anchor/streamer/info";
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", userId);
        WeakHashMap headers = new WeakHashMap();
        headers.put("AppId", "YOUR_APP_ID");
        headers.put("CurTime", System.currentTimeMillis() + "");
        headers.put("sign", SignUtil.sign(params, "YOUR_SIGN_SECRET"));
        headers.put("Token", UserInfoManager.getInstance().getUserToken());


        Log.d("HTTP  成功 ", "CurTime" + System.currentTimeMillis());
        Log.d("HTTP  成功 ", "sign" + SignUtil.sign(params, "YOUR_SIGN_SECRET"));

        HttpRequests.postFormRequest(url, headers, params, (LifecycleOwner) getView(), ProfileInfoBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                ProfileInfoBean userInfoBean = (ProfileInfoBean) object;
                if (userInfoBean.code == 1000) {
                    GoMatchInfoBean.DataBean.UserInfoBean bean = new GoMatchInfoBean.DataBean.UserInfoBean();
                    // type is fixed at 2 on this path, and the channel comes from the notification
                    // rather than the profile.
                    bean.type = 2;
                    bean.accid = userId;
                    //  出生日期
                    bean.birthday = userInfoBean.data.userInfo.birthday;
                    //  性别
                    bean.gender = userInfoBean.data.userInfo.gender;
                    //  NickName
                    bean.name = userInfoBean.data.userInfo.nickname;
                    // 头像
                    bean.headUrl = userInfoBean.data.userInfo.headUrl;
                    //  在线状态
                    bean.state = userInfoBean.data.userInfo.state;
                    bean.channel = channel;
                    bean.photos = userInfoBean.data.userInfo.photoList;
                    // The view may be gone by the time the reply arrives, so it is checked before
                    // use.
                    if (getView() != null) {
                        getView().showMatchedUser(bean);
                    }

                }

            }

            @Override
            public void onError() {
                if (getView() != null) {
                    getView().onNetworkError();
                }
            }
        });
    }

    /**
     * 匹配成功
     *
     * @param userId  用户的id
     * @param channel 渠道
     */
    public final void onMatchSuccess(String userId, String channel) {
        // Same state change as a successful start, followed by a profile fetch for display.
        isMatchSuccess2 = true;
        this.userId = userId;
        cancelCountdown();
        requestUserInfo(userId, channel);
    }


    /**
     * userId stays null until a start succeeds or a MatchSuccess arrives.
     */
    public final void cancelMatchMessage() {
        imHelper.setName(userId);
        imHelper.setDescription(UserInfoManager.getInstance().getAccid());
        imHelper.setSessionType(SessionTypeEnum.P2P);
        imHelper.setSessionId(userId);
        notifyHelper.sendNotification(userId, "CancelMatch");
    }
}
