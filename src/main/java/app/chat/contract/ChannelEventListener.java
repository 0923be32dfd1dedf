/*
 * Receives real-time call events from the Agora RTM and RTC SDK types. It covers peer online
 * status, each stage of an outgoing call invitation (LocalInvitation) and an incoming one
 * (RemoteInvitation), and channel, remote-user, video-frame and statistics events.
 */
package app.chat.contract;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

import java.util.Map;

public interface ChannelEventListener {
    void onPeersOnlineStatusChanged(Map<String, Integer> map);

    void onLocalInvitationRefused(LocalInvitation localInvitation, String response);

    void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode);

    void onRemoteUserJoined(int uid, int elapsed);

    /**
     * Unlike the uid-based callbacks, this one carries a String peer id plus an int message type
     * and message id.
     */
    void onJoinChannelSuccess(String peerId, int messageType, int msgId);

    void onLocalInvitationReceivedByPeer(LocalInvitation call);

    void onRtcStatsReceived(IRtcEngineEventHandler.RtcStats stats);

    void onConnectionStateChanged(int state, int reason);

    void onLocalInvitationAccepted(LocalInvitation localInvitation, String response);

    void onLocalInvitationCanceled(LocalInvitation localInvitation);

    void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation);

    void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation);

    void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode);

    void onRemoteInvitationReceived(RemoteInvitation remoteInvitation);

    void onRemoteInvitationRefused(RemoteInvitation remoteInvitation);

    /**
     * Receives the same RtcStats type as onRtcStatsReceived, passed when the channel is left.
     */
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onFirstRemoteVideoFrame(int uid, int state, int reason, int elapsed);


    void onUserMuted(int uid, boolean muted);

    void onUserOffline(int uid, int state);
}
