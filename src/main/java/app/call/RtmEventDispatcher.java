/*
 * Acts as the single event handler for the RTC engine and for the RTM client and call layers,
 * relaying each callback to a list of listeners. Only the last listener in the list receives an
 * event, so the most recently added listener gets every relayed event while earlier ones stay
 * registered but silent. RTM file, image and plain messages, media progress and token expiry are
 * only logged. An incoming remote invitation while the app is in the background brings the app
 * forward and re-delivers the invitation through a handler one second later, so a listener
 * registered during that gap can receive it.
 */
package app.call;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.chat.contract.ChannelEventListener;
import app.foreground.ForegroundCallbacks;
import app.util2.AppHelper;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RtmEventDispatcher extends IRtcEngineEventHandler implements RtmClientListener, RtmCallEventListener {

    private static final String TAG = "声网";

    /**
     * Registration order matters: each forwarding method reads the last element, so adding a
     * listener makes it the sole receiver until it is removed, after which the previous one takes
     * over again.
     */
    public List<ChannelEventListener> listeners = new ArrayList<>();

    /**
     * Duplicates are rejected through contains, which uses equals; re-adding a registered listener
     * does not move it to the end, so with [A, B] a call to addListener(A) keeps [A, B] and B
     * still receives events.
     */
    public void addListener(ChannelEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not registered leaves the list unchanged.
     */
    public void removeListener(ChannelEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        // The size is read once and reused for the index: a size of 0 skips forwarding, and with a
        // size of 3 the event goes to index 2 only.
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onConnectionStateChanged(state, reason);
        }
        Log.d(TAG, "onConnectionStateChanged   ：" + "status " + state + " reason " + reason);
    }

    /**
     * Peer file messages are logged only and never reach a listener.
     */
    @Override
    public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {
        Log.d(TAG, "onFileMessageReceivedFromPeer  ");

    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onFirstRemoteVideoFrame(uid, width, height, elapsed);

        }
        Log.d(TAG, "onFirstRemoteVideoFrame   ");

    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {
        Log.d(TAG, "onImageMessageReceivedFromPeer  ");

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        int size = listeners.size();
        // This forwards join success under the listener's onJoinChannelSuccess name; the log runs
        // only when a listener exists.
        if (size > 0) {
            listeners.get(size - 1).onJoinChannelSuccess(channel, uid, elapsed);

            Log.d(TAG, "onJoinChannelSuccess   ：加入频道成功 " + " channel " + channel + " uid " + uid + " elapsed " + elapsed);

        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onLeaveChannel(stats);
        }
        Log.d(TAG, "onLeaveChannel   ：" + "status " + stats);

    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onLocalInvitationAccepted(localInvitation, response);

        }
        // The log line calls getResponse on the invitation, so a null invitation throws here after
        // forwarding has already happened.
        Log.d(TAG, "onLocalInvitationAccepted 接受本地邀请 " + " ：localInvitation " + localInvitation.getResponse() + " response " + response + " size " + size);

    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onLocalInvitationCanceled(localInvitation);
        }
        Log.d(TAG, "onLocalInvitationCanceled   取消本地邀请后" + "：localInvitation " + localInvitation.getResponse()+ " size " + size);

    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int status) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onLocalInvitationFailure(localInvitation, status);
        }
        Log.d(TAG, "onLocalInvitationFailure 关于本地邀请失败  ：localInvitation " + localInvitation.getResponse()
                + " errorCode " + status);

    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onLocalInvitationReceivedByPeer(localInvitation);
        }
        Log.d(TAG, "onLocalInvitationReceivedByPeer   对等方收到的本地邀请：localInvitation " + localInvitation.getResponse()+ " size " + size);

    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onLocalInvitationRefused(localInvitation, response);
        }
        Log.d(TAG, "onLocalInvitationRefused  拒绝当地邀请 " + "：localInvitation " + localInvitation.getResponse() + " response "
                + response+ " size " + size);

    }

    /**
     * Media download and upload progress are logged only.
     */
    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {
        Log.d(TAG, "onMediaDownloadingProgress  ");

    }

    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {
        Log.d(TAG, "onMediaUploadingProgress  ");

    }

    /**
     * Plain peer messages are logged only and never reach a listener.
     */
    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String s) {
        Log.d(TAG, "onMessageReceived  ");

    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> status) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onPeersOnlineStatusChanged(status);
        }
        Log.d(TAG, "onPeersOnlineStatusChanged   ：" + "status " + status);

    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onRemoteInvitationAccepted(remoteInvitation);
        }
        Log.d(TAG, "onRemoteInvitationAccepted  接受远程邀请时 ：" + "remoteInvitation " + remoteInvitation.getResponse()+ " size " + size);

    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onRemoteInvitationCanceled(remoteInvitation);
        }
        Log.d(TAG, "onRemoteInvitationCanceled  取消远程邀请时 ：" + "remoteInvitation " + remoteInvitation.getResponse());

    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onRemoteInvitationFailure(remoteInvitation, errorCode);
        }
        Log.d(TAG, "onRemoteInvitationFailure 关于远程邀请失败  ：" + "remoteInvitation " + remoteInvitation.getResponse());

    }


    /**
     * 收到远程邀请
     */
    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        // The size is captured before the background check, so the log reports the listener count
        // at arrival time.
        int size = listeners.size();

        // In the background branch the listener is not called at once even if listeners exist;
        // delivery is deferred to the handler. In the foreground with no listeners the invitation
        // is only logged.
        if (ForegroundCallbacks.getInstance().isBackground()) {
            //App被切到后台，拉回前台
            AppHelper.bringAppToFront();

            //开启handle接受消息
            Message msg = new Message();
            msg.obj = remoteInvitation;
            // The one-second delay gives the app time to come to the front before the invitation,
            // carried as the message's obj, is handed on.
            handler.sendMessageDelayed(msg,1000);

        } else if (size > 0) {
            listeners.get(size - 1).onRemoteInvitationReceived(remoteInvitation);

        }

        // isBackground is queried a second time here, so the logged status can differ from the
        // branch taken if the state changed in between.
        Log.d(TAG, "onRemoteInvitationReceived  收到远程邀请时 ：" + "remoteInvitation " + remoteInvitation.getResponse() + " status  " + ForegroundCallbacks.getInstance().isBackground() + " size " + size);

    }



    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this dispatcher,
     * so handleMessage runs on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //延时后把远程邀请交给最新的监听器
            RemoteInvitation remoteInvitation2 = (RemoteInvitation) msg.obj;
            Log.i("声网" , " 收到延时消息 " + remoteInvitation2.getContent() + " mListeners "+getListeners(RtmEventDispatcher.this).size());
            // Both the size and the emptiness check read the same list, since getListeners returns
            // this field; the receiving listener is chosen at delivery time, not when the
            // invitation arrived.
            int size = listeners.size();
            if (getListeners(RtmEventDispatcher.this).size() > 0) {
                listeners.get(size - 1).onRemoteInvitationReceived(remoteInvitation2);
            }

        }
    };

    /**
     * Returns the live list itself, so callers that modify it change which listener receives
     * events.
     */
    public static List getListeners(RtmEventDispatcher rtmEventDispatcher) {
        return rtmEventDispatcher.listeners;
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onRemoteInvitationRefused(remoteInvitation);
        }
        Log.d(TAG, "onRemoteInvitationRefused  拒绝远程邀请 ：" + "remoteInvitation " + remoteInvitation.getResponse()+ " size " + size);

    }

    /**
     * Statistics are forwarded under onRtcStatsReceived and, unlike most callbacks here, are not
     * logged.
     */
    @Override
    public void onRtcStats(RtcStats rtcStats) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onRtcStatsReceived(rtcStats);
        }

    }

    /**
     * Token expiry is logged only; no listener is notified.
     */
    @Override
    public void onTokenExpired() {
        Log.d(TAG, "onTokenExpired  ");

    }

    /**
     * Remote joins are forwarded as onRemoteUserJoined with the same uid and elapsed values.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onRemoteUserJoined(uid, elapsed);
        }
        Log.d(TAG, "onUserJoined   ：已加入用户 " + uid);
    }

    /**
     * A remote video mute change is forwarded as onUserMuted.
     */
    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onUserMuted(uid, muted);
        }
        Log.d(TAG, "onUserMuteVideo   ");

    }

    /**
     * The offline reason is passed as the listener's state.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        int size = listeners.size();
        if (size > 0) {
            listeners.get(size - 1).onUserOffline(uid, reason);
        }
        Log.d(TAG, "onUserOffline   ：离线用户 ");

    }


}
