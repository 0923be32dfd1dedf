/*
 * Puts NewFreePlayVideoLayout in a bare Activity under a plain Application and counts onClose
 * calls in a listener whose other three callbacks do nothing. The layout's own onClose, followed
 * by a second of looper time, must leave the count at 0. Clicking btn_confirm in the activity's
 * window then raises it to exactly 1.
 */
package com.ralvadex.seeuchat.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ralvadex.seeuchat.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Closing the robot video page asks first: only the confirm button of the close-tip popup reaches
 * the page's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewFreePlayVideoLayoutTest {

    @Test
    public void closeIsConfirmedBeforeTheListenerHearsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewFreePlayVideoLayout layout = new NewFreePlayVideoLayout(activity);
        // A one-element array lets the anonymous listener change the count.
        final int[] closed = {0};
        layout.setFreePlayVideoLayoutListener(new NewFreePlayVideoLayout.FreePlayVideoLayoutListener() {
            @Override
            public void onLikeStatusChanged(String accid, int status) {
            }

            @Override
            public void onClose() {
                closed[0]++;
            }

            @Override
            public void onCountdownFinished() {
            }

            @Override
            public void onNext() {
            }
        });
        layout.onClose();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, closed[0]);

        // The button is found through the activity's decor view, so the popup has to be attached
        // to that window.
        activity.getWindow().getDecorView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, closed[0]);
    }
}
