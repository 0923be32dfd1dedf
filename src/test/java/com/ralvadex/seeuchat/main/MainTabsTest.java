/*
 * Walks the main screen after a password login through AppSteps, with the Robolectric looper and
 * the local backend. The one-key say-hi dialog is answered first. Then the hot list is filtered by
 * country and a row's say-hi is tapped. Tabs 1 to 3 are shown, two incoming messages raise the
 * unread badge, and the diamond shop dialog is opened. Each step relies on the state the previous
 * one left in the same activity.
 */
package com.ralvadex.seeuchat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ralvadex.seeuchat.AppSteps.idle;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import backend.BackendServer;
import com.ralvadex.seeuchat.AppSteps;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.hot.HotRecords;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.ralvadex.seeuchat.main.fragment.newhot.NewHotFragment;
import com.ralvadex.seeuchat.main.fragment.newhot.fragments.HotListFragment;
import f.o.a.k.g.f.adapter.HotPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen after a password login: the hot tab's chooser filters the list by country, say-hi on a row marks it and opens the chat, every tab opens, me shows the name, messages show the unread count, the diamond shop lists its packs. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp") // a phone's screen, as RunApp
public class MainTabsTest {

    @Test
    public void tabsOpenAndSayHiMarksTheRow() throws Exception {
        BackendServer.start();
        MainActivity main = AppSteps.loginToMain("demo@seeu.example");

        android.view.ViewGroup decor = (android.view.ViewGroup) main.getWindow().getDecorView();
        // The dialog is taken as the decor view's last child, so this cast holds only while it is
        // the most recently added view on the window.
        com.ralvadex.seeuchat.dialog.OneKeySayHiDialog oneKey = (com.ralvadex.seeuchat.dialog.OneKeySayHiDialog) decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(((RecyclerView) oneKey.findViewById(R.id.rv_data)).getChildCount() > 0); // a first login offers one-key say hi
        oneKey.findViewById(R.id.tv_sayHi_btn).performClick();
        idle();
        // The say-hi tap records itself in SPUtils as oneClick = 1.
        assertEquals(1, com.blankj.utilcode.util.SPUtils.getInstance().getInt("oneClick"));
        NewHotFragment hotTab = (NewHotFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Fragment 0 of the pager adapter is the list that the country filter and the say-hi tap
        // act on.
        HotListFragment hot = (HotListFragment) ((HotPagerAdapter) hotTab.mHotListViewPager.getAdapter()).fragments.get(0);
        hotTab.mChooseAreaIv.performClick();
        idle();
        RecyclerView counties = hotTab.chooseCountyDialog.findViewById(R.id.mRecyclerView);
        counties.findViewHolderForAdapterPosition(2).itemView.performClick(); // posts "ID"
        idle();
        assertTrue(hot.dataList.size() > 0);
        // Every row left after the filter must carry the chosen state, not just some of the rows.
        for (Object row : hot.dataList) {
            assertEquals("ID", ((HotRecords) row).state);
        }
        hot.adapter.getViewByPosition(1, R.id.list_say_hi_btn).performClick();
        idle();
        // The tap turns row 1's showSayhi flag to 1 and starts a P2PChatActivity.
        assertEquals(1, ((HotRecords) hot.dataList.get(1)).showSayhi);
        assertEquals(P2PChatActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Tabs 1, 2 and 3 are each shown once; tab 0 is already open.
        for (int tab = 1; tab < 4; tab++) {
            main.showTab(tab);
            idle();
        }
        TextView name = main.findViewById(R.id.me_name_tv);
        assertTrue(name.isShown());
        assertEquals("Demo", name.getText().toString());
        // Two messages arrive from 20001 while tab 2 is shown, so the badge must read 2, one per
        // message.
        main.showTab(2);
        for (String text : new String[]{"hello", "are you there?"}) {
            com.netease.nimlib.local.ImPeer.deliverMessage("20001", com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.text, text, null);
        }
        idle();
        assertEquals("2", ((TextView) main.findViewById(R.id.unreadMsgTv)).getText().toString());
        // The shop dialog opens with the prices MainActivity already holds; the first tv_price
        // found must read $1.99.
        main.showDiamondShopDialog(main.diamondPriceList, "list_call", 0);
        idle();
        assertEquals("$1.99", ((TextView) main.getWindow().getDecorView().findViewById(R.id.tv_price)).getText().toString());
    }
}
