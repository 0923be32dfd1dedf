/*
 * Connects fragments to the app-wide Agora session as channel-event listeners. Each fragment
 * registers in onStart and unregisters in onStop, reaching the session through
 * SeeUApplication.getInstance() rather than through its host activity. All callbacks are empty
 * defaults for subclasses to override, except onRemoteUserJoined and onJoinChannelSuccess, which
 * only log.
 */
package com.ralvadex.seeuchat.base;

import android.util.Log;

import app.chat.contract.ChannelEventListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

import java.util.Map;

public abstract class BaseRtcFragment extends BaseFragment implements ChannelEventListener {

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {

    }

    @Override
    public void onRtcStatsReceived(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {

    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {

    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {

    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {

    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> peers) {

    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {

    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int state, int reason, int elapsed) {

    }

    @Override
    public void onUserMuted(int uid, boolean muted) {

    }

    @Override
    public void onUserOffline(int uid, int state) {

    }

    @Override
    public void onRemoteUserJoined(int uid, int elapsed) {
        // Logging only; a subclass that overrides this must call super to keep the log line.
        Log.i("声网", " Base中 onUserJoined");
    }

    @Override
    public void onJoinChannelSuccess(String uid, int error, int msgID) {
        Log.i("声网", " Base中 onJoinChannelSuccess");
    }

    public final void registerListener(ChannelEventListener listener) {
        // Goes through the application singleton, so it works without a cast of the host
        // activity's application.
        SeeUApplication.getInstance().getAgoraSession().addMessageCallback(listener);
    }

    public final void unregisterListener(ChannelEventListener listener) {
        SeeUApplication.getInstance().getAgoraSession().removeMessageCallback(listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Callbacks reach the fragment only while it is started, and nothing here unregisters in
        // onDestroy because onStop has already done so.
        registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterListener(this);
    }

}
