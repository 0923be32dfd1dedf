/*
 * Holds the Agora clients for one app session. init builds the RTC engine and the RTM client with
 * its call manager, all sharing one RtmEventDispatcher, plus a telecom call manager and an
 * invitation holder. Incoming peer messages go to every registered RtmClientListener, or into a
 * MessageStore while none is registered, and getMessages reads that cache. init must run before
 * login, logout, release and the callback methods, which use what it creates.
 */
package app.session;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.account.UserInfoManager;
import app.call.RtmEventDispatcher;
import app.call.manager.InvitationHolder;
import app.call.manager.TelecomCallManager;
import app.chat.contract.ChannelEventListener;

import com.ralvadex.seeuchat.R;

import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 声网通信
 */
public class AgoraSession {
    public static final String TAG = "c";

    public Context context;
    public SendMessageOptions messageOptions;
    /**
     * While this list is empty, incoming messages are stored in messageStore; once it has entries,
     * each message goes to every listener instead.
     */
    public List<RtmClientListener> listeners = new ArrayList<>();
    public MessageStore messageStore = new MessageStore();
    public TelecomCallManager telecomCallManager;
    public InvitationHolder invitationHolder;
    public RtcEngine rtcEngine;
    public RtmClient rtmClient;
    public RtmCallManager callManager;
    public RtmEventDispatcher eventListener;
    /**
     * Set by the login callbacks: true on success, false on failure.
     */
    public Boolean loggedIn = false;

    public AgoraSession(Context context) {
        this.context = context;
    }

    public TelecomCallManager getTelecomCallManager() {
        return telecomCallManager;
    }

    /**
     * Destroys the RtcEngine, then logs the RTM client out asynchronously and only logs the
     * result; needs init to have created rtmClient.
     */
    public void release() {
        RtcEngine.destroy();
        rtmClient.logout(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "rtm client logout success");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.i(TAG, "rtm client logout failed:" + errorInfo.getErrorDescription());
            }
        });
    }

    /**
     * Returns the messages cached while no listener was registered; a peer with none gets a new
     * empty list.
     */
    public List<RtmMessage> getMessages(String peerId) {
        return messageStore.getMessages(peerId);
    }

    public SendMessageOptions getSendOptions() {
        return messageOptions;

    }

    /**
     * A dispatcher set after init only changes where add/removeMessageCallback register; the
     * RtcEngine and call manager keep the one they got in init.
     */
    public void setEventDispatcher(RtmEventDispatcher dispatcher) {
        eventListener = dispatcher;
    }

    public InvitationHolder getInvitationHolder() {
        return invitationHolder;
    }

    /**
     * Components are created before the try block, so telecomCallManager and invitationHolder exist even if
     * engine setup throws. Any exception is only logged, which leaves rtcEngine, rtmClient or
     * callManager null from then on.
     */
    public void init() {
        final String appId = context.getString(R.string.agora_app_id);
        initComponents();
        try {
            eventListener = new RtmEventDispatcher();

            // The same dispatcher receives RTC engine events here and RTM call events below, so
            // both reach one set of ChannelEventListeners.
            rtcEngine = RtcEngine.create(context, appId, eventListener);
            rtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtcEngine.enableDualStreamMode(true);
            rtcEngine.enableVideo();

            rtmClient = RtmClient.createInstance(context, appId, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    Log.d(TAG, "Connection state changes to " + state +
                            " reason: " + reason);
                    for (RtmClientListener l : listeners) {
                        l.onConnectionStateChanged(state, reason);
                    }
                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) {
                    String text = message.getText();
                    Log.d(TAG, "Message received  from " + peerId + text);
                    // Image messages follow the text rule: cached per peer when no listener is
                    // registered, otherwise passed to each listener and not cached.
                    if (listeners.isEmpty()) messageStore.addMessage(message, peerId);
                    else
                        for (RtmClientListener l : listeners) l.onImageMessageReceivedFromPeer(message, peerId);
                }

                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> statusMap) {
                }

                @Override
                public void onFileMessageReceivedFromPeer(
                        RtmFileMessage fileMessage,
                        String peerId) {
                }

                @Override
                public void onMediaUploadingProgress(
                        RtmMediaOperationProgress progress,
                        long requestId) {

                }

                @Override
                public void onMediaDownloadingProgress(
                        RtmMediaOperationProgress progress,
                        long requestId) {

                }

                @Override
                public void onMessageReceived(RtmMessage message, String peerId) {
                    //没有设置监听时先缓存消息
                    if (listeners.isEmpty()) messageStore.addMessage(message, peerId);
                    else
                        for (RtmClientListener l : listeners)
                            l.onMessageReceived(message, peerId);
                }
            });

            callManager = rtmClient.getRtmCallManager();
            callManager.setEventListener(eventListener);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        // Created outside the try, so getSendOptions returns a non-null object after init even if
        // engine setup threw.
        messageOptions = new SendMessageOptions();
    }
    public final void initComponents() {
        telecomCallManager = new TelecomCallManager(context);
        invitationHolder = new InvitationHolder();

    }

    public boolean login(String account) {
        // An empty account falls back to the telecom manager's user account; account itself must
        // be non-null.
        if (account.isEmpty()) account = telecomCallManager.getUserAccount();
        // The login result's deviceId is used as the RTM token; an empty value or the literal
        // marker string below is passed as null.
        String token = UserInfoManager.getInstance().getLoginResult().deviceId;
        if (TextUtils.equals(token, "") || TextUtils.equals(token, "<#YOUR ACCESS TOKEN#>")) {
            token = null;
        }
        Log.i("LoginActivity", "rtm client login  UserId  :" + telecomCallManager.getUserAccount());
        String finalAccount = account;
        rtmClient.login(token, finalAccount, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i("LoginActivity ", " 声网登录成功");
                loggedIn = true;
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.i("LoginActivity ", " 声网登录失败 " + errorInfo.getErrorDescription());
                Log.i(TAG, "rtm client login failed:" + errorInfo.getErrorDescription());
                loggedIn = false;
            }
        });
        // rtmClient.login reports through its callback, so this returns loggedIn as it stands when
        // the call returns; the callbacks update it when the result arrives.
        return loggedIn;
    }

    public void logout() {
        rtmClient.logout(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i("LoginActivity ", " 声网退出登录成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.i("LoginActivity ", " 声网退出登录失败  " + errorInfo);
            }
        });
    }

    /**
     * Requires init or setEventDispatcher to have run first, since both methods use eventListener.
     */
    public void addMessageCallback(ChannelEventListener listener) {
        eventListener.addListener(listener);
    }

    public void addListener(RtmClientListener listener) {
        this.listeners.add(listener);
    }

    public void removeMessageCallback(ChannelEventListener listener) {
        eventListener.removeListener(listener);
    }


    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public RtmCallManager getCallManager() {
        return callManager;
    }

    public RtmClient getRtmClient() {
        return rtmClient;
    }
}
