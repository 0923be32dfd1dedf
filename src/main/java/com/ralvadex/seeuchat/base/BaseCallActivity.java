/*
 * Turns Agora RTM call-invitation callbacks and app notices into call state changes, peer messages
 * and call-screen launches. Invitation callbacks set or clear three flags in the shared CallStatus
 * singleton: invited, dialing and in call. Those flags decide whether an incoming invitation is
 * answered busy or opens ManyPeopleVideoChatActivity. placeCall, acceptCall, rejectCall,
 * cancelCall and hangUpCall each go through the RTM call manager. The last three then either post
 * a CallStatisticsBean on the EventBus (route mode, gated on a flag) or send a chat message to the
 * peer. The activity is its own ResultCallback and RtmChannelListener, and both of those only log.
 */
package com.ralvadex.seeuchat.base;

import android.content.Intent;
import android.util.Log;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.CallStatisticsBean;
import com.ralvadex.seeuchat.entity.im.CheckHomeEvent;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.main.activity.video.activity.ManyPeopleVideoChatActivity;
import com.ralvadex.seeuchat.main.activity.video.activity.NewRobotVideoActivity;

import app.event.IncomingCallEvent;
import app.event.CallScreenLaunchedEvent;
import app.im.CustomNotifier;
import app.im.SessionHelper;
import app.util.AnalyticsEvents;
import app.account.UserInfoManager;
import app.call.manager.CallStatus;
import app.chat.message.ChatMessageSender;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Passes itself as the ResultCallback<Void> to every call-manager request below, so the outcomes
 * of refuse, accept, send and cancel all land in onSuccess/onFailure.
 */
public abstract class BaseCallActivity extends BaseRtcActivity implements RtmChannelListener, ResultCallback<Void> {


    /**
     * Read only for logging in onVideoMessageReceived; it is public so subclasses can set it.
     */
    public boolean isRobotPlay = false;


