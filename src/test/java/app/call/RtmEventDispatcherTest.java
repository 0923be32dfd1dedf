package app.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.chat.contract.ChannelEventListener;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call invitation placed through one client's call manager reaches the callee's screen, and its accept comes back to the caller's. */
@RunWith(RobolectricTestRunner.class)
public class RtmEventDispatcherTest {
    private final List<String> events = new ArrayList<>();
    private RemoteInvitation received;

    private RtmCallManager login(final String userId) throws Exception {
        RtmEventDispatcher dispatcher = new RtmEventDispatcher();
        dispatcher.addListener((ChannelEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChannelEventListener.class}, (proxy, method, args) -> {
                    events.add(userId + " " + method.getName());
                    if (args != null && args[0] instanceof RemoteInvitation) received = (RemoteInvitation) args[0];
                    return null;
                }));
        RtmClient client = RtmClient.createInstance(null, "app", dispatcher);
        client.getRtmCallManager().setEventListener(dispatcher);
        client.login(null, userId, null);
        return client.getRtmCallManager();
    }

    @Test
    public void invitationReachesTheCalleeAndItsAcceptComesBack() throws Exception {
        RtmCallManager caller = login("1001");
        RtmCallManager callee = login("2002");
        LocalInvitation invitation = caller.createLocalInvitation("2002");
        invitation.setContent("room-7");
        caller.sendLocalInvitation(invitation, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1001 room-7", received.getCallerId() + " " + received.getContent());
        received.setResponse("InTheCall");
        callee.acceptRemoteInvitation(received, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("InTheCall", invitation.getResponse());
        Collections.sort(events);
        assertEquals("[1001 onLocalInvitationAccepted, 1001 onLocalInvitationUpdated, "
                + "2002 onRemoteInvitationAccepted, 2002 onRemoteInvitationReceived]", events.toString());
    }
}
