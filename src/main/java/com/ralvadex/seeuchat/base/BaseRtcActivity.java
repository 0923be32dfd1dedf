/*
 * Connects activities to the app-wide Agora session held by SeeUApplication. Each activity adds
 * itself as a ChannelEventListener in onStart and removes itself in onStop and again in onDestroy.
 * It exposes getters for the session's RTC engine, RTM client, RTM call manager, invitation holder
 * and telecom call manager. joinChannel and applyVideoConfig act on the shared RtcEngine, so they
 * affect whatever call the session holds. The channel callbacks are empty defaults for subclasses
 * to override; only onConnectionStateChanged does anything, and it just logs.
 */
package com.ralvadex.seeuchat.base;

import android.util.Log;

import app.config.AppConfig;
import app.call.manager.InvitationHolder;
import app.call.manager.TelecomCallManager;
import app.chat.contract.ChannelEventListener;
import app.account.UserInfoManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;

import java.util.Map;

/**
 * Activity base that receives channel events from the application's Agora session while it is
 * started.
 */
public abstract class BaseRtcActivity extends BaseActivity implements ChannelEventListener {

    /**
     * Built from BaseActivity rather than this class, so log lines from every subclass share the
     * tag "BaseActivity".
     */
    public static final String TAG = BaseActivity.class.getSimpleName();

    public final void registerListener(ChannelEventListener listener) {
        getSeeUApplication().getAgoraSession().addMessageCallback(listener);
    }

    public final void unregisterListener(ChannelEventListener listener) {
        getSeeUApplication().getAgoraSession().removeMessageCallback(listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listening only between onStart and onStop means channel events that arrive while the
        // activity is stopped do not reach it.
        registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListener(this);
    }

    /**
     * The RTC uid comes from the account id through Integer.valueOf, which throws
     * NumberFormatException if the id is not numeric or does not fit in an int.
     */
    public void joinChannel(String channel, String token) {

        Log.d(TAG, " 声网 Token " + token);
        Log.d(TAG, " 声网 channel " + channel);
        getRtcEngine().joinChannel(
                token,
                channel,
                "",
                Integer.valueOf(UserInfoManager.getInstance().getAccid())
        );

    }



    public SeeUApplication getSeeUApplication() {
        // The cast throws ClassCastException unless the application object is a SeeUApplication.
        return (SeeUApplication) getApplication();
    }


    public InvitationHolder getInvitationHolder() {
        return getSeeUApplication().getAgoraSession().getInvitationHolder();
    }

    public TelecomCallManager getTelecomCallManager() {
        return getSeeUApplication().getAgoraSession().getTelecomCallManager();
    }

    public RtcEngine getRtcEngine() {
        return getSeeUApplication().getAgoraSession().getRtcEngine();
    }

    public RtmCallManager getRtmCallManager() {
        return getSeeUApplication().getAgoraSession().getCallManager();
    }

    public RtmClient getRtmClient() {
        return getSeeUApplication().getAgoraSession().getRtmClient();
    }

    /**
     * Both values are array indices, so getVideoDimensionIndex and getMirrorModeIndex must stay within the sizes of
     * videoDimensions and profileModes.
     */
    public void applyVideoConfig() {
        // Uses 15 fps, standard bitrate and fixed portrait orientation, with resolution and mirror
        // mode read from the TelecomCallManager's current indices. A later change to those indices
        // takes effect only when this method runs again.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                AppConfig.videoDimensions[getTelecomCallManager().getVideoDimensionIndex()],
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        );
        configuration.mirrorMode = AppConfig.profileModes[getTelecomCallManager().getMirrorModeIndex()];
        getRtcEngine().setVideoEncoderConfiguration(configuration);
    }

    @Override
    public void onRemoteUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {

    }

    @Override
    public void onRtcStatsReceived(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        // Only logs the new state and reason; subclasses override this to react.
        Log.i(TAG, "onConnectionStateChanged status:" + state + " reason:" + reason);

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
    public void onUserOffline(int uid, int state) {

    }
}
