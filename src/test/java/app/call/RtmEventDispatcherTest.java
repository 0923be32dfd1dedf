/*
 * Logs in two RTM clients and has one invite the other. Two proxy listeners, added to the callee
 * at different times, record each invitation callback they receive. The test then advances the
 * main looper's clock to check that nothing arrives within half a second and that, after a further
 * second, only the listener added last has been called.
 */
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
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A call invitation that arrives while the app is in the background is held for a second, then
 * given to the screen on top by then (the last listener added), and to no other.
 */
@RunWith(RobolectricTestRunner.class)
public class RtmEventDispatcherTest {
    private final List<String> events = new ArrayList<>();

    /**
     * A ChannelEventListener built as a dynamic proxy. equals answers by identity, so each proxy
     * equals only itself. Every call whose first argument is a RemoteInvitation is logged as name,
     * method and content, and every call returns null.
     */
    private ChannelEventListener screen(final String name) {
        return (ChannelEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChannelEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("equals")) return proxy == args[0];
                    if (args != null && args[0] instanceof RemoteInvitation) {
                        events.add(name + " " + method.getName() + " " + ((RemoteInvitation) args[0]).getContent());
                    }
                    return null;
                });
    }

    private RtmCallManager login(String userId, RtmEventDispatcher dispatcher) throws Exception {
        // The dispatcher is both the client's listener and the call manager's listener, so one
        // object sees login and invitation events.
        RtmClient client = RtmClient.createInstance(null, "app", dispatcher);
        client.getRtmCallManager().setEventListener(dispatcher);
        client.login(null, userId, null);
        return client.getRtmCallManager();
    }

    @Test
    public void backgroundInvitationWaitsForTheScreenOnTop() throws Exception {
        RtmCallManager caller = login("1001", new RtmEventDispatcher());
        RtmEventDispatcher callee = new RtmEventDispatcher();
        login("2002", callee);
        callee.addListener(screen("main"));
        LocalInvitation invitation = caller.createLocalInvitation("2002");
        invitation.setContent("room-7");
        caller.sendLocalInvitation(invitation, null);
        // At 500 ms the invitation is still being held, though the "main" screen was already
        // listening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("[]", events.toString());
        // Added during the hold; by the end of the next idle, 1.5 seconds have passed since
        // sending.
        callee.addListener(screen("call"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The log has exactly one entry, so "main", added first, got nothing.
        assertEquals("[call onRemoteInvitationReceived room-7]", events.toString());
    }
}