    /**
     * Set from UserInfoManager.getAccid() when an invitation is accepted for display, and from the
     * userId argument in startVideoChatIfAvailable; startVideoChat's parameter of the same name
     * shadows it.
     */
    public String peerAccount = "";


    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        Log.i("BaseActivity", "onLocalInvitationCanceled 取消本地邀请后:" + localInvitation.getCalleeId());
        // Clearing invited here and in the next two callbacks lets a later incoming invitation
        // pass the busy check in onRemoteInvitationReceived.
        CallStatus.getInstance().setInvited(false);
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        super.onLocalInvitationRefused(localInvitation, response);
        Log.i("BaseActivity", "onLocalInvitationRefused 拒绝当地邀请:" + localInvitation.getCalleeId());
        CallStatus.getInstance().setInvited(false);
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {
        super.onLocalInvitationFailure(localInvitation, i);
        CallStatus.getInstance().setInvited(false);
        Log.w("BaseActivity", "onLocalInvitationFailure  关于本地邀请失败 :" + i);
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        super.onLocalInvitationReceivedByPeer(localInvitation);
        // Invited is set once the peer has the invitation, so any invitation that arrives
        // meanwhile is answered busy.
        CallStatus.getInstance().setInvited(true);
        Log.i("BaseActivity", "onLocalInvitationReceived  收到本地邀请" +
                "  Response:" + localInvitation.getResponse() +
                " CalleeId " + localInvitation.getCalleeId() +
                " ChannelId " + localInvitation.getChannelId() +
                " Content " + localInvitation.getContent() +
                " State " + localInvitation.getState()
        );
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationRefused(remoteInvitation);
        Log.i("BaseActivity", "onRemoteInvitationRefused from caller:" + "  拒绝远程邀请 " + remoteInvitation.getCallerId());
        // The refusal result goes to onSuccess/onFailure, which only log.
        getRtmCallManager().refuseRemoteInvitation(remoteInvitation, this);
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {

        Log.w("BaseActivity", "onRemoteInvitationReceived  收到远程邀请时 : "
                + " remoteInvitation " + remoteInvitation
                + "InviteState " + CallStatus.getInstance().isInvited()
                + " CallStatus " + CallStatus.getInstance().isDialing()
                + " Calling " + CallStatus.getInstance().isInCall()
        );

        // Reported before the busy check, so it counts every incoming invitation, busy or not.
        AnalyticsEvents.reportEvent("Anchor call");
        // Any one of dialing, in call or invited makes this side busy. The response is set to
        // "busy" before rejectCall refuses the invitation, and a "busy" notice goes to the caller.
        // rejectCall runs with isRoute false and type "41_VIDEO", so the caller gets a "Rejected"
        // signal message and IncomingCallEvent is posted.
        if (CallStatus.getInstance().isDialing() || CallStatus.getInstance().isInCall() || CallStatus.getInstance().isInvited()) {
            remoteInvitation.setResponse("busy");
            CustomNotifier.getInstance().sendPeerNotice("busy", remoteInvitation.getCallerId());
            rejectCall(remoteInvitation, "41_VIDEO", "Rejected", remoteInvitation.getCallerId(), false);
        } else {
            // Marking invited before launching the screen makes a second invitation that arrives
            // during the launch hit the busy branch. The invitation is kept in the holder. Its
            // content is used as the channel name, the caller id as the peer, role 1, and type
            // "real_call".
            CallStatus.getInstance().setInvited(true);
            getInvitationHolder().setRemoteInvitation(remoteInvitation);
            peerAccount = UserInfoManager.getInstance().getAccid();
            startVideoChat(remoteInvitation.getContent(), remoteInvitation.getCallerId(), 1, peerAccount, false, "real_call");
        }
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {
        super.onRemoteInvitationFailure(remoteInvitation, i);
        // A failed or cancelled remote invitation resets all three flags, the same as in
        // onRemoteInvitationCanceled, so the next invitation is not answered busy.
        CallStatus.getInstance().setDialing(false);
        CallStatus.getInstance().setInCall(false);
        CallStatus.getInstance().setInvited(false);
        Log.i("BaseActivity", "onRemoteInvitationFailure from caller:" + "  取消远程邀请时 " + remoteInvitation.getCallerId() + "  errorCode " + i);
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationCanceled(remoteInvitation);
        CallStatus.getInstance().setDialing(false);
        CallStatus.getInstance().setInCall(false);
        CallStatus.getInstance().setInvited(false);
        Log.i("BaseActivity", "onRemoteInvitationCanceled from caller:" + "  取消远程邀请时 " + remoteInvitation.getCallerId());
    }


    /**
     * Result callbacks for every call-manager request in this class; success and failure are only
     * logged, and no flag is changed here.
     */
    @Override
    public void onSuccess(Void aVoid) {
        Log.d("BaseActivity", "onSuccess  aVoid " + aVoid);
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        Log.d("BaseActivity", "onFailure  errorInfo " + errorInfo);
    }


    /**
     * The channel listener callbacks from here to onMemberLeft only log and keep no state.
     */
    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> list) {
        Log.d("BaseActivity", " 属性更新 onAttributesUpdated  list " + list);
    }

    @Override
    public void onMemberCountUpdated(int i) {
        Log.d("BaseActivity", " 会员人数更新 onMemberCountUpdated  i " + i);

    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
        Log.d("BaseActivity", " 收到消息 onMessageReceived  ");

    }

    @Override
    public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember member) {
        Log.d("BaseActivity", " 收到图像消息 onImageMessageReceived  ");

    }

