/*
 * Drives the app's screens after a password login through AppSteps, against BackendServer, and
 * acts as a second user by posting signed requests directly. Screens open by taking the last
 * started intent and building it with Robolectric. Popups are found among the window's decor
 * children. idle() lets replies and timers arrive between taps. The tests cover a profile's
 * say-hi, its daily limit, block, report and video-call offer; the three friends pages; and the
 * visitors list for a VIP and a non-VIP account.
 */
package com.ralvadex.seeuchat.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ralvadex.seeuchat.AppSteps.idle;
import static com.ralvadex.seeuchat.AppSteps.loginToMain;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.account.UserInfoManager;
import app.chat.adapter.ImHomePagerAdapter;
import app.util3.SignUtil;
import backend.BackendServer;
import com.lxj.xpopup.core.BasePopupView;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseListFragment;
import com.ralvadex.seeuchat.detail.profile.ProfileActivity;
import com.ralvadex.seeuchat.dialog.NewVipDialog;
import com.ralvadex.seeuchat.list.friend.FriendActivity;
import com.ralvadex.seeuchat.list.visitors.VisitorListActivity;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.activity.P2PChatActivity;
import com.ralvadex.seeuchat.main.fragment.im.ImFragment;
import com.ralvadex.seeuchat.main.fragment.im.fragment.VisitorsListFragment;
import com.ralvadex.seeuchat.main.fragment.newhot.NewHotFragment;
import com.ralvadex.seeuchat.main.fragment.newhot.fragments.HotListFragment;
import com.talvivel.lib_common.weight.dialog.SayHiDialog;
import com.talvivel.lib_common.weight.dialog.SuccessDialog;
import f.o.a.k.g.f.adapter.HotPagerAdapter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Discover after a password login: a profile's say-hi, its daily limit, block and report, its call's VIP offer; the friends lists; the visitors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class DiscoverTest {

    @Before
    public void start() throws Exception {
        BackendServer.start();
        // ARouter keeps the first Application it was given; each test has a new one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                .getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** The activity started last. */
    static Intent next() {
        // Drains every started intent and keeps the last one, so earlier starts are discarded.
        // Returns null when nothing was started.
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    /** Another user of the stand-in: signs up, or acts with its token. */
    static String post(String path, String token, String... kv) throws Exception {
        // Each pair goes both into a sorted map for the signature and into the body in the given
        // order. kv must have an even length, or kv[i + 1] throws.
        TreeMap<String, Object> p = new TreeMap<>();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
            // No separator goes before the first pair, so the body reads like "type=2&name=x".
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(kv[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://gate.server.example" + path).openConnection();
        c.setDoOutput(true);
        // The request is signed with SignUtil over the sorted parameters. The Token header is sent
        // only when a token is given, so sign-up goes without one.
        c.setRequestProperty("Sign", SignUtil.sign(p, "YOUR_SIGN_KEY"));
        if (token != null) c.setRequestProperty("Token", token);
        c.getOutputStream().write(body.toString().getBytes());
        // Reading the response sends the request, and the whole reply is returned as UTF-8 text.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A new user, registered with a birthday as the app requires; gives its token. */
    static String signUp(String name) throws Exception {
        // The regex keeps only the userToken value from the JSON reply. If there is no match,
        // replaceAll returns the whole reply unchanged.
        return post("/app/user/signin", null, "type", "2", "name", name, "birthday", "19990101", "gender", "1")
                .replaceAll("(?s).*\"userToken\":\"(\\w+)\".*", "$1");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // Fails at once if the intent names a different screen. Otherwise it builds the screen
        // through setup and idles so its first replies arrive.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    static ProfileActivity profileOfRow(HotListFragment hot, int row) throws Exception {
        idle(); // the app drops taps within a second of the last
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null and
        // the tap throws.
        hot.mRecyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        return open(ProfileActivity.class, next());
    }

    static <T> T popup(Activity screen, Class<T> type) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        // Searches from the last child backwards, so the most recently shown popup of the type
        // wins. Throws AssertionError when there is none.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void profileSaysHiUntilTheDailyLimitBlocksAndReports() throws Exception {
        MainActivity main = loginToMain("demo@seeu.example");
        // Right after login, the main container is expected to hold the hot tab, and the first
        // fragment of its pager is the hot list.
        NewHotFragment tab = (NewHotFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        HotListFragment hot = (HotListFragment) ((HotPagerAdapter) tab.mHotListViewPager.getAdapter()).fragments.get(0);

        ProfileActivity first = profileOfRow(hot, 0);
        first.mProfileHiIv.performClick(); // not greeted yet: says hi and opens the chat
        idle();
        assertEquals(P2PChatActivity.class.getName(), next().getComponent().getClassName());

        // Says hi to one more profile directly, up to 30 times, stopping early once a reply
        // contains 1108. The loop body is empty because the condition does the work.
        for (int i = 0; i < 30 && !post("/app/operate/sayhi", UserInfoManager.getInstance().getUserToken(), "intervieweeId", "20008")
                .contains("1108"); i++) {
            // the day's other greetings, until the stand-in's daily limit
        }
        ProfileActivity second = profileOfRow(hot, 1);
        second.mProfileHiIv.performClick();
        idle();
        // With the day's greetings used up, say-hi on the second profile must show SayHiDialog
        // instead of starting a chat.
        assertTrue(popup(second, SayHiDialog.class).isShow());

        second.mProfileMoreIv.performClick();
        idle();
        // Blocking from the more popup must finish the profile screen and add its account to the
        // block list the backend returns.
        popup(second, BasePopupView.class).findViewById(R.id.mBlockTv).performClick();
        idle();
        assertTrue(second.isFinishing());
        assertTrue(post("/app/anchor/black/list", UserInfoManager.getInstance().getUserToken(), "pageNum", "1")
                .contains(second.accountId));

        first.mProfileMoreIv.performClick();
        idle();
        // Reporting opens a second popup of reasons, found as the latest BasePopupView. Choosing
        // the first reason must show SuccessDialog.
        popup(first, BasePopupView.class).findViewById(R.id.mShieldTv).performClick();
        idle();
        RecyclerView reasons = popup(first, BasePopupView.class).findViewById(R.id.recyclerView);
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(popup(first, SuccessDialog.class).isShow());

        first.mProfileVideoCallBtn.performClick(); // a call needs VIP: the prices load and the offer shows
        idle();
        first.mProfileVideoCallBtn.performClick(); // the prices are kept: the offer again, with no spinner left behind it
        idle();
        // After the second tap, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void friendsListsShowTheirRowsAndOpenProfiles() throws Exception {
        MainActivity main = loginToMain("vip@seeu.example");
        String ravi = signUp("Ravi");
        // The new user likes the logged-in account and so becomes a fan. Because the regex uses a
        // greedy .*, it takes the last accid in the fans reply.
        post("/app/anchor/to/likelist", ravi, "uid", UserInfoManager.getInstance().getAccid()); // a fan
        String raviId = post("/app/anchor/fans/list", UserInfoManager.getInstance().getUserToken(), "pageNum", "1")
                .replaceAll("(?s).*\"accid\":\"(\\w+)\".*", "$1");
        // Liking the new user back makes the two of them like each other.
        post("/app/anchor/to/likelist", UserInfoManager.getInstance().getUserToken(), "uid", raviId); // liked back: a chum

        // Tab 3 holds the like and visitors entries tapped below.
        main.showTab(3);
        idle();
        main.findViewById(R.id.me_like_rv).performClick();
        idle();
        FriendActivity friends = open(FriendActivity.class, next());
        for (int page = 0; page < 3; page++) { // like, chum, fans
            friends.mFriendViewPager.setCurrentItem(page);
            idle();
            // The pages are found by FragmentPagerAdapter's tag form "android:switcher:<pager
            // id>:<position>". Each page must show exactly one row, and that row must open the new
            // user's profile.
            BaseListFragment list = (BaseListFragment) friends.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + friends.mFriendViewPager.getId() + ":" + page);
            assertEquals(1, list.adapter.getItemCount());
            list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle();
            assertEquals(raviId, open(ProfileActivity.class, next()).accountId);
        }
    }

    @Test
    public void visitorsShowByDateToVipAndBlurredWithTheOfferToOthers() throws Exception {
        String ravi = signUp("Ravi");
        MainActivity main = loginToMain("vip@seeu.example");
        // The visit is posted after login because it targets the logged-in account's accid.
        post("/app/anchor/visit/profile", ravi, "uid", UserInfoManager.getInstance().getAccid());
        main.showTab(3);
        idle();
        main.findViewById(R.id.me_visitors_rv).performClick();
        idle();
        VisitorListActivity visitors = open(VisitorListActivity.class, next());
        // The first row's header is today's label, and the name is shown with a leading space.
        assertEquals(visitors.getString(R.string.im_message_today), ((TextView) visitors.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(" Ravi", ((TextView) visitors.findViewById(R.id.visitor_name_tv)).getText().toString());
        ((RecyclerView) visitors.findViewById(R.id.rv_visitor)).getChildAt(0).performClick();
        idle();
        assertEquals(ProfileActivity.class.getName(), next().getComponent().getClassName());

        // Logs in again, this time as the non-VIP account, and records a fresh visit to it.
        main = loginToMain("demo@seeu.example");
        post("/app/anchor/visit/profile", ravi, "uid", UserInfoManager.getInstance().getAccid());
        main.showTab(2);
        idle();
        // The IM tab's fragment is found by type among the main screen's fragments. Page 2 of its
        // pager is the visitors list.
        ImFragment im = (ImFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImFragment).findFirst().get();
        im.mImListViewPager.setCurrentItem(2); // the visitors page
        idle();
        VisitorsListFragment page = (VisitorsListFragment) ((ImHomePagerAdapter) im.mImListViewPager.getAdapter()).fragments.get(2);
        // For this account the name is masked. Tapping the row shows NewVipDialog instead of
        // opening a profile.
        assertEquals(" ****", ((TextView) page.mRecyclerView.findViewById(R.id.visitor_name_tv)).getText().toString());
        ((RecyclerView) page.mRecyclerView.findViewById(R.id.rv_visitor)).getChildAt(0).performClick();
        idle();
        assertTrue(popup(main, NewVipDialog.class).isShow());
    }
}
