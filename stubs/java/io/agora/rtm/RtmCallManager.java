/*
 * Each method first checks and sets the shared Local invitation's state, then posts its
 * ResultCallback and listener calls through RtmClient.post, so the listeners see the new state.
 * For example, send then accept moves the state from 1 to 2 to 3, and a cancel after that fails
 * with ERR_INVITATION_STATE.
 */
package io.agora.rtm;

/**
 * Stand-in for the Agora RTM 1.x call manager (see RtmClient): an invitation sent to a user who is
 * logged in on another client of this process reaches that client's call listener as a
 * RemoteInvitation; its accept, refuse or cancel comes back to the caller's listener.
 */
public class RtmCallManager {
    /** LocalInvitation.getState() values. */
    public static final int STATE_IDLE = 0, STATE_SENT_TO_REMOTE = 1, STATE_RECEIVED_BY_REMOTE = 2,
            STATE_ACCEPTED_BY_REMOTE = 3, STATE_REFUSED_BY_REMOTE = 4, STATE_CANCELED = 5, STATE_FAILURE = 6;
    /** onLocalInvitationFailure code when the callee is not logged in. */
    public static final int ERR_PEER_OFFLINE = 4;
    /** ResultCallback failure code for answering or cancelling an invitation that has ended. */
    public static final int ERR_INVITATION_STATE = 5;

    private final RtmClient.LocalRtmClient client;
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient.LocalRtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new Local(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        final Local local = (Local) invitation;
        local.caller = this;
        local.state = STATE_SENT_TO_REMOTE;
        final RtmClient.LocalRtmClient callee = RtmClient.online(local.calleeId);
        final String callerId = client.userId;
        succeed(callback);
        RtmClient.post(new Runnable() {
            @Override
            public void run() {
                if (local.state != STATE_SENT_TO_REMOTE) return; // cancelled before it arrived
                if (callee == null || callerId == null) {
                    local.state = STATE_FAILURE;
                    if (listener != null) listener.onLocalInvitationFailure(local, ERR_PEER_OFFLINE);
                    return;
                }
                local.remote = new Remote(callerId, local, callee.callManager);
                // Nothing here expires an unanswered invitation: it stays RECEIVED_BY_REMOTE until
                // it is cancelled or answered, whereas Agora fails it after a timeout.
                local.state = STATE_RECEIVED_BY_REMOTE;
                if (callee.callManager.listener != null) callee.callManager.listener.onRemoteInvitationReceived(local.remote);
                if (listener != null) listener.onLocalInvitationReceivedByPeer(local);
            }
        });
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        final Local local = (Local) invitation;
        if (local.state != STATE_SENT_TO_REMOTE && local.state != STATE_RECEIVED_BY_REMOTE) {
            fail(callback);
            return;
        }
        local.state = STATE_CANCELED;
        succeed(callback);
        RtmClient.post(new Runnable() {
            @Override
            public void run() {
                Remote remote = local.remote;
                if (remote != null && remote.callee.listener != null) remote.callee.listener.onRemoteInvitationCanceled(remote);
                if (listener != null) listener.onLocalInvitationCanceled(local);
            }
        });
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer((Remote) invitation, true, callback);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer((Remote) invitation, false, callback);
    }

    private void answer(final Remote remote, final boolean accept, ResultCallback<Void> callback) {
        final Local local = remote.local;
        if (local.state != STATE_RECEIVED_BY_REMOTE) {
            fail(callback);
            return;
        }
        local.state = accept ? STATE_ACCEPTED_BY_REMOTE : STATE_REFUSED_BY_REMOTE;
        local.response = remote.response;
        succeed(callback);
        RtmClient.post(new Runnable() {
            @Override
            public void run() {
                RtmCallEventListener caller = local.caller.listener;
                if (accept) {
                    if (caller != null) caller.onLocalInvitationAccepted(local, remote.response);
                    if (listener != null) listener.onRemoteInvitationAccepted(remote);
                } else {
                    if (caller != null) caller.onLocalInvitationRefused(local, remote.response);
                    if (listener != null) listener.onRemoteInvitationRefused(remote);
                }
            }
        });
    }

    /** An invitation already answered, cancelled or failed can't be answered or cancelled again. */
    private static void fail(final ResultCallback<Void> callback) {
        if (callback == null) return;
        RtmClient.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new ErrorInfo(ERR_INVITATION_STATE, "invitation already ended"));
            }
        });
    }

    private static void succeed(final ResultCallback<Void> callback) {
        if (callback == null) return;
        RtmClient.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }

    static final class Local implements LocalInvitation {
        final String calleeId;
        String content;
        /**
         * No setter exists for this, so it stays null, and so does the callee's getChannelId();
         * Agora's LocalInvitation has setChannelId.
         */
        String channelId;
        String response;
        int state = STATE_IDLE;
        RtmCallManager caller;
        Remote remote;

        Local(String calleeId) {
            this.calleeId = calleeId;
        }

        @Override
        public String getCalleeId() {
            return calleeId;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String getChannelId() {
            return channelId;
        }

        @Override
        public String getResponse() {
            return response;
        }

        @Override
        public int getState() {
            return state;
        }
    }

    static final class Remote implements RemoteInvitation {
        final String callerId;
        final Local local;
        final RtmCallManager callee;
        String response;

        Remote(String callerId, Local local, RtmCallManager callee) {
            this.callerId = callerId;
            this.local = local;
            this.callee = callee;
        }

        @Override
        public String getCallerId() {
            return callerId;
        }

        @Override
        public String getContent() {
            return local.content;
        }

        @Override
        public String getChannelId() {
            return local.channelId;
        }

        @Override
        public String getResponse() {
            return response;
        }

        @Override
        public void setResponse(String response) {
            this.response = response;
        }
    }
}
