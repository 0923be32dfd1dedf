package com.ralvadex.seeuchat.main.fragment.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.call.manager.CallStatus;
import backend.BackendServer;
import com.ralvadex.seeuchat.AppSteps;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.fragment.match.activity.MatchActivity;
import com.ralvadex.seeuchat.main.fragment.match.activity.MatchSuccessActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A new user's match: the permission notice, the novice ticket claimed on the match tab, the arrow shot, the match reaching its success screen and spending the ticket. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    /**
     * This advances the looper clock by the given seconds in 100 ms steps, with 20 ms real sleeps
     * so that backend replies can arrive.
     */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * The search starts at the decor view, so dialog buttons are found as well as the screen's
     * own.
     */
    private static void tap(MainActivity main, int id) throws InterruptedException {
        main.getWindow().getDecorView().findViewById(id).performClick();
        idle(3);
    }

    @Test
    public void matchReachesItsSuccessScreenAndSpendsTheTicket() throws Exception {
        BackendServer.start();
        // the robot the stand-in matches first plays its clip: Robolectric's media player needs to know it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://www.service.example/media/20001-1.mp4"),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        MainActivity main = AppSteps.loginToMain("demo@seeu.example");
        Application app = RuntimeEnvironment.getApplication();
        tap(main, R.id.tv_confirm); // the permission notice
        // Tab 1 is the match tab, the same index as the fragment read at the end.
        main.showTab(1);
        idle(3);
        tap(main, R.id.tv_get); // the novice package: one free ticket
        // Type 1 means the ticket is held. At the end, 0 means it was spent.
        assertEquals(1, CallStatus.getInstance().getType());
        tap(main, R.id.tv_confirm); // the first-match rules; the arrow flies

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the start, so each screen of the match is built by hand from
        // its intent.
        Robolectric.buildActivity(MatchActivity.class, next).setup();
        idle(6);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MatchSuccessActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MatchSuccessActivity.class, next).setup();
        idle(3);

        MatchFragment tab = (MatchFragment) main.tabPresenter.fragments[1];
        // This reloads the setting from the backend, so that the type asserted below reflects the
        // finished match.
        tab.matchPresenter.loadMatchSetting();
        idle(2);
        assertEquals(0, CallStatus.getInstance().getType());
    }
}
