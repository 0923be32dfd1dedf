package com.ralvadex.seeuchat.util.agora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import app.account.UserInfoManager;
import backend.BackendServer;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.PasswordLoginActivity;
import com.ralvadex.seeuchat.main.MainActivity;
import java.time.Duration;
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
        UserInfoManager.getInstance().setLevel(1); // as the splash sets it
        PasswordLoginActivity login = Robolectric.setupActivity(PasswordLoginActivity.class);
        ((EditText) login.findViewById(R.id.mPWAccountEt)).setText("demo@seeu.example");
        ((EditText) login.findViewById(R.id.mPWPasswordEt)).setText("seeu1234");
        login.findViewById(R.id.mRegOkTv).performClick();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
