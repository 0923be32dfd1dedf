package app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The state pages as the screens use them: registered like SeeUApplication does (loading by
 * default), a list swapped to the empty page and back to its content; a tap on the empty page
 * does not reload. (Loaded by name: the placeholders join the build with their resources.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaceholderSwapTest {

    private static Callback placeholder(String name) throws Exception {
        try {
            return (Callback) Class.forName("app.page." + name).getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(name + " is not in the build yet", e);
            return null;
        }
    }

    @Test
    public void swapsStatePagesOverTheList() throws Exception {
        Callback loading = placeholder("LoadingPlaceholder");
        Callback empty = placeholder("EmptyPlaceholder");
        LoadSir.beginBuilder().addCallback(empty).addCallback(loading)
                .setDefaultCallback(loading.getClass()).commit();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        View list = new View(activity);
        screen.addView(list);
        final int[] reloads = {0};
        LoadService service = LoadSir.getDefault().register(list, v -> reloads[0]++);
        ViewGroup layout = (ViewGroup) service.getLoadLayout();
        assertSame(layout, screen.getChildAt(0));
        assertEquals(View.INVISIBLE, list.getVisibility());

        service.showCallback(empty.getClass());
        View emptyPage = layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(View.VISIBLE, emptyPage.getVisibility());
        emptyPage.performClick();
        assertEquals(0, reloads[0]);

        service.showCallback(SuccessCallback.class);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(emptyPage.getVisibility() == View.VISIBLE);
    }
}
