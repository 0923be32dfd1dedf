package com.ralvadex.seeuchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numbers the code hard-codes resolve to the resources it means (values/public.xml). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourcesTest {

    @Test
    public void loginScreenNumbersResolve() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Tied to values/public.xml, so a changed id there fails this test.
        assertEquals("com.ralvadex.seeuchat:layout/activity_splash", res.getResourceName(2131492935));
        // NewLoginActivity: @FragmentLayout(layoutId = 2131492926); its ViewBinding binds 2131296974 by
        // number while onViewClicked switches on R.id.tv_login_facebook: both must be one view.
        assertEquals(R.id.tv_login_facebook, 2131296974);
        // Inflated by number, as NewLoginActivity does, so the layout must hold that id as a
        // TextView.
        View login = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2131492926, null);
        assertTrue(login.findViewById(2131296974) instanceof TextView);
        // Only the type is checked: the number must name a string resource.
        assertEquals("string", res.getResourceTypeName(2131820866));
    }
}
