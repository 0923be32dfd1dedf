/*
 * Plays the app's start paths as separate tests against the local backend. These cover splash to
 * login, registering, restarting with the saved login, completing a profile, password and Google
 * logins, session renewal, logging out and a wrong password. Each test builds screens from the
 * intents the previous screen started, and records them in screens so newProcess can destroy them
 * and keep only the stored login. next waits for the following intent, and afterSplash takes the
 * last one the splash produced. backendUser and awaitStatus read the backend's own record by
 * reflection, to check effects the screens do not show.
 */
package com.ralvadex.seeuchat.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import app.account.UserInfoManager;
import app.util.UserApi;
import app.util3.ErrorMessages;
import backend.Backend;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.NewLoginActivity;
import com.ralvadex.seeuchat.login.NewRegisterActivity;
import com.ralvadex.seeuchat.login.PasswordLoginActivity;
import com.ralvadex.seeuchat.login.RegisterActivity;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.fragment.newhot.NewHotFragment;
import com.ralvadex.seeuchat.set.SetActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
        // Started before every test; the reflection and resets below then run against this test's
        // Application.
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
        // Tries up to 60 rounds of 100 ms looper time (6 seconds), then gives up with null. The
        // activity's own started intents are checked before the application's. An intent for the
        // current screen's class is taken off the queue but skipped.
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

    /**
     * Holds every screen opened through open, so newProcess can take each one through pause, stop
     * and destroy.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails at once when the previous screen started a different screen than the test expects.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The splash's next screen: the login's answer and the end of its countdown may each open one, the last stays on top. */
    private Intent afterSplash() throws InterruptedException {
        Activity splash = open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent last = next(splash);
        // Waits up to 6 seconds of looper time for the splash to finish, so both the login reply
        // and the countdown have had their turn.
        for (int i = 0; i < 60 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Drains the remaining started intents; the last one drained is the screen left on top.
        for (Intent more; (more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = more;
        }
        return last;
    }

    private static void assertMainWithTabs(MainActivity main) {
        // Each tab view must be shown and the container must hold the hot fragment, which is the
        // state a finished login ends in.
        for (int id : MainActivity.TAB_VIEW_IDS) {
            assertTrue(main.findViewById(id).isShown());
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof NewHotFragment);
    }

    private NewLoginActivity loginScreen() throws Exception {
        NewLoginActivity login = open(NewLoginActivity.class, afterSplash());
        Thread.sleep(1100); // the screen's buttons ignore taps within a second of another
        return login;
    }

    private PasswordLoginActivity passwordScreen() throws Exception {
        NewLoginActivity login = loginScreen();
        // This button opens the password login, as the open call asserts.
        login.findViewById(R.id.tv_login_quick).performClick();
        return open(PasswordLoginActivity.class, next(login));
    }

    /** A new user registers with the quick button, keeping the password the screen shows. */
    private MainActivity registerAsGuest() throws Exception {
        NewLoginActivity login = loginScreen();
        // This button opens the registration, as the open call asserts.
        login.findViewById(R.id.tv_login_password).performClick();
        NewRegisterActivity register = open(NewRegisterActivity.class, next(login));
        // Nickname and gender are filled in before the OK tap; the password field keeps the value
        // the screen put there.
        register.mRegNicknameEt.setText("Ravi");
        register.mRegMaleTv.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // taps are separate events
        register.mRegOkTv.performClick();
        MainActivity main = open(MainActivity.class, next(register));
        assertMainWithTabs(main);
        return main;
    }

    /** A new process keeps only the saved login. */
    private void newProcess() {
        // Screens go through pause, stop and destroy, and the login result is cleared while the
        // saved login params stay. Leftover started intents are dropped, so afterSplash sees only
        // the new start.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        UserInfoManager.getInstance().clearLoginResult();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A field of the user as the backend stand-in keeps it (what the others' lists show of it). */
    @SuppressWarnings("unchecked")
    private static String backendUser(String accid, String key) throws Exception {
        // Reads BackendServer's static backend and its people map by reflection. An accid the
        // backend does not know gives a null user and a NullPointerException.
        Field backend = BackendServer.class.getDeclaredField("backend");
        Field people = Backend.class.getDeclaredField("people");
        backend.setAccessible(true);
        people.setAccessible(true);
        JsonObject user = ((Map<String, JsonObject>) people.get(backend.get(null))).get(accid);
        // A key missing from the user record gives null instead of failing.
        return user.has(key) ? user.get(key).getAsString() : null;
    }

    /** Lets replies arrive until the backend holds this status for the user. */
    private static String awaitStatus(String accid, String status) throws Exception {
        // Polls up to 100 rounds (10 seconds of looper time). The final read is returned either
        // way, so the caller's assertEquals shows what the backend holds.
        for (int i = 0; i < 100 && !status.equals(backendUser(accid, "status")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return backendUser(accid, "status");
    }

    @Test
    public void freshInstallOpensTheLoginScreenOnce() throws Exception {
        Activity splash = open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // past the splash's countdown
        // Exactly one login screen must be started; a second intent would mean two paths both
        // navigated.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registeringLandsOnMainAndARestartLogsInAgain() throws Exception {
        // After registering and a simulated restart, the saved login must bring the app straight
        // to main.
        registerAsGuest();
        newProcess();
        assertMainWithTabs(open(MainActivity.class, afterSplash()));
    }

    @Test
    public void aRefusedSavedLoginShowsOnlyTheLoginScreen() throws Exception {
        // A saved login whose password the backend refuses; the splash must end on the login
        // screen.
        UserInfoManager.getInstance().saveLoginParams("5", "demo@seeu.example", "an-old-password", "", "1");
        assertEquals(NewLoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void anIncompleteProfileIsCompletedOnTheWayToMain() throws Exception {
        // a guest whose sign-in carried no profile (infoStatus 0) starts the app again
        NewRegisterActivity signin = open(NewRegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewRegisterActivity.class).putExtra("type", "2").putExtra("value", "Quick"));
        // Signs a guest in directly through the presenter, with an answer that carries no profile.
        signin.registerPresenter.registerUser("2", "Quick", "123456", "unnatural", "2",
                "https://login.service.example//app/user/signin", "", "", "", "1", "");
        // Lets the reply arrive; newProcess discards the screen it opens.
        next(signin);
        newProcess();
        RegisterActivity register = open(RegisterActivity.class, afterSplash());
        // Waits out the one-second tap guard before the OK tap.
        Thread.sleep(1100);
        register.mRegOkTv.performClick();
        assertMainWithTabs(open(MainActivity.class, next(register)));
        // The nickname the register screen shows must be what the backend stored as the user's
        // name.
        assertEquals(register.mRegNicknameEt.getText().toString(), backendUser(UserInfoManager.getInstance().getAccid(), "name"));
    }

    @Test
    public void aGuestLogsInAgainWithItsShownPassword() throws Exception {
        registerAsGuest();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the second success's main screen
        PasswordLoginActivity screen = open(PasswordLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class));
        // The account field must be prefilled with the guest's accid.
        assertEquals(UserInfoManager.getInstance().getAccid(), ((EditText) screen.findViewById(R.id.mPWAccountEt)).getText().toString());
        screen.findViewById(R.id.mRegOkTv).performClick();
        assertMainWithTabs(open(MainActivity.class, next(screen)));
    }

    @Test
    public void googleSignInWithoutAPhotoReachesRegister() throws Exception {
        NewLoginActivity login = loginScreen();
        login.findViewById(R.id.tv_login_google).performClick();
        // Answers the sign-in activity with an account that has a display name and a null photo
        // URL.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount("g1", "google-id-token-1", "Gita", null)));
        NewRegisterActivity register = open(NewRegisterActivity.class, next(login));
        // The account's display name must carry over as the nickname.
        assertEquals("Gita", register.mRegNicknameEt.getText().toString());
    }

    /** One login opens one main screen (it keeps one instance), and an expired session renews itself. */
    @Test
    public void aLoginKeepsItsSessionAndRenewsItWhenExpired() throws Exception {
        PasswordLoginActivity screen = passwordScreen();
        ((EditText) screen.findViewById(R.id.mPWAccountEt)).setText("demo@seeu.example");
        ((EditText) screen.findViewById(R.id.mPWPasswordEt)).setText("seeu1234");
        screen.findViewById(R.id.mRegOkTv).performClick();
        Intent main = next(screen);
        // The main screen's launch mode is singleTask, so one login cannot stack two main screens.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                main.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0).launchMode);
        String accid = UserInfoManager.getInstance().getAccid();
        // After a password login, accid and sysId hold the same value.
        assertEquals(accid, UserInfoManager.getInstance().getSysId());

        // An expired token is stored. The status change must still reach the backend and leave a
        // different token in UserInfoManager, which shows the session was renewed.
        SPUtils.getInstance().put("userToken", "expired");
        UserApi.changeStatus(2);
        assertEquals("2", awaitStatus(accid, "2"));
        assertTrue(!"expired".equals(UserInfoManager.getInstance().getUserToken()));
    }

    @Test
    public void logOutSetsTheUserOfflineAndANewStartOpensTheLoginScreen() throws Exception {
        MainActivity main = registerAsGuest();
        String accid = UserInfoManager.getInstance().getAccid();
        main.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.me_setting_rv).performClick();
        SetActivity set = open(SetActivity.class, next(main));
        // Intents left over from registering are dropped, so next(set) sees only the one the
        // logout starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Thread.sleep(1100);
        // Logout must open the login screen and set the backend status to 4, and a new start must
        // also end on the login screen.
        set.mSetLogoutTv.performClick();
        assertEquals(NewLoginActivity.class.getName(), next(set).getComponent().getClassName());
        assertEquals("4", awaitStatus(accid, "4"));
        assertEquals(NewLoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStaysOnTheScreen() throws Exception {
        PasswordLoginActivity screen = passwordScreen();
        ((EditText) screen.findViewById(R.id.mPWAccountEt)).setText("demo@seeu.example");
        ((EditText) screen.findViewById(R.id.mPWPasswordEt)).setText("not-the-password");
        screen.findViewById(R.id.mRegOkTv).performClick();
        // With no screen started within 6 seconds of looper time, the user stays on the password
        // screen.
        assertNull(next(screen));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The toast text must equal the message ErrorMessages gives for code 1113.
        assertEquals(ErrorMessages.getErrorMessage(1113), toast.getText().toString());
    }
}
