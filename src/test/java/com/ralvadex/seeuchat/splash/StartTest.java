package com.ralvadex.seeuchat.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import app.account.UserInfoManager;
import app.util3.ErrorMessages;
import backend.BackendServer;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.NewLoginActivity;
import com.ralvadex.seeuchat.login.NewRegisterActivity;
import com.ralvadex.seeuchat.login.PasswordLoginActivity;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.fragment.newhot.fragments.HotListFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start as a user meets it: splash, login, registering, the main screen, a restart, a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
        // ARouter initialises once per class loader and keeps the first Application it was given;
        // each test has a new Application, so point ARouter at this one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                .getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // a fresh install; the app's stores are singletons that outlive Robolectric's reset of each test
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        UserInfoManager.getInstance().clearLoginResult();
    }

    /** Lets the backend's replies and the screens' timers arrive, then gives the next screen started. */
    private static Intent next(Activity on) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(on).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (started != null && !started.getComponent().getClassName().equals(on.getClass().getName())) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The splash opens its next screen at once and again when its countdown ends: the last one stays on top. */
    private Intent afterSplash() throws InterruptedException {
        Activity splash = open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent last = next(splash);
        for (int i = 0; i < 60 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (Intent more; (more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = more;
        }
        return last;
    }

    private static void assertMainWithTabs(MainActivity main) {
        for (int id : MainActivity.TAB_VIEW_IDS) {
            assertTrue(main.findViewById(id).isShown());
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HotListFragment);
    }

    @Test
    public void freshInstallOpensTheLoginScreen() throws Exception {
        assertEquals(NewLoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void registeringLandsOnMainAndARestartLogsInAgain() throws Exception {
        NewLoginActivity login = open(NewLoginActivity.class, afterSplash());
        Thread.sleep(1100); // the screen's buttons ignore taps within a second of another
        login.findViewById(R.id.tv_login_password).performClick();
        NewRegisterActivity register = open(NewRegisterActivity.class, next(login));
        register.mRegNicknameEt.setText("Ravi");
        register.mRegPasswordEt.setText("pass1234");
        register.mRegMaleTv.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // taps are separate events
        register.mRegOkTv.performClick();
        assertMainWithTabs(open(MainActivity.class, next(register)));

        for (ActivityController<?> screen : screens) { // a new process keeps only the saved login
            screen.pause().stop().destroy();
        }
        UserInfoManager.getInstance().clearLoginResult();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertMainWithTabs(open(MainActivity.class, afterSplash()));
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStaysOnTheScreen() throws Exception {
        PasswordLoginActivity screen = open(PasswordLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class));
        ((EditText) screen.findViewById(R.id.mPWAccountEt)).setText("demo@seeu.example");
        ((EditText) screen.findViewById(R.id.mPWPasswordEt)).setText("not-the-password");
        screen.findViewById(R.id.mRegOkTv).performClick();
        assertNull(next(screen));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(ErrorMessages.getErrorMessage(1113), toast.getText().toString());
    }
}
