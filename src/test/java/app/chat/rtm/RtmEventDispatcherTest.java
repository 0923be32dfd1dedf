package app.chat.rtm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A peer message sent by one RTM client reaches the chat screen's listener on another client of this process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RtmEventDispatcherTest {

    @Test
    public void peerMessageReachesTheOtherClientsChatListener() throws Exception {
        final List<String> received = new ArrayList<>();
        RtmEventDispatcher dispatcher = new RtmEventDispatcher();
        dispatcher.setListener(new RtmEventDispatcher.RtmEventListener() {
            public void onMessageReceived(RtmMessage m, String peerId) { received.add(peerId + ":" + m.getText()); }
            public void onImageMessageReceivedFromPeer(RtmImageMessage m, String peerId) { }
            public void onConnectionStateChanged(int state, int reason) { }
        });
        RtmClient callee = RtmClient.createInstance(null, "app", dispatcher);
        RtmClient caller = RtmClient.createInstance(null, "app", new RtmEventDispatcher());
        callee.login(null, "2002", null);
        caller.login(null, "1001", null);
        RtmMessage message = caller.createMessage();
        message.setText("{\"messageType\":\"text\",\"messageContent\":\"hi\"}");
        caller.sendMessageToPeer("2002", message, new SendMessageOptions(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1001:{\"messageType\":\"text\",\"messageContent\":\"hi\"}]", received.toString());
    }
}
