/*
 * Routes RTM logins and peer messages between clients of this one process, with no Agora
 * connection. The context, appId, token and send options are all ignored, and any non-empty user
 * id logs in.
 */
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Agora RTM 1.x client (io.agora.rtm:rtm-sdk is not served, and the real one
 * needs Agora's cloud and native code). Clients of one process find each other through a shared
 * registry of the user ids they logged in with: peer messages and call invitations go from one
 * client to the other, and every callback is posted to the main thread, as the SDK does.
 */
public abstract class RtmClient {
    /** Error code of a peer message whose peer is not logged in. */
    public static final int PEER_OFFLINE = 3;

    /**
     * Unlike the SDK, which reports connection changes to the listener, this stub never calls
     * onConnectionStateChanged, onTokenExpired or onPeersOnlineStatusChanged.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        return new LocalRtmClient(listener);
    }

    public abstract RtmMessage createMessage();

    public abstract void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback);

    public abstract void login(String token, String userId, ResultCallback<Void> callback);

    public abstract void logout(ResultCallback<Void> callback);

    public abstract RtmCallManager getRtmCallManager();

    static final Map<String, LocalRtmClient> ONLINE = new HashMap<>();
    private static Handler mainHandler;

    static synchronized void post(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    static synchronized LocalRtmClient online(String userId) {
        return userId == null ? null : ONLINE.get(userId);
    }

    static final class LocalRtmClient extends RtmClient {
        final RtmClientListener listener;
        final RtmCallManager callManager = new RtmCallManager(this);
        String userId;

        LocalRtmClient(RtmClientListener listener) {
            this.listener = listener;
        }

        @Override
        public RtmMessage createMessage() {
            return new RtmMessage() { };
        }

        @Override
        public void sendMessageToPeer(final String peerId, final RtmMessage message, SendMessageOptions options, final ResultCallback<Void> callback) {
            // A message reaches a peer only if that peer is logged in on a client in this same
            // process.
            final LocalRtmClient peer = online(peerId);
            final String from = userId;
            post(new Runnable() {
                @Override
                public void run() {
                    if (peer == null || from == null) {
                        if (callback != null) callback.onFailure(new ErrorInfo(PEER_OFFLINE, "peer " + peerId + " is offline"));
                        return;
                    }
                    if (message instanceof RtmImageMessage) {
                        peer.listener.onImageMessageReceivedFromPeer((RtmImageMessage) message, from);
                    } else {
                        peer.listener.onMessageReceived(message, from);
                    }
                    if (callback != null) callback.onSuccess(null);
                }
            });
        }

        @Override
        public void login(String token, final String userId, final ResultCallback<Void> callback) {
            if (userId == null || userId.isEmpty()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onFailure(new ErrorInfo(1, "invalid user id"));
                    }
                });
                return;
            }
            synchronized (RtmClient.class) {
                if (this.userId != null) ONLINE.remove(this.userId);
                this.userId = userId;
                ONLINE.put(userId, this);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onSuccess(null);
                }
            });
        }

        @Override
        public void logout(final ResultCallback<Void> callback) {
            synchronized (RtmClient.class) {
                if (userId != null && ONLINE.get(userId) == this) ONLINE.remove(userId);
                userId = null;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onSuccess(null);
                }
            });
        }

        @Override
        public RtmCallManager getRtmCallManager() {
            return callManager;
        }
    }
}
