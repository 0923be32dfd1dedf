package com.ralvadex.seeuchat.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.ralvadex.seeuchat.detail.webview.WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agreement link navigates by its ARouter path; the routed activity gets the extras through inject(). */
@RunWith(RobolectricTestRunner.class)
public class AgreementRouteTest {

    @Test
    public void agreementLinkOpensRoutedWebViewWithExtras() {
        new RegisterDialog().new AgreementSpan().onClick(null);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("Agreement", activity.title);
        assertEquals("agreement", activity.type);
    }
}
