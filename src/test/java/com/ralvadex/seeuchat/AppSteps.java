package com.ralvadex.seeuchat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import app.account.UserInfoManager;
import com.ralvadex.seeuchat.login.PasswordLoginActivity;
import com.ralvadex.seeuchat.main.MainActivity;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The steps the job tests share: letting the backend's replies and the screens' timers arrive, and a password login. */
public final class AppSteps {

    /** Three seconds of the main looper, in the small steps a user's screen takes them. */
    public static void idle() throws InterruptedException {
        // 30 steps of 100 ms of looper time, with 20 ms of real sleep each, so replies from other
        // threads can land between steps.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Logs in on the password screen with an account of the stand-in's data file and opens the main screen it starts. */
    public static MainActivity loginToMain(String account) throws InterruptedException {
        UserInfoManager.getInstance().setLevel(1); // as the splash sets it
        PasswordLoginActivity login = Robolectric.setupActivity(PasswordLoginActivity.class);
        ((EditText) login.findViewById(R.id.mPWAccountEt)).setText(account);
        ((EditText) login.findViewById(R.id.mPWPasswordEt)).setText("seeu1234");
        login.findViewById(R.id.mRegOkTv).performClick();
        idle();
        Intent started = null; // the last screen the login started
        // Drains every started activity and keeps only the last.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started = i;
        }
        // Built from the intent the login started, so MainActivity gets that intent's extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // Idled again so the main screen's own timers and requests settle before it is returned.
        idle();
        return main;
    }
}
