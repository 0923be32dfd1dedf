/*
 * Keeps at most one local (outgoing) and one remote (incoming) invitation, each null until set. A
 * later set replaces the earlier value, and setting null clears it.
 */
package app.call.manager;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

public class InvitationHolder {

    public LocalInvitation localInvitation;
    public RemoteInvitation remoteInvitation;

    public LocalInvitation getLocalInvitation() {
        return localInvitation;
    }

    public RemoteInvitation getRemoteInvitation() {
        return remoteInvitation;
    }

    public void setLocalInvitation(LocalInvitation localInvitation) {
        this.localInvitation = localInvitation;
    }

    public void setRemoteInvitation(RemoteInvitation remoteInvitation) {
        this.remoteInvitation = remoteInvitation;
    }
}
