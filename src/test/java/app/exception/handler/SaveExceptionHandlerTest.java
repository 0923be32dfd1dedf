/*
 * Passes two made-up throwables straight to the handler: one whose only stack frame is in an
 * outside class and one whose frame is in an SDK class. It checks the crash store after each. The
 * stored record holds the crash text in Base64; the test decodes it, deletes the record, and
 * checks that a second delete fails and the store is empty again.
 */
package app.exception.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;
import app.device.context.AppContextHolder;
import app.exception.db.ExceptionDbHelper;
import app.exception.db.ExceptionRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A crash from inside the SDK is kept in the crash store; one from elsewhere is not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaveExceptionHandlerTest {

    private static Throwable crash(String className) {
        Throwable t = new IllegalStateException("boom");
        // One frame whose class name is the only difference between the two crashes, so the
        // keep-or-drop choice rests on that name.
        t.setStackTrace(new StackTraceElement[] {new StackTraceElement(className, "run", "X.java", 1)});
        return t;
    }

    @Test
    public void keepsOnlySdkCrashes() {
        Application app = RuntimeEnvironment.getApplication();
        // Set first, so code that reads AppContextHolder during the test gets this application.
        AppContextHolder.setContext(app);
        SaveExceptionHandler handler = new SaveExceptionHandler(app);

        handler.uncaughtException(Thread.currentThread(), crash("com.example.Other"));
        // The outside crash leaves the store empty.
        assertNull(ExceptionDbHelper.getInstance().loadLatestRecord());

        handler.uncaughtException(Thread.currentThread(), crash("com.talnero.easysdk.entry.SPEasySDK"));
        ExceptionRecord record = ExceptionDbHelper.getInstance().loadLatestRecord();
        assertNotNull(record);
        String text = new String(Base64.decode(record.getExceptionInfo(), Base64.DEFAULT));
        assertTrue(text, text.contains("boom"));
        assertTrue(ExceptionDbHelper.getInstance().deleteRecord(record.getRecordId()));
        // Deleting the same id again returns false, since that record is already gone.
        assertFalse(ExceptionDbHelper.getInstance().deleteRecord(record.getRecordId()));
        assertEquals(null, ExceptionDbHelper.getInstance().loadLatestRecord());
    }
}
