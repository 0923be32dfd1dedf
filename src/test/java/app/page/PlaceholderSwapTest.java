package app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The state pages as the screens use them, as SeeUApplication registers them (loading by
 * default), a list swapped to the empty page and back to its content; a tap on the empty page
 * does not reload.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderSwapTest {

    @Test
    public void swapsStatePagesOverTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        View list = new View(activity);
        screen.addView(list);
        final int[] reloads = {0};
        LoadService service = LoadSir.getDefault().register(list, v -> reloads[0]++);
        ViewGroup layout = (ViewGroup) service.getLoadLayout();
        assertSame(layout, screen.getChildAt(0));
        assertEquals(View.INVISIBLE, list.getVisibility());

        service.showCallback(EmptyPlaceholder.class);
        View emptyPage = layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(View.VISIBLE, emptyPage.getVisibility());
        emptyPage.performClick();
        assertEquals(0, reloads[0]);

        service.showCallback(SuccessCallback.class);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(emptyPage.getVisibility() == View.VISIBLE);
    }
}
