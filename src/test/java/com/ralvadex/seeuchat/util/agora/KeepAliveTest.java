/*
 * Logs in through the app steps against the local backend and checks that the main screen started
 * MyService. It then creates that service and runs one start command, fires the first alarm then
 * scheduled and drains the main looper. Finally it expects MyService to be started once more.
 */
package com.ralvadex.seeuchat.util.agora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import backend.BackendServer;
import com.ralvadex.seeuchat.AppSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After login the main screen starts MyService; its alarm reaches MyReceiver, which starts it again. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void serviceAlarmRestartsTheService() throws Exception {
        BackendServer.start();
        AppSteps.loginToMain("demo@seeu.example");
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService takes the intent off Robolectric's queue, so the check at the end
        // sees only a start made after this one.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
