/*
 * Builds a gift message with the app's sender, then has ImPeer deliver its attach string as an
 * incoming custom message. The test passes only if the attachment read back is a GiftAttachment
 * holding the three values given and the gift model "sendGift".
 */
package app.attachment;

import static org.junit.Assert.assertEquals;
import app.chat.message.ChatMessageSender;
import app.chat.message.SessionInfo;
import com.netease.nimlib.local.ImPeer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A gift message's attach string, received from the other side, comes back as the same gift through the parser the app registers. */
@RunWith(RobolectricTestRunner.class)
public class CustomAttachmentParserTest {
    @Test
    public void giftAttachmentRoundTrips() {
        SessionInfo session = new SessionInfo();
        session.setName("gifter");
        session.setSessionType(SessionTypeEnum.P2P);
        // Only this message's attach string is used; the message itself is never sent through the
        // message service.
        IMMessage sent = new ChatMessageSender(null, session).createGiftMessage("Rose", "https://g/rose.svga", "https://g/rose.png");

        IMMessage got = ImPeer.deliverMessage("gifter", MsgTypeEnum.custom, "Rose", sent.getAttachStr());

        GiftAttachment gift = (GiftAttachment) got.getAttachment();
        assertEquals("Rose", gift.getTitle());
        assertEquals("https://g/rose.svga", gift.getGiftUrl());
        assertEquals("https://g/rose.png", gift.getImageUrl());
        // "sendGift" is not among the arguments given, so it is set during creation or parsing,
        // not by the test.
        assertEquals("sendGift", gift.getGiftModel());
    }
}
