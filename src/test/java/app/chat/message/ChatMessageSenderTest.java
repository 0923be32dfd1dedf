/*
 * Logs in as "me", has ImPeer deliver an incoming "hi" from peer1, then sends " hello " built by
 * ChatMessageSender for a P2P session with peer1. It then queries the session history and the
 * recent contacts, lets the main looper run their callbacks, and checks both the order and the
 * content of the results.
 */
package app.chat.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.netease.nimlib.local.ImPeer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat text built by the app's sender is stored in the session history and heads the recent contacts. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageSenderTest {
    @Test
    public void sentTextIsStoredAndListedInRecentContacts() {
        MsgService msg = NIMClient.getService(MsgService.class);
        NIMClient.getService(AuthService.class).login(new LoginInfo("me", "token"));
        SessionInfo session = new SessionInfo();
        session.setSessionId("peer1");
        session.setName("peer1");
        session.setSessionType(SessionTypeEnum.P2P);
        ChatMessageSender sender = new ChatMessageSender(null, session);

        ImPeer.deliverMessage("peer1", MsgTypeEnum.text, "hi", null);
        // The text has leading and trailing spaces, but the assertions expect "hello", so the
        // sender is expected to trim it.
        msg.sendMessage(sender.createTextMessage(" hello "), false);
        final List<IMMessage> history = new ArrayList<>();
        // The anchor is an empty message stamped with the current time, so both earlier messages
        // fall before it.
        sender.queryHistory(MessageBuilder.createEmptyMessage("peer1", SessionTypeEnum.P2P, System.currentTimeMillis()),
                new ChatMessageSender.MessageQueryCallback() {
                    public void onQuerySuccess(List<IMMessage> messages, IMMessage anchor) { history.addAll(messages); }
                    public void onQueryError(String message) { }
                });
        final List<RecentContact> recents = new ArrayList<>();
        msg.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            public void onResult(int code, List<RecentContact> result, Throwable exception) { recents.addAll(result); }
        });
        // The query results come back through callbacks on the main looper; idle runs them so both
        // lists are filled before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // The history ends with the sent text, and the received "hi" comes just before it.
        assertEquals("hello", history.get(history.size() - 1).getContent());
        assertEquals("hi", history.get(history.size() - 2).getContent());
        // peer1 heads the recent contacts, and its content is the latest message, the sent text,
        // not the earlier "hi".
        assertEquals("peer1", recents.get(0).getContactId());
        assertEquals("hello", recents.get(0).getContent());
    }
}