    @Override
    public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember member) {
        Log.d("BaseActivity", " 收到文件消息 onImageMessageReceived  ");

    }

    @Override
    public void onMemberJoined(RtmChannelMember member) {
        Log.d("BaseActivity", " 在会员加入 onImageMessageReceived  ");

    }

    @Override
    public void onMemberLeft(RtmChannelMember member) {
        Log.d("BaseActivity", " onMemberLeft onImageMessageReceived  ");

    }

    @Override
    public void onUserOffline(int uid, int state) {
        Log.i("BaseActivity", "onUserOffline 用户离线");
    }


    @Override
    public void onRemoteUserJoined(int uid, int elapsed) {
        Log.i("BaseActivity", "onUserJoined 已加入用户");
    }

    @Override
    public void onJoinChannelSuccess(String fromUid, int elapsed, int uid) {
        Log.d("BaseActivity", "onJoinChannelSuccess  channel " + fromUid + " uid " + elapsed + " elapsed " + uid);

    }

    @Override
    public void onUserMuted(int uid, boolean muted) {
        Log.d("BaseActivity", "onUserMuteVideo  uid " + uid + " muted " + muted);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        super.onLeaveChannel(stats);
        Log.i("BaseActivity", "onLeaveChannel from caller:" + "  在休假频道上 " + stats.users);
    }

    /**
     * Refuses the invitation and records the outcome. With isRoute, a CallStatisticsBean is posted
     * only if still dialing, and the dialing flag is then cleared. Without it, a "3_VOICE" type
     * sends an attachment message and any other type sends a signal message, each followed by
     * IncomingCallEvent.
     */
    public void rejectCall(RemoteInvitation remoteInvitation, String type, String callStatus, String account, boolean isRoute) {

        // Reported before the null check, so the refusal is counted even when the call manager is
        // missing and nothing is refused.
        AnalyticsEvents.reportEvent("Anchor call_refuse");


        // With no call manager the method returns before refusing, messaging or posting anything.
        if (getRtmCallManager() == null) return;
        getRtmCallManager().refuseRemoteInvitation(remoteInvitation, this);
        // The session is opened even on the route path, which does not use the sender.
        ChatMessageSender sender = SessionHelper.startSession(account);
        if (isRoute) {
            // The dialing flag makes the statistics post happen at most once. After the first
            // route rejection clears dialing, a second call finds it false and posts nothing.
            if (CallStatus.getInstance().isDialing()) {
                EventBus.getDefault().post(new CallStatisticsBean(type, "0", callStatus, account));
                CallStatus.getInstance().setDialing(false);
            }
        } else {
            // Both message kinds carry callStatus as text and "0" as duration, and
            // IncomingCallEvent follows either one. This path leaves the dialing flag unchanged.
            if (type.equals("3_VOICE")) {
                SessionHelper.sendMessage4(sender.createAttachmentMessage(callStatus, "0"));
                EventBus.getDefault().post(new IncomingCallEvent());
            } else {
                SessionHelper.sendMessage4(sender.createSignalMessage(callStatus, "0"));
                EventBus.getDefault().post(new IncomingCallEvent());
            }
        }
        Log.d("BaseActivity", "======>拒绝接听 " + " type" + type + " callStatus " + callStatus + " isRoute " + isRoute + " peer " + account);
    }

    public void placeCall(String peerUid, String channelId) {


        // The channel id travels as the invitation content. On the receiving side,
        // onRemoteInvitationReceived passes that content to startVideoChat as the channel name.
        LocalInvitation localInvitation = getRtmCallManager().createLocalInvitation(peerUid);//被邀请人
        localInvitation.setContent(channelId);
        getRtmCallManager().sendLocalInvitation(localInvitation, this);
        // Held so that cancelCall can later find and cancel this invitation.
        getInvitationHolder().setLocalInvitation(localInvitation);
        // Dialing is set right after sending. From then on, incoming invitations are answered busy
        // and the route branches of rejectCall and cancelCall can post statistics.
        CallStatus.getInstance().setDialing(true);
        Log.d("BaseActivity", "======>拨打电话 呼叫状态 CallStatus " + CallStatus.getInstance().isDialing() + " peerUid " + peerUid);
    }

    public void cancelCall(String mode, String call_status, String peer, boolean isRoute) {


        if (getRtmCallManager() == null) return;
        // With no held local invitation nothing happens, not even the CheckHomeEvent post.
        if (getInvitationHolder().getLocalInvitation() != null) {
            getRtmCallManager().cancelLocalInvitation(getInvitationHolder().getLocalInvitation(), this);
            // A "Rejected" status only cancels and posts CheckHomeEvent, with no statistics and no
            // message. On the route path the bean is posted only while dialing, then dialing is
            // cleared. The non-route path sends a signal message with duration "0" and leaves
            // dialing set.
            if (!call_status.equals("Rejected")) {
                if (isRoute) {
                    if (CallStatus.getInstance().isDialing()) {
                        EventBus.getDefault().post(new CallStatisticsBean(mode, "0", call_status, peer));
                        CallStatus.getInstance().setDialing(false);
                    }
                } else {
                    SessionHelper.sendMessage4(SessionHelper.startSession(peer).createSignalMessage(call_status, "0"));
                }
            }
            EventBus.getDefault().post(new CheckHomeEvent());
            Log.d("BaseActivity", "======>取消拨打  callStatus " + call_status + " type " + mode + " isRoute " + isRoute);
        }
    }

    public void acceptCall(RemoteInvitation remoteInvitation, String mode, String peer) {
        AnalyticsEvents.reportEvent("Anchor call_answer");
        // Analytics is reported first, so an answer is counted even when a null manager or
        // invitation makes this return early.
        if (getRtmCallManager() == null || remoteInvitation == null) return;
        getRtmCallManager().acceptRemoteInvitation(remoteInvitation, BaseCallActivity.this);
        // In call is set as soon as the accept request is sent, before its result arrives in
        // onSuccess/onFailure.
        CallStatus.getInstance().setInCall(true);
        Log.d("BaseActivity", "======>接听电话 " + "通话中 Calling " + CallStatus.getInstance().isInCall());
    }

    @Override
    public void onAccountChanged(final String account) {
        super.onAccountChanged(account);
        Log.d("NimSysMsgHandler", " BaseCallActivity " + " 收到了服务端发送的自定义通知 " + "是否在通话页面 " + CallStatus.getInstance().isReady()
                + " 账户余额 " + UserInfoManager.getInstance().getDiamond()
        );
        // When CallStatus reports ready, the notice is ignored.
        if (CallStatus.getInstance().isReady()) return;
        AnalyticsEvents.reportEventMethodResult("User_dialing", "Other", "6");
        // A balance above 60 is needed; exactly 60 shows the diamond dialog instead of calling.
        if (UserInfoManager.getInstance().getDiamond() > 60) {
            String userId = UserInfoManager.getInstance().getAccid();
            //频道名 = 类型 + 自己 + 对方 + 六位随机数
            String channelName = "41_VIDEO" + userId + account + (int) ((Math.random() * 9.0 + 1.0) * Math.pow(10.0, 5.0));
            // The caller side uses role 0, isRoute false and call type "Other".
            startVideoChatIfAvailable(account, channelName, 0, userId, false, "Other");
        } else {
            showDiamondInterceptDialog(0, 0, "room_call");
        }
    }

    @Override
    public void onFreeVideoCallNotice(String account, int freeDuration) {
        super.onFreeVideoCallNotice(account, freeDuration);
        Log.d("NimSysMsgHandler", " BaseCallActivity " + " 收到了服务端发送的自定义通知 " + "是否在通话页面 " + CallStatus.getInstance().isReady());
        if (CallStatus.getInstance().isReady()) return;
        AnalyticsEvents.reportEventMethodResult("User_dialing", "0", "6");
        AnalyticsEvents.reportEvent("launch_free_video_call");
        String userId = UserInfoManager.getInstance().getAccid();
        // Same six-digit suffix as in onAccountChanged, written with the literal 100000.0.
        String channelName = "41_VIDEO" + userId + account + (int) ((Math.random() * 9.0 + 1.0) * 100000.0);
        // The free call skips the diamond check, the telecom check and the CheckTheLoginStatus
        // notice. It also posts no CallScreenLaunchedEvent; it opens the screen directly with
        // isFree and FreeDuration extras.
        Intent intent = new Intent(this, ManyPeopleVideoChatActivity.class);
        intent.putExtra("key-calling-channel", channelName);
        intent.putExtra("key-calling-peer", account);
        intent.putExtra("key-calling-role", 0);
        intent.putExtra("chatMode", true);
        intent.putExtra("userId", userId);
        intent.putExtra("is_route", false);
        intent.putExtra("isFree", true);
        intent.putExtra("FreeDuration", freeDuration);
        startActivity(intent);
    }

    @Override
    public void onVideoMessageReceived(SeeUMessageBean.MsgBean.DataBean bean, String fromAccount, boolean isFree) {
        super.onVideoMessageReceived(bean, fromAccount, isFree);
        Log.d("BaseActivity", " BaseCallActivity  收到了服务端发送的视频消息 fromAccount " + fromAccount
                + " isFree " + isFree + " isRobotPlay " + isRobotPlay);
        Log.d("BaseActivity", " BaseCallActivity  收到了服务端发送的视频消息 fromAccount InviteState " + CallStatus.getInstance().isInvited()
                + " CallStatus " + CallStatus.getInstance().isDialing()
                + " Calling " + CallStatus.getInstance().isInCall());
        // The robot video screen opens only when the video-page strategy is off and all three call
        // flags are false.
        if (!CallStatus.getInstance().isVideoPageStrategy() && !CallStatus.getInstance().isInCall()
                && !CallStatus.getInstance().isInvited() && !CallStatus.getInstance().isDialing()) {
            Intent intent = new Intent(this, NewRobotVideoActivity.class);
            intent.putExtra("account", fromAccount);
            startActivity(intent);
        }
    }


    public void startVideoChatIfAvailable(String account, String channelName, int role, String userId, boolean isRoute, String callType) {
        // peerAccount is updated even when the telecom call manager supports calls and no chat starts.
        peerAccount = userId;
        // The chat screen opens only when the telecom call manager reports calls unsupported.
        if (!getTelecomCallManager().isCallSupported()) {
            startVideoChat(channelName, account, role, userId, isRoute, callType);
        }
    }

    public void startVideoChat(String channelName, String peerUid, int role, String peerAccount, boolean isRoute, String type) {
        Log.i("声网", "  peer  " + peerUid);
        // The CheckTheLoginStatus notice goes to the peer before the call screen is started.
        CustomNotifier.getInstance().sendPeerNotice("CheckTheLoginStatus", peerUid);
        Intent intent = new Intent(this, ManyPeopleVideoChatActivity.class);
        intent.putExtra("key-calling-channel", channelName);//频道名
        intent.putExtra("key-calling-peer", peerUid);//需要呼叫的 peerUid
        // Role is 1 on the answering path from onRemoteInvitationReceived and 0 on the calling
        // paths.
        intent.putExtra("key-calling-role", role);
        intent.putExtra("chatMode", true);
        intent.putExtra("userId", peerAccount);
        intent.putExtra("is_route", isRoute);
        intent.putExtra("type", type);
        startActivity(intent);

        // CallScreenLaunchedEvent is posted after startActivity, once the call screen launch has been requested.
        EventBus.getDefault().post(new CallScreenLaunchedEvent());//视频启动
    }

    public void hangUpCall(String type, String duration, String callStatus, String peer, boolean isRoute) {
        // The peer message body is always the hand_up string; callStatus reaches only the
        // statistics bean on the route path.
        String txt = getResources().getString(R.string.hand_up);
        ChatMessageSender sender = SessionHelper.startSession(peer);
        if (isRoute) {
            // On the route path the bean is posted only while in call, then in call is cleared, so
            // a repeat hang-up posts nothing. The non-route path sends a message and leaves in
            // call set.
            if (CallStatus.getInstance().isInCall()) {
                EventBus.getDefault().post(new CallStatisticsBean(type, duration, callStatus, peer));
                CallStatus.getInstance().setInCall(false);
            }
        } else {
            if (type.equals("3_VOICE")) {
                SessionHelper.sendMessage4(sender.createAttachmentMessage(txt, duration));
            } else {
                SessionHelper.sendMessage4(sender.createSignalMessage(txt, duration));
            }
        }

        // CheckHomeEvent is posted on both paths, whether or not statistics were sent.
        EventBus.getDefault().post(new CheckHomeEvent());

        Log.d("BaseActivity", "======>接听后挂断  type " + type + " callStatus " + callStatus + " duration " + duration + " peer " + peer + " isRoute " + isRoute + " Calling " + CallStatus.getInstance().isInCall());


    }

    /**
     * The RTC engine and connection-state hooks from here down have empty bodies.
     */
    @Override
    public void onRtcEngineReady() {
    }

    @Override
    public void onLocalStateChanged(boolean state) {
    }

    @Override
    public void onPeerStateChanged(String peer, boolean state) {
    }

    @Override
    public void onChannelStateChanged(String channel, boolean state) {
    }

    @Override
    public void onRtcEngineReleased() {
    }
}
