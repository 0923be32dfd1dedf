package app.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The app hears when its first screen starts and its last one stops (status 2 / 4 reports). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForegroundCallbacksTest {

    @Test
    public void switchesAreHeardOncePerForegroundAndBackground() {
        final List<String> heard = new ArrayList<>();
        ForegroundCallbacks.install((Application) RuntimeEnvironment.getApplication())
                .addListener(new ForegroundCallbacks.ForegroundListener() {
                    @Override
                    public void onForeground() {
                        heard.add("fg");
                    }

                    @Override
                    public void onBackground() {
                        heard.add("bg");
                    }
                });
        assertTrue(ForegroundCallbacks.getInstance().isBackground());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(ForegroundCallbacks.getInstance().isBackground());
        first.pause().stop();
        second.pause().stop();
        assertTrue(ForegroundCallbacks.getInstance().isBackground());
        assertEquals("[fg, bg]", heard.toString());
    }
}
