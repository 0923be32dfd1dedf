/*
 * Bridges Agora RTM client callbacks to a single app-level listener. Connection-state changes,
 * peer text messages and peer image messages are passed on unchanged when a listener is set, and
 * are dropped otherwise. Every other callback has an empty body.
 */
package app.chat.rtm;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.Map;

public class RtmEventDispatcher implements RtmClientListener {
    public interface RtmEventListener {
        void onMessageReceived(RtmMessage rtmMessage, String peerId);

        void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId);

        void onConnectionStateChanged(int state, int reason);
    }

    /**
     * Holds at most one listener: setListener replaces it, and setting null turns forwarding off.
     * Events that arrive while it is null are lost, not queued.
     */
    public RtmEventListener listener;

    public void setListener(RtmEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        if (listener != null) {
            // The state and reason are forwarded as the raw ints from the SDK, with no mapping.
            listener.onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
        if (listener != null) {
            listener.onMessageReceived(rtmMessage, peerId);
        }
    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {
        if (listener != null) {
            listener.onImageMessageReceivedFromPeer(rtmImageMessage, peerId);
        }
    }

    // The following callbacks are not used and do nothing.
    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

    }

    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

    }

    @Override
    public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

    }


}
