/*
 * Checks that once a LogProxy is added and a tag is set, a line written through the default driver
 * reaches logcat as a framed block under that tag. The test casts Logs.driver to DefaultLogDriver,
 * logs a two-line warning, and reads Robolectric's ShadowLog for the tag.
 */
package app.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** A logger added through Logs gets each line from the driver, framed and written to logcat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogsTest {

    @Test
    public void lineReachesAddedLoggerFramedUnderTheSetTag() {
        Logs.addLogger(new LogProxy());
        Logs.setTag("SeeU");
        ((DefaultLogDriver) Logs.driver).log(Log.WARN, null, "first\nsecond");

        List<String> lines = new ArrayList<>();
        // Every item logged under the tag must keep the WARN priority, and the messages are
        // collected in the order they were written.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SeeU")) {
            assertEquals(Log.WARN, item.type);
            lines.add(item.msg);
        }
        assertEquals(6, lines.size());
        assertEquals(FormattedLogSink.TOP_BORDER, lines.get(0));
        assertEquals("│ first", lines.get(3));
        assertEquals("│ second", lines.get(4));
        assertEquals(FormattedLogSink.BOTTOM_BORDER, lines.get(5));
    }
}
