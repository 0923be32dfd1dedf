package com.ralvadex.seeuchat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ralvadex.seeuchat.AppSteps.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.netease.nimlib.local.ImPeer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.ralvadex.seeuchat.AppSteps;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.fragment.im.fragment.RecentMsgFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** From the messages tab: a conversation row opens its chat, whose history and new messages show as rows; a VIP user's text and gift are sent as rows. */
@RunWith(RobolectricTestRunner.class)
public class P2PChatActivityTest {

    /** The VIP account of the stand-in's data logs in; the messages tab shows a message of the peer; its row opens the chat. */
    private static P2PChatActivity openChat(String peer, String text) throws Exception {
        BackendServer.start();
        MainActivity main = AppSteps.loginToMain("vip@seeu.example");
        main.showTab(2);
        ImPeer.deliverMessage(peer, MsgTypeEnum.text, text, null);
        idle();
        RecyclerView list = null;
        // Picks the recent-messages fragment from the attached fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentMsgFragment) {
                list = ((RecentMsgFragment) f).recyclerView;
            }
        }
        // Row 0 is the conversation with the peer whose message was just delivered.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // visible() attaches the window so that the chat rows are laid out. rows() keeps only rows
        // with a height.
        P2PChatActivity chat = Robolectric.buildActivity(P2PChatActivity.class, next).setup().visible().get();
        idle();
        return chat;
    }

    /** The texts of the chat's rows, laid out on screen, top to bottom. */
    private static List<String> rows(P2PChatActivity chat) {
        RecyclerView rv = chat.findViewById(R.id.rv_chat);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView text = rv.getChildAt(i).findViewById(R.id.tv_text_message);
            // A row that is not laid out has height 0, so only rows on screen count.
            if (text != null && rv.getChildAt(i).getHeight() > 0) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void chatShowsHistoryAndNewMessagesAsRows() throws Exception {
        P2PChatActivity chat = openChat("20001", "hello");
        ImPeer.deliverMessage("20001", MsgTypeEnum.text, "are you there?", null);
        ((EditText) chat.findViewById(R.id.et_input)).setText("yes, hi");
        idle();
        chat.findViewById(R.id.btn_send).performClick();
        idle();

        // The history, then the delivered message, then the sent text, in screen order.
        assertEquals(Arrays.asList("hello", "are you there?", "yes, hi"), rows(chat));
    }

    /**
     * At this height the list keeps some room while the gift panel is open, so the sent gift's row
     * is laid out.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's height: the open gift panel leaves the list room
    public void vipUserSendsAGiftAndTheDiamondsGoDown() throws Exception {
        P2PChatActivity chat = openChat("20002", "hi");
        chat.findViewById(R.id.ivChatGift).performClick();
        idle();
        RecyclerView gifts = chat.findViewById(R.id.recycler_view);
        // Selects the first gift before Send, which sends the selected one.
        gifts.getChildAt(0).performClick();
        chat.findViewById(R.id.mSendBtn).performClick();
        idle();

        List<String> rows = rows(chat);
        assertTrue(rows.get(rows.size() - 1).endsWith("Rose"));
        assertEquals("490", ((TextView) chat.findViewById(R.id.tv_account_balance)).getText().toString());
    }
}
