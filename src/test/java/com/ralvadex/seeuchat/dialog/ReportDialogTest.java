/*
 * Shows ReportDialog through XPopup over a plain Activity and checks that submit calls the
 * listener and removes the popup. The main looper is idled for a second after showing and after
 * the tap, so the popup's posted work finishes before the assertions.
 */
package com.ralvadex.seeuchat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.callback.ActionListener;

/**
 * The report popup as VideoPageLayout opens it: shown over the activity, its submit button reports
 * to the listener and dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogTest {

    @Test
    public void submitReportsAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This is a one-element array so the anonymous listener can store what it receives. It
        // starts as null to show whether onSelect ran at all.
        final String[] reported = {null};
        ActionListener listener = new ActionListener() {
            @Override
            public void onSelect(String param) {
                reported[0] = param;
            }

            @Override
            public void onCancel() {
            }
        };
        BasePopupView dialog = new ReportDialog(activity, listener);
        new XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(dialog).show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Being shown means the popup is attached directly to the activity's decor view.
        assertSame(activity.getWindow().getDecorView(), dialog.getParent());
        assertTrue(dialog.isShow());

        // The submit button's id is looked up by name at run time instead of through R.
        int submit = activity.getResources().getIdentifier("txt_submit", "id", activity.getPackageName());
        dialog.findViewById(submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With nothing selected before submit, the listener receives an empty string, not null,
        // which shows that onSelect was called.
        assertEquals("", reported[0]);
        // Dismissal must both detach the popup from its parent and clear its shown state.
        assertNull(dialog.getParent());
        assertFalse(dialog.isShow());
    }
}
